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
    private final DatabaseMetaData inner;

    public DatabaseMetaDataWrapper(DatabaseMetaData inner) {
        this.inner = inner;
    }

    @Override public boolean allProceduresAreCallable() throws SQLException { return inner.allProceduresAreCallable(); }
    @Override public boolean allTablesAreSelectable() throws SQLException { return inner.allTablesAreSelectable(); }
    @Override public boolean autoCommitFailureClosesAllResultSets() throws SQLException { return inner.autoCommitFailureClosesAllResultSets(); }
    @Override public boolean dataDefinitionCausesTransactionCommit() throws SQLException { return inner.dataDefinitionCausesTransactionCommit(); }
    @Override public boolean dataDefinitionIgnoredInTransactions() throws SQLException { return inner.dataDefinitionIgnoredInTransactions(); }
    @Override public boolean deletesAreDetected(int a0) throws SQLException { return inner.deletesAreDetected(a0); }
    @Override public boolean doesMaxRowSizeIncludeBlobs() throws SQLException { return inner.doesMaxRowSizeIncludeBlobs(); }
    @Override public boolean generatedKeyAlwaysReturned() throws SQLException { return inner.generatedKeyAlwaysReturned(); }
    @Override public ResultSet getAttributes(String a0, String a1, String a2, String a3) throws SQLException { return inner.getAttributes(a0, a1, a2, a3); }
    @Override public ResultSet getBestRowIdentifier(String a0, String a1, String a2, int a3, boolean a4) throws SQLException { return inner.getBestRowIdentifier(a0, a1, a2, a3, a4); }
    @Override public String getCatalogSeparator() throws SQLException { return inner.getCatalogSeparator(); }
    @Override public String getCatalogTerm() throws SQLException { return inner.getCatalogTerm(); }
    @Override public ResultSet getCatalogs() throws SQLException { return inner.getCatalogs(); }
    @Override public ResultSet getClientInfoProperties() throws SQLException { return inner.getClientInfoProperties(); }
    @Override public ResultSet getColumnPrivileges(String a0, String a1, String a2, String a3) throws SQLException { return inner.getColumnPrivileges(a0, a1, a2, a3); }
    @Override public ResultSet getColumns(String a0, String a1, String a2, String a3) throws SQLException { return inner.getColumns(a0, a1, a2, a3); }
    @Override public Connection getConnection() throws SQLException { return inner.getConnection(); }
    @Override public ResultSet getCrossReference(String a0, String a1, String a2, String a3, String a4, String a5) throws SQLException { return inner.getCrossReference(a0, a1, a2, a3, a4, a5); }
    @Override public int getDatabaseMajorVersion() throws SQLException { return inner.getDatabaseMajorVersion(); }
    @Override public int getDatabaseMinorVersion() throws SQLException { return inner.getDatabaseMinorVersion(); }
    @Override public String getDatabaseProductName() throws SQLException { return inner.getDatabaseProductName(); }
    @Override public String getDatabaseProductVersion() throws SQLException { return inner.getDatabaseProductVersion(); }
    @Override public int getDefaultTransactionIsolation() throws SQLException { return inner.getDefaultTransactionIsolation(); }
    @Override public int getDriverMajorVersion() { return inner.getDriverMajorVersion(); }
    @Override public int getDriverMinorVersion() { return inner.getDriverMinorVersion(); }
    @Override public String getDriverName() throws SQLException { return inner.getDriverName(); }
    @Override public String getDriverVersion() throws SQLException { return inner.getDriverVersion(); }
    @Override public ResultSet getExportedKeys(String a0, String a1, String a2) throws SQLException { return inner.getExportedKeys(a0, a1, a2); }
    @Override public String getExtraNameCharacters() throws SQLException { return inner.getExtraNameCharacters(); }
    @Override public ResultSet getFunctionColumns(String a0, String a1, String a2, String a3) throws SQLException { return inner.getFunctionColumns(a0, a1, a2, a3); }
    @Override public ResultSet getFunctions(String a0, String a1, String a2) throws SQLException { return inner.getFunctions(a0, a1, a2); }
    @Override public String getIdentifierQuoteString() throws SQLException { return inner.getIdentifierQuoteString(); }
    @Override public ResultSet getImportedKeys(String a0, String a1, String a2) throws SQLException { return inner.getImportedKeys(a0, a1, a2); }
    @Override public ResultSet getIndexInfo(String a0, String a1, String a2, boolean a3, boolean a4) throws SQLException { return inner.getIndexInfo(a0, a1, a2, a3, a4); }
    @Override public int getJDBCMajorVersion() throws SQLException { return inner.getJDBCMajorVersion(); }
    @Override public int getJDBCMinorVersion() throws SQLException { return inner.getJDBCMinorVersion(); }
    @Override public int getMaxBinaryLiteralLength() throws SQLException { return inner.getMaxBinaryLiteralLength(); }
    @Override public int getMaxCatalogNameLength() throws SQLException { return inner.getMaxCatalogNameLength(); }
    @Override public int getMaxCharLiteralLength() throws SQLException { return inner.getMaxCharLiteralLength(); }
    @Override public int getMaxColumnNameLength() throws SQLException { return inner.getMaxColumnNameLength(); }
    @Override public int getMaxColumnsInGroupBy() throws SQLException { return inner.getMaxColumnsInGroupBy(); }
    @Override public int getMaxColumnsInIndex() throws SQLException { return inner.getMaxColumnsInIndex(); }
    @Override public int getMaxColumnsInOrderBy() throws SQLException { return inner.getMaxColumnsInOrderBy(); }
    @Override public int getMaxColumnsInSelect() throws SQLException { return inner.getMaxColumnsInSelect(); }
    @Override public int getMaxColumnsInTable() throws SQLException { return inner.getMaxColumnsInTable(); }
    @Override public int getMaxConnections() throws SQLException { return inner.getMaxConnections(); }
    @Override public int getMaxCursorNameLength() throws SQLException { return inner.getMaxCursorNameLength(); }
    @Override public int getMaxIndexLength() throws SQLException { return inner.getMaxIndexLength(); }
    @Override public int getMaxProcedureNameLength() throws SQLException { return inner.getMaxProcedureNameLength(); }
    @Override public int getMaxRowSize() throws SQLException { return inner.getMaxRowSize(); }
    @Override public int getMaxSchemaNameLength() throws SQLException { return inner.getMaxSchemaNameLength(); }
    @Override public int getMaxStatementLength() throws SQLException { return inner.getMaxStatementLength(); }
    @Override public int getMaxStatements() throws SQLException { return inner.getMaxStatements(); }
    @Override public int getMaxTableNameLength() throws SQLException { return inner.getMaxTableNameLength(); }
    @Override public int getMaxTablesInSelect() throws SQLException { return inner.getMaxTablesInSelect(); }
    @Override public int getMaxUserNameLength() throws SQLException { return inner.getMaxUserNameLength(); }
    @Override public String getNumericFunctions() throws SQLException { return inner.getNumericFunctions(); }
    @Override public ResultSet getPrimaryKeys(String a0, String a1, String a2) throws SQLException { return inner.getPrimaryKeys(a0, a1, a2); }
    @Override public ResultSet getProcedureColumns(String a0, String a1, String a2, String a3) throws SQLException { return inner.getProcedureColumns(a0, a1, a2, a3); }
    @Override public String getProcedureTerm() throws SQLException { return inner.getProcedureTerm(); }
    @Override public ResultSet getProcedures(String a0, String a1, String a2) throws SQLException { return inner.getProcedures(a0, a1, a2); }
    @Override public ResultSet getPseudoColumns(String a0, String a1, String a2, String a3) throws SQLException { return inner.getPseudoColumns(a0, a1, a2, a3); }
    @Override public int getResultSetHoldability() throws SQLException { return inner.getResultSetHoldability(); }
    @Override public RowIdLifetime getRowIdLifetime() throws SQLException { return inner.getRowIdLifetime(); }
    @Override public String getSQLKeywords() throws SQLException { return inner.getSQLKeywords(); }
    @Override public int getSQLStateType() throws SQLException { return inner.getSQLStateType(); }
    @Override public String getSchemaTerm() throws SQLException { return inner.getSchemaTerm(); }
    @Override public ResultSet getSchemas() throws SQLException { return inner.getSchemas(); }
    @Override public ResultSet getSchemas(String a0, String a1) throws SQLException { return inner.getSchemas(a0, a1); }
    @Override public String getSearchStringEscape() throws SQLException { return inner.getSearchStringEscape(); }
    @Override public String getStringFunctions() throws SQLException { return inner.getStringFunctions(); }
    @Override public ResultSet getSuperTables(String a0, String a1, String a2) throws SQLException { return inner.getSuperTables(a0, a1, a2); }
    @Override public ResultSet getSuperTypes(String a0, String a1, String a2) throws SQLException { return inner.getSuperTypes(a0, a1, a2); }
    @Override public String getSystemFunctions() throws SQLException { return inner.getSystemFunctions(); }
    @Override public ResultSet getTablePrivileges(String a0, String a1, String a2) throws SQLException { return inner.getTablePrivileges(a0, a1, a2); }
    @Override public ResultSet getTableTypes() throws SQLException { return inner.getTableTypes(); }
    @Override public ResultSet getTables(String a0, String a1, String a2, String[] a3) throws SQLException { return inner.getTables(a0, a1, a2, a3); }
    @Override public String getTimeDateFunctions() throws SQLException { return inner.getTimeDateFunctions(); }
    @Override public ResultSet getTypeInfo() throws SQLException { return inner.getTypeInfo(); }
    @Override public ResultSet getUDTs(String a0, String a1, String a2, int[] a3) throws SQLException { return inner.getUDTs(a0, a1, a2, a3); }
    @Override public String getURL() throws SQLException { return inner.getURL(); }
    @Override public String getUserName() throws SQLException { return inner.getUserName(); }
    @Override public ResultSet getVersionColumns(String a0, String a1, String a2) throws SQLException { return inner.getVersionColumns(a0, a1, a2); }
    @Override public boolean insertsAreDetected(int a0) throws SQLException { return inner.insertsAreDetected(a0); }
    @Override public boolean isCatalogAtStart() throws SQLException { return inner.isCatalogAtStart(); }
    @Override public boolean isReadOnly() throws SQLException { return inner.isReadOnly(); }
    @Override public boolean locatorsUpdateCopy() throws SQLException { return inner.locatorsUpdateCopy(); }
    @Override public boolean nullPlusNonNullIsNull() throws SQLException { return inner.nullPlusNonNullIsNull(); }
    @Override public boolean nullsAreSortedAtEnd() throws SQLException { return inner.nullsAreSortedAtEnd(); }
    @Override public boolean nullsAreSortedAtStart() throws SQLException { return inner.nullsAreSortedAtStart(); }
    @Override public boolean nullsAreSortedHigh() throws SQLException { return inner.nullsAreSortedHigh(); }
    @Override public boolean nullsAreSortedLow() throws SQLException { return inner.nullsAreSortedLow(); }
    @Override public boolean othersDeletesAreVisible(int a0) throws SQLException { return inner.othersDeletesAreVisible(a0); }
    @Override public boolean othersInsertsAreVisible(int a0) throws SQLException { return inner.othersInsertsAreVisible(a0); }
    @Override public boolean othersUpdatesAreVisible(int a0) throws SQLException { return inner.othersUpdatesAreVisible(a0); }
    @Override public boolean ownDeletesAreVisible(int a0) throws SQLException { return inner.ownDeletesAreVisible(a0); }
    @Override public boolean ownInsertsAreVisible(int a0) throws SQLException { return inner.ownInsertsAreVisible(a0); }
    @Override public boolean ownUpdatesAreVisible(int a0) throws SQLException { return inner.ownUpdatesAreVisible(a0); }
    @Override public boolean storesLowerCaseIdentifiers() throws SQLException { return inner.storesLowerCaseIdentifiers(); }
    @Override public boolean storesLowerCaseQuotedIdentifiers() throws SQLException { return inner.storesLowerCaseQuotedIdentifiers(); }
    @Override public boolean storesMixedCaseIdentifiers() throws SQLException { return inner.storesMixedCaseIdentifiers(); }
    @Override public boolean storesMixedCaseQuotedIdentifiers() throws SQLException { return inner.storesMixedCaseQuotedIdentifiers(); }
    @Override public boolean storesUpperCaseIdentifiers() throws SQLException { return inner.storesUpperCaseIdentifiers(); }
    @Override public boolean storesUpperCaseQuotedIdentifiers() throws SQLException { return inner.storesUpperCaseQuotedIdentifiers(); }
    @Override public boolean supportsANSI92EntryLevelSQL() throws SQLException { return inner.supportsANSI92EntryLevelSQL(); }
    @Override public boolean supportsANSI92FullSQL() throws SQLException { return inner.supportsANSI92FullSQL(); }
    @Override public boolean supportsANSI92IntermediateSQL() throws SQLException { return inner.supportsANSI92IntermediateSQL(); }
    @Override public boolean supportsAlterTableWithAddColumn() throws SQLException { return inner.supportsAlterTableWithAddColumn(); }
    @Override public boolean supportsAlterTableWithDropColumn() throws SQLException { return inner.supportsAlterTableWithDropColumn(); }
    @Override public boolean supportsBatchUpdates() throws SQLException { return inner.supportsBatchUpdates(); }
    @Override public boolean supportsCatalogsInDataManipulation() throws SQLException { return inner.supportsCatalogsInDataManipulation(); }
    @Override public boolean supportsCatalogsInIndexDefinitions() throws SQLException { return inner.supportsCatalogsInIndexDefinitions(); }
    @Override public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException { return inner.supportsCatalogsInPrivilegeDefinitions(); }
    @Override public boolean supportsCatalogsInProcedureCalls() throws SQLException { return inner.supportsCatalogsInProcedureCalls(); }
    @Override public boolean supportsCatalogsInTableDefinitions() throws SQLException { return inner.supportsCatalogsInTableDefinitions(); }
    @Override public boolean supportsColumnAliasing() throws SQLException { return inner.supportsColumnAliasing(); }
    @Override public boolean supportsConvert() throws SQLException { return inner.supportsConvert(); }
    @Override public boolean supportsConvert(int a0, int a1) throws SQLException { return inner.supportsConvert(a0, a1); }
    @Override public boolean supportsCoreSQLGrammar() throws SQLException { return inner.supportsCoreSQLGrammar(); }
    @Override public boolean supportsCorrelatedSubqueries() throws SQLException { return inner.supportsCorrelatedSubqueries(); }
    @Override public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException { return inner.supportsDataDefinitionAndDataManipulationTransactions(); }
    @Override public boolean supportsDataManipulationTransactionsOnly() throws SQLException { return inner.supportsDataManipulationTransactionsOnly(); }
    @Override public boolean supportsDifferentTableCorrelationNames() throws SQLException { return inner.supportsDifferentTableCorrelationNames(); }
    @Override public boolean supportsExpressionsInOrderBy() throws SQLException { return inner.supportsExpressionsInOrderBy(); }
    @Override public boolean supportsExtendedSQLGrammar() throws SQLException { return inner.supportsExtendedSQLGrammar(); }
    @Override public boolean supportsFullOuterJoins() throws SQLException { return inner.supportsFullOuterJoins(); }
    @Override public boolean supportsGetGeneratedKeys() throws SQLException { return inner.supportsGetGeneratedKeys(); }
    @Override public boolean supportsGroupBy() throws SQLException { return inner.supportsGroupBy(); }
    @Override public boolean supportsGroupByBeyondSelect() throws SQLException { return inner.supportsGroupByBeyondSelect(); }
    @Override public boolean supportsGroupByUnrelated() throws SQLException { return inner.supportsGroupByUnrelated(); }
    @Override public boolean supportsIntegrityEnhancementFacility() throws SQLException { return inner.supportsIntegrityEnhancementFacility(); }
    @Override public boolean supportsLikeEscapeClause() throws SQLException { return inner.supportsLikeEscapeClause(); }
    @Override public boolean supportsLimitedOuterJoins() throws SQLException { return inner.supportsLimitedOuterJoins(); }
    @Override public boolean supportsMinimumSQLGrammar() throws SQLException { return inner.supportsMinimumSQLGrammar(); }
    @Override public boolean supportsMixedCaseIdentifiers() throws SQLException { return inner.supportsMixedCaseIdentifiers(); }
    @Override public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException { return inner.supportsMixedCaseQuotedIdentifiers(); }
    @Override public boolean supportsMultipleOpenResults() throws SQLException { return inner.supportsMultipleOpenResults(); }
    @Override public boolean supportsMultipleResultSets() throws SQLException { return inner.supportsMultipleResultSets(); }
    @Override public boolean supportsMultipleTransactions() throws SQLException { return inner.supportsMultipleTransactions(); }
    @Override public boolean supportsNamedParameters() throws SQLException { return inner.supportsNamedParameters(); }
    @Override public boolean supportsNonNullableColumns() throws SQLException { return inner.supportsNonNullableColumns(); }
    @Override public boolean supportsOpenCursorsAcrossCommit() throws SQLException { return inner.supportsOpenCursorsAcrossCommit(); }
    @Override public boolean supportsOpenCursorsAcrossRollback() throws SQLException { return inner.supportsOpenCursorsAcrossRollback(); }
    @Override public boolean supportsOpenStatementsAcrossCommit() throws SQLException { return inner.supportsOpenStatementsAcrossCommit(); }
    @Override public boolean supportsOpenStatementsAcrossRollback() throws SQLException { return inner.supportsOpenStatementsAcrossRollback(); }
    @Override public boolean supportsOrderByUnrelated() throws SQLException { return inner.supportsOrderByUnrelated(); }
    @Override public boolean supportsOuterJoins() throws SQLException { return inner.supportsOuterJoins(); }
    @Override public boolean supportsPositionedDelete() throws SQLException { return inner.supportsPositionedDelete(); }
    @Override public boolean supportsPositionedUpdate() throws SQLException { return inner.supportsPositionedUpdate(); }
    @Override public boolean supportsResultSetConcurrency(int a0, int a1) throws SQLException { return inner.supportsResultSetConcurrency(a0, a1); }
    @Override public boolean supportsResultSetHoldability(int a0) throws SQLException { return inner.supportsResultSetHoldability(a0); }
    @Override public boolean supportsResultSetType(int a0) throws SQLException { return inner.supportsResultSetType(a0); }
    @Override public boolean supportsSavepoints() throws SQLException { return inner.supportsSavepoints(); }
    @Override public boolean supportsSchemasInDataManipulation() throws SQLException { return inner.supportsSchemasInDataManipulation(); }
    @Override public boolean supportsSchemasInIndexDefinitions() throws SQLException { return inner.supportsSchemasInIndexDefinitions(); }
    @Override public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException { return inner.supportsSchemasInPrivilegeDefinitions(); }
    @Override public boolean supportsSchemasInProcedureCalls() throws SQLException { return inner.supportsSchemasInProcedureCalls(); }
    @Override public boolean supportsSchemasInTableDefinitions() throws SQLException { return inner.supportsSchemasInTableDefinitions(); }
    @Override public boolean supportsSelectForUpdate() throws SQLException { return inner.supportsSelectForUpdate(); }
    @Override public boolean supportsStatementPooling() throws SQLException { return inner.supportsStatementPooling(); }
    @Override public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException { return inner.supportsStoredFunctionsUsingCallSyntax(); }
    @Override public boolean supportsStoredProcedures() throws SQLException { return inner.supportsStoredProcedures(); }
    @Override public boolean supportsSubqueriesInComparisons() throws SQLException { return inner.supportsSubqueriesInComparisons(); }
    @Override public boolean supportsSubqueriesInExists() throws SQLException { return inner.supportsSubqueriesInExists(); }
    @Override public boolean supportsSubqueriesInIns() throws SQLException { return inner.supportsSubqueriesInIns(); }
    @Override public boolean supportsSubqueriesInQuantifieds() throws SQLException { return inner.supportsSubqueriesInQuantifieds(); }
    @Override public boolean supportsTableCorrelationNames() throws SQLException { return inner.supportsTableCorrelationNames(); }
    @Override public boolean supportsTransactionIsolationLevel(int a0) throws SQLException { return inner.supportsTransactionIsolationLevel(a0); }
    @Override public boolean supportsTransactions() throws SQLException { return inner.supportsTransactions(); }
    @Override public boolean supportsUnion() throws SQLException { return inner.supportsUnion(); }
    @Override public boolean supportsUnionAll() throws SQLException { return inner.supportsUnionAll(); }
    @Override public boolean updatesAreDetected(int a0) throws SQLException { return inner.updatesAreDetected(a0); }
    @Override public boolean usesLocalFilePerTable() throws SQLException { return inner.usesLocalFilePerTable(); }
    @Override public boolean usesLocalFiles() throws SQLException { return inner.usesLocalFiles(); }
    @Override public boolean isWrapperFor(Class<?> a0) throws SQLException { return inner.isWrapperFor(a0); }
    @Override public <T> T unwrap(Class<T> a0) throws SQLException { return inner.unwrap(a0); }
}
