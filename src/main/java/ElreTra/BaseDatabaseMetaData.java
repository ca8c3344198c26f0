/*
 * Answers JDBC metadata calls for a connection reached through a ConnectionHandle. It gives fixed
 * answers for features and limits, leaves names and versions to a subclass, and builds result sets
 * for catalogs, schemas, tables, table types, columns and primary keys. The table, column and key
 * calls load the schema through SchemaLoader.forConnection on the handle's context and turn each
 * table or column into an Object[] row. Most of these rows go to the private result helper, which
 * types each column and has the class factory build the ResultSet. Every method that builds a
 * ResultSet calls checkOpen first, while the unsupported lookups throw the not-supported error.
 */
package ElreTra;

import core.QueryResult;
import core.ResultSchema;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.Types;
import java.sql.JDBCType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * What the driver tells of itself and of Linear's data. The product's subclass gives the names and
 * versions; features the driver lacks answer false, and limits it doesn't have answer 0.
 */
public abstract class BaseDatabaseMetaData implements DatabaseMetaData {
    /**
     * Available to subclasses; every answer here is drawn from it: URL, properties, connection and
     * the context the schema loader is built from.
     */
    protected final ConnectionHandle handle;

    public BaseDatabaseMetaData(ConnectionHandle handle) {
        this.handle = handle;
    }

    @Override
    public Connection getConnection() throws SQLException {
        // checkOpen runs before the connection is returned, so a handle it rejects never hands out
        // its connection.
        handle.checkOpen();
        return handle.getConnection();
    }

    @Override
    public String getURL() {
        // Taken from the handle; unlike getConnection, this method does not call checkOpen.
        return handle.getUrl();
    }

    @Override
    public String getUserName() {
        // The user name is the "user" connection property, or null when that property was not set.
        return handle.getProperties().getProperty("user");
    }

    @Override
    public boolean isReadOnly() throws SQLException {
        // Read from the handle's connection on each call rather than stored in this object.
        return handle.getConnection().isReadOnly();
    }

    @Override
    public ResultSet getTableTypes() throws SQLException {
        handle.checkOpen();
        // A single VARCHAR column of size 64. The two rows below are the only table types reported
        // here, but getTables compares its types filter with the types the loader gives, not with
        // this list.
        ColumnInfo[] columns = { new ColumnInfo("TABLE_TYPE", null, Types.VARCHAR, "VARCHAR", 64, false) };
        // Builds the QueryResult directly instead of through result, so the size and last flag of
        // this column are the ones set just above.
        QueryResult result = new QueryResult(columns, Arrays.asList(new Object[] { "TABLE" }, new Object[] { "VIEW" }).iterator(),
                new ResultSchema(null, null));
        return ConnectionUtils.getClassFactory().createResultSet(result, handle);
    }

    // The product's subclass gives the driver's and the data source's names and versions.
    @Override
    public abstract String getDriverName() throws SQLException;

    @Override
    public abstract String getDriverVersion() throws SQLException;

    @Override
    public abstract int getDriverMajorVersion();

    @Override
    public abstract int getDriverMinorVersion();

    @Override
    public abstract String getDatabaseProductName() throws SQLException;

    @Override
    public abstract String getDatabaseProductVersion() throws SQLException;

    @Override
    public int getDatabaseMajorVersion() throws SQLException {
        // The data source's version numbers are the driver's own, so the two pairs of version
        // calls always agree.
        return getDriverMajorVersion();
    }

    @Override
    public int getDatabaseMinorVersion() throws SQLException {
        return getDriverMinorVersion();
    }

    @Override
    public int getJDBCMajorVersion() {
        // Together with the minor version below, this reports JDBC 4.2.
        return 4;
    }

    @Override
    public int getJDBCMinorVersion() {
        return 2;
    }

    @Override
    public String getIdentifierQuoteString() {
        // A double quote encloses quoted identifiers.
        return "\"";
    }

    @Override
    public String getSearchStringEscape() {
        // A backslash escapes pattern characters in name patterns. It is also one of the three
        // characters, with % and _, that send the column argument of getColumns down the
        // pattern-matching path.
        return "\\";
    }

