/*
 * Presents a DatabaseMetaData that forwards each call to one wrapped metadata object fixed at
 * construction, passing arguments through and returning its result or SQLException unchanged. No
 * method adds state, caching or conversion, so every call reaches the wrapped object and reflects
 * whatever it reports at that moment. Result sets, the Connection and other returned objects are
 * the delegate's own instances, not wrapped by this class. unwrap and isWrapperFor are forwarded
 * too, so they answer for the wrapped object rather than checking this wrapper's own type.
 */
package core;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

/**
 * Hands every DatabaseMetaData call on to the metadata it wraps.
 */
public class DatabaseMetaDataWrapper implements DatabaseMetaData {
    /**
     * The only field; final and set once, so the wrapper never switches to another metadata
     * object.
     */
    private final DatabaseMetaData inner;

    /**
     * Stores the given metadata without a null check; with null, every method here throws
     * NullPointerException on its first call.
     */
    public DatabaseMetaDataWrapper(DatabaseMetaData inner) {
        this.inner = inner;
    }

    /**
     * Capability queries return the delegate's answer on each call; nothing is cached, so a
     * delegate whose answer changes is seen at once.
     */
    public boolean allProceduresAreCallable() throws SQLException { return inner.allProceduresAreCallable(); }
    public boolean allTablesAreSelectable() throws SQLException { return inner.allTablesAreSelectable(); }
    public boolean autoCommitFailureClosesAllResultSets() throws SQLException { return inner.autoCommitFailureClosesAllResultSets(); }
    public boolean dataDefinitionCausesTransactionCommit() throws SQLException { return inner.dataDefinitionCausesTransactionCommit(); }
    public boolean dataDefinitionIgnoredInTransactions() throws SQLException { return inner.dataDefinitionIgnoredInTransactions(); }
    /**
     * The int here and in insertsAreDetected and updatesAreDetected is a ResultSet type constant
     * such as ResultSet.TYPE_SCROLL_INSENSITIVE, forwarded unchanged.
     */
    public boolean deletesAreDetected(int a0) throws SQLException { return inner.deletesAreDetected(a0); }
    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException { return inner.doesMaxRowSizeIncludeBlobs(); }
    public boolean generatedKeyAlwaysReturned() throws SQLException { return inner.generatedKeyAlwaysReturned(); }
    /**
     * Catalog, schema and name arguments in these lookups follow JDBC rules: null leaves that part
     * unfiltered, the empty string matches only objects without one, and name parts are LIKE-style
     * patterns escaped with getSearchStringEscape; the delegate applies all of this.
     */
    public ResultSet getAttributes(String a0, String a1, String a2, String a3) throws SQLException { return inner.getAttributes(a0, a1, a2, a3); }
    /**
     * The int is a scope constant such as bestRowTransaction, and the boolean says whether
     * nullable columns may be included.
     */
    public ResultSet getBestRowIdentifier(String a0, String a1, String a2, int a3, boolean a4) throws SQLException { return inner.getBestRowIdentifier(a0, a1, a2, a3, a4); }
    public String getCatalogSeparator() throws SQLException { return inner.getCatalogSeparator(); }
    public String getCatalogTerm() throws SQLException { return inner.getCatalogTerm(); }
    /**
     * Each ResultSet-returning call yields the delegate's result set directly; the caller owns it
     * and must close it, as the wrapper keeps no reference.
     */
    public ResultSet getCatalogs() throws SQLException { return inner.getCatalogs(); }
    public ResultSet getClientInfoProperties() throws SQLException { return inner.getClientInfoProperties(); }
    public ResultSet getColumnPrivileges(String a0, String a1, String a2, String a3) throws SQLException { return inner.getColumnPrivileges(a0, a1, a2, a3); }
    public ResultSet getColumns(String a0, String a1, String a2, String a3) throws SQLException { return inner.getColumns(a0, a1, a2, a3); }
    /**
     * Returns the connection the wrapped metadata reports, as is; callers get that object, not one
     * wrapped by this class.
     */
    public Connection getConnection() throws SQLException { return inner.getConnection(); }
    /**
     * Takes the parent (primary key) catalog, schema and table first, then the foreign-key
     * catalog, schema and table; swapping the two groups swaps which side is searched.
     */
    public ResultSet getCrossReference(String a0, String a1, String a2, String a3, String a4, String a5) throws SQLException { return inner.getCrossReference(a0, a1, a2, a3, a4, a5); }
    public int getDatabaseMajorVersion() throws SQLException { return inner.getDatabaseMajorVersion(); }
    public int getDatabaseMinorVersion() throws SQLException { return inner.getDatabaseMinorVersion(); }
    public String getDatabaseProductName() throws SQLException { return inner.getDatabaseProductName(); }
    public String getDatabaseProductVersion() throws SQLException { return inner.getDatabaseProductVersion(); }
    /**
     * Returns a Connection TRANSACTION_* constant, e.g. Connection.TRANSACTION_READ_COMMITTED,
     * which can be checked against supportsTransactionIsolationLevel below.
     */
    public int getDefaultTransactionIsolation() throws SQLException { return inner.getDefaultTransactionIsolation(); }
    /**
     * These two declare no SQLException, matching the interface, so unlike the other getters they
     * forward without a throws clause.
     */
    public int getDriverMajorVersion() { return inner.getDriverMajorVersion(); }
    public int getDriverMinorVersion() { return inner.getDriverMinorVersion(); }
    public String getDriverName() throws SQLException { return inner.getDriverName(); }
    public String getDriverVersion() throws SQLException { return inner.getDriverVersion(); }
    public ResultSet getExportedKeys(String a0, String a1, String a2) throws SQLException { return inner.getExportedKeys(a0, a1, a2); }
    public String getExtraNameCharacters() throws SQLException { return inner.getExtraNameCharacters(); }
    public ResultSet getFunctionColumns(String a0, String a1, String a2, String a3) throws SQLException { return inner.getFunctionColumns(a0, a1, a2, a3); }
    public ResultSet getFunctions(String a0, String a1, String a2) throws SQLException { return inner.getFunctions(a0, a1, a2); }
    public String getIdentifierQuoteString() throws SQLException { return inner.getIdentifierQuoteString(); }
    public ResultSet getImportedKeys(String a0, String a1, String a2) throws SQLException { return inner.getImportedKeys(a0, a1, a2); }
    /**
     * The first boolean asks for unique indexes only, and the second allows approximate, possibly
     * out-of-date statistics.
     */
    public ResultSet getIndexInfo(String a0, String a1, String a2, boolean a3, boolean a4) throws SQLException { return inner.getIndexInfo(a0, a1, a2, a3, a4); }
    public int getJDBCMajorVersion() throws SQLException { return inner.getJDBCMajorVersion(); }
    public int getJDBCMinorVersion() throws SQLException { return inner.getJDBCMinorVersion(); }
    /**
     * The getMax* limits follow the JDBC rule that 0 means no limit or unknown, so a caller
     * comparing a length against one of them must treat 0 specially; e.g. getMaxTableNameLength()
     * of 0 puts no bound on a name.
     */
    public int getMaxBinaryLiteralLength() throws SQLException { return inner.getMaxBinaryLiteralLength(); }
    public int getMaxCatalogNameLength() throws SQLException { return inner.getMaxCatalogNameLength(); }
    public int getMaxCharLiteralLength() throws SQLException { return inner.getMaxCharLiteralLength(); }
    public int getMaxColumnNameLength() throws SQLException { return inner.getMaxColumnNameLength(); }
    public int getMaxColumnsInGroupBy() throws SQLException { return inner.getMaxColumnsInGroupBy(); }
    public int getMaxColumnsInIndex() throws SQLException { return inner.getMaxColumnsInIndex(); }
    public int getMaxColumnsInOrderBy() throws SQLException { return inner.getMaxColumnsInOrderBy(); }
    public int getMaxColumnsInSelect() throws SQLException { return inner.getMaxColumnsInSelect(); }
    public int getMaxColumnsInTable() throws SQLException { return inner.getMaxColumnsInTable(); }
    public int getMaxConnections() throws SQLException { return inner.getMaxConnections(); }
    public int getMaxCursorNameLength() throws SQLException { return inner.getMaxCursorNameLength(); }
    public int getMaxIndexLength() throws SQLException { return inner.getMaxIndexLength(); }
    public int getMaxProcedureNameLength() throws SQLException { return inner.getMaxProcedureNameLength(); }
    public int getMaxRowSize() throws SQLException { return inner.getMaxRowSize(); }
    public int getMaxSchemaNameLength() throws SQLException { return inner.getMaxSchemaNameLength(); }
    public int getMaxStatementLength() throws SQLException { return inner.getMaxStatementLength(); }
    public int getMaxStatements() throws SQLException { return inner.getMaxStatements(); }
    public int getMaxTableNameLength() throws SQLException { return inner.getMaxTableNameLength(); }
    public int getMaxTablesInSelect() throws SQLException { return inner.getMaxTablesInSelect(); }
    public int getMaxUserNameLength() throws SQLException { return inner.getMaxUserNameLength(); }
    /**
     * The function lists are comma-separated names exactly as the delegate returns them; the
     * wrapper does not split or trim them.
     */
    public String getNumericFunctions() throws SQLException { return inner.getNumericFunctions(); }
    public ResultSet getPrimaryKeys(String a0, String a1, String a2) throws SQLException { return inner.getPrimaryKeys(a0, a1, a2); }
    public ResultSet getProcedureColumns(String a0, String a1, String a2, String a3) throws SQLException { return inner.getProcedureColumns(a0, a1, a2, a3); }
    public String getProcedureTerm() throws SQLException { return inner.getProcedureTerm(); }
    public ResultSet getProcedures(String a0, String a1, String a2) throws SQLException { return inner.getProcedures(a0, a1, a2); }
    public ResultSet getPseudoColumns(String a0, String a1, String a2, String a3) throws SQLException { return inner.getPseudoColumns(a0, a1, a2, a3); }
    public int getResultSetHoldability() throws SQLException { return inner.getResultSetHoldability(); }
    public RowIdLifetime getRowIdLifetime() throws SQLException { return inner.getRowIdLifetime(); }
    public String getSQLKeywords() throws SQLException { return inner.getSQLKeywords(); }
    /**
     * Returns one of the interface's sqlState constants, telling how to read SQLState strings in
     * exceptions from the same driver.
     */
    public int getSQLStateType() throws SQLException { return inner.getSQLStateType(); }
    public String getSchemaTerm() throws SQLException { return inner.getSchemaTerm(); }
    public ResultSet getSchemas() throws SQLException { return inner.getSchemas(); }
    /**
     * The two-argument form filters by catalog and schema pattern, while the no-argument form
     * above lists all schemas; each forwards to the matching delegate overload.
     */
    public ResultSet getSchemas(String a0, String a1) throws SQLException { return inner.getSchemas(a0, a1); }
    public String getSearchStringEscape() throws SQLException { return inner.getSearchStringEscape(); }
    public String getStringFunctions() throws SQLException { return inner.getStringFunctions(); }
    public ResultSet getSuperTables(String a0, String a1, String a2) throws SQLException { return inner.getSuperTables(a0, a1, a2); }
    public ResultSet getSuperTypes(String a0, String a1, String a2) throws SQLException { return inner.getSuperTypes(a0, a1, a2); }
    public String getSystemFunctions() throws SQLException { return inner.getSystemFunctions(); }
    public ResultSet getTablePrivileges(String a0, String a1, String a2) throws SQLException { return inner.getTablePrivileges(a0, a1, a2); }
    public ResultSet getTableTypes() throws SQLException { return inner.getTableTypes(); }
    /**
     * The String[] of table types, and getUDTs' int[] of types below, reach the delegate as the
     * same array reference; null means all types under JDBC, and the wrapper neither copies nor
     * checks the array.
     */
    public ResultSet getTables(String a0, String a1, String a2, String[] a3) throws SQLException { return inner.getTables(a0, a1, a2, a3); }
    public String getTimeDateFunctions() throws SQLException { return inner.getTimeDateFunctions(); }
    public ResultSet getTypeInfo() throws SQLException { return inner.getTypeInfo(); }
    public ResultSet getUDTs(String a0, String a1, String a2, int[] a3) throws SQLException { return inner.getUDTs(a0, a1, a2, a3); }
    public String getURL() throws SQLException { return inner.getURL(); }
    public String getUserName() throws SQLException { return inner.getUserName(); }
    public ResultSet getVersionColumns(String a0, String a1, String a2) throws SQLException { return inner.getVersionColumns(a0, a1, a2); }
    public boolean insertsAreDetected(int a0) throws SQLException { return inner.insertsAreDetected(a0); }
    public boolean isCatalogAtStart() throws SQLException { return inner.isCatalogAtStart(); }
    public boolean isReadOnly() throws SQLException { return inner.isReadOnly(); }
    public boolean locatorsUpdateCopy() throws SQLException { return inner.locatorsUpdateCopy(); }
    public boolean nullPlusNonNullIsNull() throws SQLException { return inner.nullPlusNonNullIsNull(); }
    /**
     * The four null-sorting flags describe where NULLs land in ORDER BY; each is returned as the
     * delegate reports it, with no check that the four agree.
     */
    public boolean nullsAreSortedAtEnd() throws SQLException { return inner.nullsAreSortedAtEnd(); }
    public boolean nullsAreSortedAtStart() throws SQLException { return inner.nullsAreSortedAtStart(); }
    public boolean nullsAreSortedHigh() throws SQLException { return inner.nullsAreSortedHigh(); }
    public boolean nullsAreSortedLow() throws SQLException { return inner.nullsAreSortedLow(); }
    /**
     * The others* and own* checks take a ResultSet type constant and report whether changes made
     * by other transactions, or through the same result set, are seen by a result set of that
     * type.
     */
    public boolean othersDeletesAreVisible(int a0) throws SQLException { return inner.othersDeletesAreVisible(a0); }
    public boolean othersInsertsAreVisible(int a0) throws SQLException { return inner.othersInsertsAreVisible(a0); }
    public boolean othersUpdatesAreVisible(int a0) throws SQLException { return inner.othersUpdatesAreVisible(a0); }
    public boolean ownDeletesAreVisible(int a0) throws SQLException { return inner.ownDeletesAreVisible(a0); }
    public boolean ownInsertsAreVisible(int a0) throws SQLException { return inner.ownInsertsAreVisible(a0); }
    public boolean ownUpdatesAreVisible(int a0) throws SQLException { return inner.ownUpdatesAreVisible(a0); }
    public boolean storesLowerCaseIdentifiers() throws SQLException { return inner.storesLowerCaseIdentifiers(); }
    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException { return inner.storesLowerCaseQuotedIdentifiers(); }
    public boolean storesMixedCaseIdentifiers() throws SQLException { return inner.storesMixedCaseIdentifiers(); }
    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException { return inner.storesMixedCaseQuotedIdentifiers(); }
    public boolean storesUpperCaseIdentifiers() throws SQLException { return inner.storesUpperCaseIdentifiers(); }
    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException { return inner.storesUpperCaseQuotedIdentifiers(); }
    public boolean supportsANSI92EntryLevelSQL() throws SQLException { return inner.supportsANSI92EntryLevelSQL(); }
    public boolean supportsANSI92FullSQL() throws SQLException { return inner.supportsANSI92FullSQL(); }
    public boolean supportsANSI92IntermediateSQL() throws SQLException { return inner.supportsANSI92IntermediateSQL(); }
    public boolean supportsAlterTableWithAddColumn() throws SQLException { return inner.supportsAlterTableWithAddColumn(); }
    public boolean supportsAlterTableWithDropColumn() throws SQLException { return inner.supportsAlterTableWithDropColumn(); }
    public boolean supportsBatchUpdates() throws SQLException { return inner.supportsBatchUpdates(); }
    public boolean supportsCatalogsInDataManipulation() throws SQLException { return inner.supportsCatalogsInDataManipulation(); }
    public boolean supportsCatalogsInIndexDefinitions() throws SQLException { return inner.supportsCatalogsInIndexDefinitions(); }
    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException { return inner.supportsCatalogsInPrivilegeDefinitions(); }
    public boolean supportsCatalogsInProcedureCalls() throws SQLException { return inner.supportsCatalogsInProcedureCalls(); }
    public boolean supportsCatalogsInTableDefinitions() throws SQLException { return inner.supportsCatalogsInTableDefinitions(); }
    public boolean supportsColumnAliasing() throws SQLException { return inner.supportsColumnAliasing(); }
    public boolean supportsConvert() throws SQLException { return inner.supportsConvert(); }
    /**
     * Takes two java.sql.Types codes, from-type then to-type, asking whether CONVERT maps the
     * first to the second; the no-argument form above asks about CONVERT in general.
     */
    public boolean supportsConvert(int a0, int a1) throws SQLException { return inner.supportsConvert(a0, a1); }
    public boolean supportsCoreSQLGrammar() throws SQLException { return inner.supportsCoreSQLGrammar(); }
    public boolean supportsCorrelatedSubqueries() throws SQLException { return inner.supportsCorrelatedSubqueries(); }
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException { return inner.supportsDataDefinitionAndDataManipulationTransactions(); }
    public boolean supportsDataManipulationTransactionsOnly() throws SQLException { return inner.supportsDataManipulationTransactionsOnly(); }
    public boolean supportsDifferentTableCorrelationNames() throws SQLException { return inner.supportsDifferentTableCorrelationNames(); }
    public boolean supportsExpressionsInOrderBy() throws SQLException { return inner.supportsExpressionsInOrderBy(); }
    public boolean supportsExtendedSQLGrammar() throws SQLException { return inner.supportsExtendedSQLGrammar(); }
    public boolean supportsFullOuterJoins() throws SQLException { return inner.supportsFullOuterJoins(); }
    public boolean supportsGetGeneratedKeys() throws SQLException { return inner.supportsGetGeneratedKeys(); }
    public boolean supportsGroupBy() throws SQLException { return inner.supportsGroupBy(); }
    public boolean supportsGroupByBeyondSelect() throws SQLException { return inner.supportsGroupByBeyondSelect(); }
    public boolean supportsGroupByUnrelated() throws SQLException { return inner.supportsGroupByUnrelated(); }
    public boolean supportsIntegrityEnhancementFacility() throws SQLException { return inner.supportsIntegrityEnhancementFacility(); }
    public boolean supportsLikeEscapeClause() throws SQLException { return inner.supportsLikeEscapeClause(); }
    public boolean supportsLimitedOuterJoins() throws SQLException { return inner.supportsLimitedOuterJoins(); }
    public boolean supportsMinimumSQLGrammar() throws SQLException { return inner.supportsMinimumSQLGrammar(); }
    public boolean supportsMixedCaseIdentifiers() throws SQLException { return inner.supportsMixedCaseIdentifiers(); }
    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException { return inner.supportsMixedCaseQuotedIdentifiers(); }
    public boolean supportsMultipleOpenResults() throws SQLException { return inner.supportsMultipleOpenResults(); }
    public boolean supportsMultipleResultSets() throws SQLException { return inner.supportsMultipleResultSets(); }
    public boolean supportsMultipleTransactions() throws SQLException { return inner.supportsMultipleTransactions(); }
    public boolean supportsNamedParameters() throws SQLException { return inner.supportsNamedParameters(); }
    public boolean supportsNonNullableColumns() throws SQLException { return inner.supportsNonNullableColumns(); }
    public boolean supportsOpenCursorsAcrossCommit() throws SQLException { return inner.supportsOpenCursorsAcrossCommit(); }
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException { return inner.supportsOpenCursorsAcrossRollback(); }
    public boolean supportsOpenStatementsAcrossCommit() throws SQLException { return inner.supportsOpenStatementsAcrossCommit(); }
    public boolean supportsOpenStatementsAcrossRollback() throws SQLException { return inner.supportsOpenStatementsAcrossRollback(); }
    public boolean supportsOrderByUnrelated() throws SQLException { return inner.supportsOrderByUnrelated(); }
    public boolean supportsOuterJoins() throws SQLException { return inner.supportsOuterJoins(); }
    public boolean supportsPositionedDelete() throws SQLException { return inner.supportsPositionedDelete(); }
    public boolean supportsPositionedUpdate() throws SQLException { return inner.supportsPositionedUpdate(); }
    /**
     * The first int is a ResultSet type and the second a concurrency constant such as
     * ResultSet.CONCUR_UPDATABLE; the delegate answers for that exact pair.
     */
    public boolean supportsResultSetConcurrency(int a0, int a1) throws SQLException { return inner.supportsResultSetConcurrency(a0, a1); }
    /**
     * Takes a holdability constant, e.g. ResultSet.HOLD_CURSORS_OVER_COMMIT, the same kind of
     * value getResultSetHoldability returns.
     */
    public boolean supportsResultSetHoldability(int a0) throws SQLException { return inner.supportsResultSetHoldability(a0); }
    public boolean supportsResultSetType(int a0) throws SQLException { return inner.supportsResultSetType(a0); }
    public boolean supportsSavepoints() throws SQLException { return inner.supportsSavepoints(); }
    public boolean supportsSchemasInDataManipulation() throws SQLException { return inner.supportsSchemasInDataManipulation(); }
    public boolean supportsSchemasInIndexDefinitions() throws SQLException { return inner.supportsSchemasInIndexDefinitions(); }
    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException { return inner.supportsSchemasInPrivilegeDefinitions(); }
    public boolean supportsSchemasInProcedureCalls() throws SQLException { return inner.supportsSchemasInProcedureCalls(); }
    public boolean supportsSchemasInTableDefinitions() throws SQLException { return inner.supportsSchemasInTableDefinitions(); }
    public boolean supportsSelectForUpdate() throws SQLException { return inner.supportsSelectForUpdate(); }
    public boolean supportsStatementPooling() throws SQLException { return inner.supportsStatementPooling(); }
    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException { return inner.supportsStoredFunctionsUsingCallSyntax(); }
    public boolean supportsStoredProcedures() throws SQLException { return inner.supportsStoredProcedures(); }
    public boolean supportsSubqueriesInComparisons() throws SQLException { return inner.supportsSubqueriesInComparisons(); }
    public boolean supportsSubqueriesInExists() throws SQLException { return inner.supportsSubqueriesInExists(); }
    public boolean supportsSubqueriesInIns() throws SQLException { return inner.supportsSubqueriesInIns(); }
    public boolean supportsSubqueriesInQuantifieds() throws SQLException { return inner.supportsSubqueriesInQuantifieds(); }
    public boolean supportsTableCorrelationNames() throws SQLException { return inner.supportsTableCorrelationNames(); }
    /**
     * Takes a Connection TRANSACTION_* level, e.g. Connection.TRANSACTION_SERIALIZABLE, the same
     * kind of value getDefaultTransactionIsolation returns.
     */
    public boolean supportsTransactionIsolationLevel(int a0) throws SQLException { return inner.supportsTransactionIsolationLevel(a0); }
    public boolean supportsTransactions() throws SQLException { return inner.supportsTransactions(); }
    public boolean supportsUnion() throws SQLException { return inner.supportsUnion(); }
    public boolean supportsUnionAll() throws SQLException { return inner.supportsUnionAll(); }
    public boolean updatesAreDetected(int a0) throws SQLException { return inner.updatesAreDetected(a0); }
    public boolean usesLocalFilePerTable() throws SQLException { return inner.usesLocalFilePerTable(); }
    public boolean usesLocalFiles() throws SQLException { return inner.usesLocalFiles(); }
    /**
     * isWrapperFor and unwrap go straight to the wrapped metadata, so asking about
     * DatabaseMetaDataWrapper.class gets the delegate's answer about its own type rather than a
     * check of this object, and unwrap returns whatever the delegate returns.
     */
    public boolean isWrapperFor(Class<?> a0) throws SQLException { return inner.isWrapperFor(a0); }
    public <T> T unwrap(Class<T> a0) throws SQLException { return inner.unwrap(a0); }
}
