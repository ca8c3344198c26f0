package ElreTra;

/**
 * A join of a relation's parent and child entities read through the relation table as the
 * parent's records with their child collection (each issue's labels): the two entities and the table.
 */
public class ParentCollection {
    public final String parentName;
    public final String childName;
    public final TableInfo tableRef;

    private ParentCollection(String parentName, String childName, TableInfo tableRef) {
        this.parentName = parentName;
        this.childName = childName;
        this.tableRef = tableRef;
    }

    /**
     * The relation table whose parent and child entities the statement joins (FROM Issue JOIN
     * IssueLabel: IssueLabels), read as one nested collection; null for any other statement.
     */
    public static ParentCollection detect(SelectRequest statement, QueryContext context) throws QueryException {
        if (statement.getJoinTable() == null) {
            return null;
        }
        String parent = statement.getTable().getName();
        String child = statement.getJoinTable().getName();
        try {
            for (TableInfo t : SchemaLoader.forConnection(context.getSession()).getTables(null, null, null)) {
                if (SettingsUtils.equalsIgnoreCase(parent, t.getProperty("other:junctionparententity"))
                        && SettingsUtils.equalsIgnoreCase(child, t.getProperty("other:junctionchildentity"))) {
                    return new ParentCollection(parent, child, t);
                }
            }
        } catch (QueryException e) {
            throw e;
        } catch (Exception e) {
            throw new QueryException("SCHEMA", SettingsUtils.getMessage(e), e);
        }
        return null;
    }
}