    @Override
    public String getExtraNameCharacters() {
        return "";
    }

    @Override
    public String getSQLKeywords() {
        // A comma-separated list, which JDBC defines as the keywords beyond SQL:2003; only LIMIT
        // is named.
        return "LIMIT";
    }

    @Override
    public String getNumericFunctions() {
        return "";
    }

    @Override
    public String getStringFunctions() {
        // Comma-separated function names, as JDBC expects. The empty strings for numeric and
        // system functions mean none are listed.
        return "CONCAT,BASE64_ENCODE";
    }

    @Override
    public String getSystemFunctions() {
        return "";
    }

    @Override
    public String getTimeDateFunctions() {
        // Comma-separated, in the same form as the string functions.
        return "DATENAME,DAYOFWEEK";
    }

    @Override
    public String getCatalogTerm() {
        return "catalog";
    }

    @Override
    public String getSchemaTerm() {
        return "schema";
    }

    @Override
    public String getProcedureTerm() {
        return "procedure";
    }

    @Override
    public String getCatalogSeparator() {
        return ".";
    }

    @Override
    public int getDefaultTransactionIsolation() {
        // No transactions: TRANSACTION_NONE is the default and the only level
        // supportsTransactionIsolationLevel accepts, which agrees with supportsTransactions
        // returning false below.
        return Connection.TRANSACTION_NONE;
    }

    @Override
    public boolean supportsTransactionIsolationLevel(int level) {
        return level == Connection.TRANSACTION_NONE;
    }

    @Override
    public int getResultSetHoldability() {
        // Holdability is fixed, and supportsResultSetHoldability accepts only this value, so
        // CLOSE_CURSORS_AT_COMMIT answers false.
        return ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }

    @Override
    public boolean supportsResultSetHoldability(int holdability) {
        return holdability == ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }

    @Override
    public boolean supportsResultSetType(int type) {
        // Only forward-only result sets are reported; both scrollable types answer false.
        return type == ResultSet.TYPE_FORWARD_ONLY;
    }

    @Override
    public boolean supportsResultSetConcurrency(int type, int concurrency) {
        // Type and concurrency must both match: TYPE_FORWARD_ONLY with CONCUR_UPDATABLE answers
        // false, as does any scrollable type with any concurrency.
        return type == ResultSet.TYPE_FORWARD_ONLY && concurrency == ResultSet.CONCUR_READ_ONLY;
    }

    @Override
    public RowIdLifetime getRowIdLifetime() {
        return RowIdLifetime.ROWID_UNSUPPORTED;
    }

    @Override
    public int getSQLStateType() {
        // sqlStateSQL is the DatabaseMetaData constant saying SQLSTATE values follow the SQL
        // standard.
        return sqlStateSQL;
    }

    @Override
    public boolean allTablesAreSelectable() {
        return true;
    }

    @Override
    public boolean supportsColumnAliasing() {
        return true;
    }

    @Override
    public boolean supportsTableCorrelationNames() {
        return true;
    }

    @Override
    public boolean supportsMinimumSQLGrammar() {
        return true;
    }

    @Override
    public boolean supportsBatchUpdates() {
        return true;
    }

    public boolean autoCommitFailureClosesAllResultSets() { return false; }
    /**
     * unwrap goes through ConnectionUtils, while isWrapperFor below only tests this object's own
     * type.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException { return ConnectionUtils.unwrap(this, iface); }

    @Override
    public boolean isWrapperFor(Class<?> iface) {
        // True only for types this object is an instance of; nothing it holds, such as the handle
        // or its connection, is considered.
        return iface.isInstance(this);
    }

@Override
    public boolean allProceduresAreCallable() throws SQLException {
        return false;
    }

    /**
     * The boolean feature methods from here down answer false, except six that return true:
     * expressions in ORDER BY, unrelated ORDER BY columns, outer joins, limited outer joins,
     * generated keys and non-nullable columns.
     */
    public boolean dataDefinitionCausesTransactionCommit() throws SQLException { return false; }
    public boolean dataDefinitionIgnoredInTransactions() throws SQLException { return false; }
    public boolean deletesAreDetected(int a0) throws SQLException { return false; }
    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException { return false; }
    public boolean generatedKeyAlwaysReturned() throws SQLException { return false; }
    /**
     * Lookups the driver does not answer throw the not-supported error rather than returning an
     * empty result set.
     */
    public ResultSet getAttributes(String a0, String a1, String a2, String a3) throws SQLException { throw ConnectionUtils.notSupported(); }
    public ResultSet getBestRowIdentifier(String a0, String a1, String a2, int a3, boolean a4) throws SQLException { throw ConnectionUtils.notSupported(); }

