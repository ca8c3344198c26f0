package ElreTra;

/**
 * A relation table read as its parent's records with their child collection (IssueLabels: each
 * issue's labels): the parent and child entities of the junction and the table itself.
 */
public class ParentCollection {
    public final String parentName;
    public final String childName;
    public final TableRef tableRef;

    private ParentCollection(String parentName, String childName, TableRef tableRef) {
        this.parentName = parentName;
        this.childName = childName;
        this.tableRef = tableRef;
    }

    /** The statement's table as a parent collection, or null when it is no relation table. */
    public static ParentCollection detect(SelectRequest statement, QueryContext context) throws QueryException {
        TableInfo t = ColumnLookup.resolveTable(context, null, null, statement.getTable().getName(), true, true);
        String parent = t.getProperty("other:junctionparententity");
        String child = t.getProperty("other:junctionchildentity");
        if (SettingsUtils.isEmpty(parent) || SettingsUtils.isEmpty(child)) {
            return null;
        }
        return new ParentCollection(parent, child, new TableRef(t.getCatalog(), t.getSchema(), t.getName()));
    }

    /** Where a table is: catalog, schema and name. */
    public static class TableRef {
        private final String catalog;
        private final String schema;
        private final String table;

        TableRef(String catalog, String schema, String table) {
            this.catalog = catalog;
            this.schema = schema;
            this.table = table;
        }

        public String getCatalog() {
            return catalog;
        }

        public String getSchema() {
            return schema;
        }

        public String getTable() {
            return table;
        }
    }
}