    @Override
    public ResultSet getCatalogs() throws SQLException {
        handle.checkOpen();
        // A single catalog row, named by the product's Datasource setting. No pattern is taken, so
        // every call returns the same one row.
        return result(new String[] { "TABLE_CAT" }, new int[] { Types.VARCHAR },
                Collections.singletonList(new Object[] { ProductInfo.get("Datasource") }));
    }

    public ResultSet getClientInfoProperties() throws SQLException { throw ConnectionUtils.notSupported(); }
    public ResultSet getColumnPrivileges(String a0, String a1, String a2, String a3) throws SQLException { throw ConnectionUtils.notSupported(); }

    @Override
    public ResultSet getColumns(String catalog, String schema, String table, String column) throws SQLException {
        handle.checkOpen();
        // Rows are collected in the comparator as MetaKey entries, each carrying catalog, schema,
        // table and column name beside its row. This lets them be filtered by column and sorted
        // before they are unpacked.
        ColumnMetaComparator sorted = new ColumnMetaComparator();
        try {
            // The loader is built from the handle's context. It supplies the tables matching the
            // first three arguments, and then the columns of each table as an array.
            SchemaLoader loader = SchemaLoader.forConnection(handle.getContext());
            for (TableInfo t : loader.getTables(catalog, schema, table)) {
                ColumnInfo[] columns = loader.getColumns(t.getCatalog(), t.getSchema(), t.getName());
                for (int i = 0; i < columns.length; i++) {
                    ColumnInfo c = columns[i];
                    // A column counts as generated only when neither IsInsertable nor IsUpdateable
                    // is true. A missing property defaults to false, so a column with neither
                    // property set is reported YES.
                    boolean generated = !SettingsUtils.toBoolean(c.getProperty("IsInsertable"), false)
                            && !SettingsUtils.toBoolean(c.getProperty("IsUpdateable"), false);
                    // Holds 24 values in JDBC's column order, and they must stay aligned with the
                    // names and types passed to result below. DECIMAL_DIGITS is 15 only for
                    // DOUBLE, and NUM_PREC_RADIX is always 10. SQL_DATA_TYPE repeats DATA_TYPE,
                    // and CHAR_OCTET_LENGTH is the column size only for VARCHAR. ORDINAL_POSITION
                    // is i + 1, so a table's third column gets 3. IS_AUTOINCREMENT is always NO.
                    Object[] row = { t.getCatalog(), t.getSchema(), t.getName(), c.getName(), c.getSqlType(), c.getTypeName(),
                        c.getColumnSize(), null, c.getSqlType() == Types.DOUBLE ? 15 : null, 10,
                        c.isNullable() ? columnNullable : columnNoNulls, c.getProperty("Description"), null, c.getSqlType(), null,
                        c.getSqlType() == Types.VARCHAR ? c.getColumnSize() : null, i + 1, c.isNullable() ? "YES" : "NO",
                        null, null, null, null, "NO", generated ? "YES" : "NO" };
                    sorted.add(new MetaKey(t.getCatalog(), t.getSchema(), t.getName(), c.getName(), row));
                }
            }
            // The regex matches any name that holds %, _ or a backslash. "Name" therefore goes to
            // the comparator's filter on ColumnName, while "CUST_ID" is treated as a pattern and
            // tested with SettingsUtils.matches. A null column skips both branches and keeps every
            // column.
            if (column != null && !column.matches(".*[%_\\\\].*")) {
                sorted.filter(Collections.singletonList(new ColumnFilter(1, column, "ColumnName")));
            } else if (column != null) {
                sorted.getItems().removeIf(k -> !SettingsUtils.matches(column, ((MetaKey) k).getColumnName()));
                // Items were removed straight from the comparator's list, so invalidateIndex runs
                // before sort. The other branch does its filtering through the comparator itself.
                sorted.invalidateIndex();
            }
            // Sorting comes after filtering, so only the kept entries are ordered. Each MetaKey
            // then gives back the row built above.
            sorted.sort();
            List<Object[]> rows = new ArrayList<>();
            for (MetaKey k : sorted.toArray()) {
                rows.add(k.getRow());
            }
            int v = Types.VARCHAR;
            int n = Types.INTEGER;
            // DATA_TYPE, the sizes, the radix, NULLABLE and ORDINAL_POSITION are INTEGER,
            // SOURCE_DATA_TYPE is SMALLINT, and the rest are VARCHAR.
            return result(new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE", "TYPE_NAME", "COLUMN_SIZE",
                "BUFFER_LENGTH", "DECIMAL_DIGITS", "NUM_PREC_RADIX", "NULLABLE", "REMARKS", "COLUMN_DEF", "SQL_DATA_TYPE", "SQL_DATETIME_SUB",
                "CHAR_OCTET_LENGTH", "ORDINAL_POSITION", "IS_NULLABLE", "SCOPE_CATALOG", "SCOPE_SCHEMA", "SCOPE_TABLE", "SOURCE_DATA_TYPE",
                "IS_AUTOINCREMENT", "IS_GENERATEDCOLUMN" },
                new int[] { v, v, v, v, n, v, n, n, n, n, n, v, v, n, n, n, n, v, v, v, v, Types.SMALLINT, v, v }, rows);
        } catch (Exception e) {
            // Any failure inside the try, including a SQLException thrown by result, leaves this
            // method through wrapException.
            throw ConnectionUtils.wrapException(e);
        }
    }

    public ResultSet getCrossReference(String a0, String a1, String a2, String a3, String a4, String a5) throws SQLException { throw ConnectionUtils.notSupported(); }
    public ResultSet getExportedKeys(String a0, String a1, String a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public ResultSet getFunctionColumns(String a0, String a1, String a2, String a3) throws SQLException { throw ConnectionUtils.notSupported(); }
    public ResultSet getFunctions(String a0, String a1, String a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public ResultSet getImportedKeys(String a0, String a1, String a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public ResultSet getIndexInfo(String a0, String a1, String a2, boolean a3, boolean a4) throws SQLException { throw ConnectionUtils.notSupported(); }
    public int getMaxBinaryLiteralLength() throws SQLException { return 0; }
    public int getMaxCatalogNameLength() throws SQLException { return 0; }
    public int getMaxCharLiteralLength() throws SQLException { return 0; }
    public int getMaxColumnNameLength() throws SQLException { return 0; }
    public int getMaxColumnsInGroupBy() throws SQLException { return 0; }
    public int getMaxColumnsInIndex() throws SQLException { return 0; }
    public int getMaxColumnsInOrderBy() throws SQLException { return 0; }
    public int getMaxColumnsInSelect() throws SQLException { return 0; }
    public int getMaxColumnsInTable() throws SQLException { return 0; }
    public int getMaxConnections() throws SQLException { return 0; }
    public int getMaxCursorNameLength() throws SQLException { return 0; }
    public int getMaxIndexLength() throws SQLException { return 0; }
    public int getMaxProcedureNameLength() throws SQLException { return 0; }
    public int getMaxRowSize() throws SQLException { return 0; }
    public int getMaxSchemaNameLength() throws SQLException { return 0; }
    public int getMaxStatementLength() throws SQLException { return 0; }
    public int getMaxStatements() throws SQLException { return 0; }
    public int getMaxTableNameLength() throws SQLException { return 0; }
    public int getMaxTablesInSelect() throws SQLException { return 0; }
    public int getMaxUserNameLength() throws SQLException { return 0; }

    @Override
    public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        handle.checkOpen();
        List<Object[]> rows = new ArrayList<>();
        try {
            SchemaLoader loader = SchemaLoader.forConnection(handle.getContext());
            // A table the loader does not find gives an empty column array below, so the result
            // has no rows instead of an error.
            TableInfo t = loader.getTable(catalog, schema, table);
            short seq = 0;
            for (ColumnInfo c : t == null ? new ColumnInfo[0] : loader.getColumns(t.getCatalog(), t.getSchema(), t.getName())) {
                // Only columns whose IsKey property is true count; an absent property counts as
                // false.
                if (SettingsUtils.toBoolean(c.getProperty("IsKey"), false)) {
                    // KEY_SEQ counts keys from 1 in the loader's column order, and PK_NAME is
                    // built from the table name. Keys Id and Line on table Orders give (Id, 1,
                    // PK_Orders) and (Line, 2, PK_Orders).
                    rows.add(new Object[] { t.getCatalog(), t.getSchema(), t.getName(), c.getName(), ++seq, "PK_" + t.getName() });
                }
            }
        } catch (Exception e) {
            throw ConnectionUtils.wrapException(e);
        }
        int v = Types.VARCHAR;
        // Built outside the try, so a failure inside result is not passed through wrapException
        // here, unlike in getColumns.
        return result(new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "KEY_SEQ", "PK_NAME" },
                new int[] { v, v, v, v, Types.SMALLINT, v }, rows);
    }

    public ResultSet getProcedureColumns(String a0, String a1, String a2, String a3) throws SQLException { throw ConnectionUtils.notSupported(); }
    public ResultSet getProcedures(String a0, String a1, String a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public ResultSet getPseudoColumns(String a0, String a1, String a2, String a3) throws SQLException { throw ConnectionUtils.notSupported(); }

    @Override
    public ResultSet getSchemas() throws SQLException {
        // Null catalog and schema filters, so the data source's one schema is always returned.
        return getSchemas(null, null);
    }

    @Override
    public ResultSet getSchemas(String catalog, String schema) throws SQLException {
        handle.checkOpen();
        // The source comes from the product's Datasource setting, so there is at most one schema
        // row.
        Source source = SourceFactory.create(ProductInfo.get("Datasource"));
        List<Object[]> rows = new ArrayList<>();
        // The catalog is compared ignoring case, and the schema is tested as a pattern through
        // SettingsUtils.matches; null accepts anything. Catalog "abc" matches a source named
        // "ABC".
        if ((catalog == null || catalog.equalsIgnoreCase(source.getName())) && (schema == null || SettingsUtils.matches(schema, source.getNamespace()))) {
            // The order follows the column names: the namespace is TABLE_SCHEM and the source name
            // is TABLE_CATALOG.
            rows.add(new Object[] { source.getNamespace(), source.getName() });
        }
        return result(new String[] { "TABLE_SCHEM", "TABLE_CATALOG" }, new int[] { Types.VARCHAR, Types.VARCHAR }, rows);
    }

    public ResultSet getSuperTables(String a0, String a1, String a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public ResultSet getSuperTypes(String a0, String a1, String a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public ResultSet getTablePrivileges(String a0, String a1, String a2) throws SQLException { throw ConnectionUtils.notSupported(); }

    @Override
    public ResultSet getTables(String catalog, String schema, String table, String[] types) throws SQLException {
        handle.checkOpen();
        List<Object[]> rows = new ArrayList<>();
        try {
            for (TableInfo t : SchemaLoader.forConnection(handle.getContext()).getTables(catalog, schema, table)) {
                // A null types array keeps every table. Otherwise a table is kept when any entry
                // equals its type ignoring case, so {"table"} keeps the TABLE rows.
                if (types == null || Arrays.stream(types).anyMatch(type -> type.equalsIgnoreCase(t.getType()))) {
                    // Ten values in JDBC's order; the type columns and the self-referencing
                    // columns are null.
                    rows.add(new Object[] { t.getCatalog(), t.getSchema(), t.getName(), t.getType(), t.getDescription(), null, null, null, null, null });
                }
            }
        } catch (Exception e) {
            throw ConnectionUtils.wrapException(e);
        }
        // Sorted by TABLE_TYPE with case counted, then by the lower-cased name. Every TABLE row
        // therefore comes before every VIEW row, and "apple" sorts before "Banana".
        rows.sort(Comparator.comparing((Object[] r) -> (String) r[3]).thenComparing(r -> ((String) r[2]).toLowerCase()));
        int v = Types.VARCHAR;
        return result(new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "TABLE_TYPE", "REMARKS", "TYPE_CAT", "TYPE_SCHEM", "TYPE_NAME",
            "SELF_REFERENCING_COL_NAME", "REF_GENERATION" }, new int[] { v, v, v, v, v, v, v, v, v, v }, rows);
    }

    /** A ResultSet of the rows, its columns named and typed as given. */
    private ResultSet result(String[] names, int[] types, List<Object[]> rows) throws SQLException {
        // names and types are read in step, so types must be at least as long as names.
        ColumnInfo[] columns = new ColumnInfo[names.length];
        for (int i = 0; i < names.length; i++) {
            // Type names come from JDBCType, so Types.SMALLINT gives "SMALLINT", and an int that
            // is not a JDBCType code throws IllegalArgumentException. VARCHAR columns get size
            // 2000 and all others get 10.
            columns[i] = new ColumnInfo(names[i], null, types[i], JDBCType.valueOf(types[i]).getName(), types[i] == Types.VARCHAR ? 2000 : 10, true);
        }
        // The rows go into a QueryResult with a ResultSchema of two nulls, which the class factory
        // turns into a ResultSet tied to this handle.
        return ConnectionUtils.getClassFactory().createResultSet(new QueryResult(columns, rows.iterator(), new ResultSchema(null, null)), handle);
    }

    public ResultSet getTypeInfo() throws SQLException { throw ConnectionUtils.notSupported(); }
    public ResultSet getUDTs(String a0, String a1, String a2, int[] a3) throws SQLException { throw ConnectionUtils.notSupported(); }
    public ResultSet getVersionColumns(String a0, String a1, String a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public boolean insertsAreDetected(int a0) throws SQLException { return false; }
    public boolean isCatalogAtStart() throws SQLException { return false; }
    public boolean locatorsUpdateCopy() throws SQLException { return false; }
    public boolean nullPlusNonNullIsNull() throws SQLException { return false; }
    public boolean nullsAreSortedAtEnd() throws SQLException { return false; }
    public boolean nullsAreSortedAtStart() throws SQLException { return false; }
    public boolean nullsAreSortedHigh() throws SQLException { return false; }
    public boolean nullsAreSortedLow() throws SQLException { return false; }
    public boolean othersDeletesAreVisible(int a0) throws SQLException { return false; }
    public boolean othersInsertsAreVisible(int a0) throws SQLException { return false; }
    public boolean othersUpdatesAreVisible(int a0) throws SQLException { return false; }
    public boolean ownDeletesAreVisible(int a0) throws SQLException { return false; }
    public boolean ownInsertsAreVisible(int a0) throws SQLException { return false; }
    public boolean ownUpdatesAreVisible(int a0) throws SQLException { return false; }
    public boolean storesLowerCaseIdentifiers() throws SQLException { return false; }
    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException { return false; }
    public boolean storesMixedCaseIdentifiers() throws SQLException { return false; }
    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException { return false; }
    public boolean storesUpperCaseIdentifiers() throws SQLException { return false; }
    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException { return false; }
    public boolean supportsANSI92EntryLevelSQL() throws SQLException { return false; }
    public boolean supportsANSI92FullSQL() throws SQLException { return false; }
    public boolean supportsANSI92IntermediateSQL() throws SQLException { return false; }
    public boolean supportsAlterTableWithAddColumn() throws SQLException { return false; }
    public boolean supportsAlterTableWithDropColumn() throws SQLException { return false; }
    public boolean supportsCatalogsInDataManipulation() throws SQLException { return false; }
    public boolean supportsCatalogsInIndexDefinitions() throws SQLException { return false; }
    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException { return false; }
    public boolean supportsCatalogsInProcedureCalls() throws SQLException { return false; }
    public boolean supportsCatalogsInTableDefinitions() throws SQLException { return false; }
    public boolean supportsConvert() throws SQLException { return false; }
    public boolean supportsConvert(int a0, int a1) throws SQLException { return false; }
    public boolean supportsCoreSQLGrammar() throws SQLException { return false; }
    public boolean supportsCorrelatedSubqueries() throws SQLException { return false; }
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException { return false; }
    public boolean supportsDataManipulationTransactionsOnly() throws SQLException { return false; }
    public boolean supportsDifferentTableCorrelationNames() throws SQLException { return false; }
    public boolean supportsExpressionsInOrderBy() throws SQLException { return true; }
    public boolean supportsExtendedSQLGrammar() throws SQLException { return false; }
    public boolean supportsFullOuterJoins() throws SQLException { return false; }
    public boolean supportsGetGeneratedKeys() throws SQLException { return true; }
    public boolean supportsGroupBy() throws SQLException { return false; }
    public boolean supportsGroupByBeyondSelect() throws SQLException { return false; }
    public boolean supportsGroupByUnrelated() throws SQLException { return false; }
    public boolean supportsIntegrityEnhancementFacility() throws SQLException { return false; }
    public boolean supportsLikeEscapeClause() throws SQLException { return false; }
    public boolean supportsLimitedOuterJoins() throws SQLException { return true; }
    public boolean supportsMixedCaseIdentifiers() throws SQLException { return false; }
    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException { return false; }
    public boolean supportsMultipleOpenResults() throws SQLException { return false; }
    public boolean supportsMultipleResultSets() throws SQLException { return false; }
    public boolean supportsMultipleTransactions() throws SQLException { return false; }
    public boolean supportsNamedParameters() throws SQLException { return false; }
    public boolean supportsNonNullableColumns() throws SQLException { return true; }
    public boolean supportsOpenCursorsAcrossCommit() throws SQLException { return false; }
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException { return false; }
    public boolean supportsOpenStatementsAcrossCommit() throws SQLException { return false; }
    public boolean supportsOpenStatementsAcrossRollback() throws SQLException { return false; }
    public boolean supportsOrderByUnrelated() throws SQLException { return true; }
    public boolean supportsOuterJoins() throws SQLException { return true; }
    public boolean supportsPositionedDelete() throws SQLException { return false; }
    public boolean supportsPositionedUpdate() throws SQLException { return false; }
    public boolean supportsSavepoints() throws SQLException { return false; }
    public boolean supportsSchemasInDataManipulation() throws SQLException { return false; }
    public boolean supportsSchemasInIndexDefinitions() throws SQLException { return false; }
    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException { return false; }
    public boolean supportsSchemasInProcedureCalls() throws SQLException { return false; }
    public boolean supportsSchemasInTableDefinitions() throws SQLException { return false; }
    public boolean supportsSelectForUpdate() throws SQLException { return false; }
    public boolean supportsStatementPooling() throws SQLException { return false; }
    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException { return false; }
    public boolean supportsStoredProcedures() throws SQLException { return false; }
    public boolean supportsSubqueriesInComparisons() throws SQLException { return false; }
    public boolean supportsSubqueriesInExists() throws SQLException { return false; }
    public boolean supportsSubqueriesInIns() throws SQLException { return false; }
    public boolean supportsSubqueriesInQuantifieds() throws SQLException { return false; }
    public boolean supportsTransactions() throws SQLException { return false; }
    public boolean supportsUnion() throws SQLException { return false; }
    public boolean supportsUnionAll() throws SQLException { return false; }
    public boolean updatesAreDetected(int a0) throws SQLException { return false; }
    public boolean usesLocalFilePerTable() throws SQLException { return false; }
    public boolean usesLocalFiles() throws SQLException { return false; }
}
