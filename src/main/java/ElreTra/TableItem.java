package ElreTra;

/**
 * A table named in the statement, with its alias if it has one.
 */
public class TableItem extends TreeNode {
    private final String name;
    private final String alias;

    public TableItem(String name, String alias) {
        this.name = name;
        this.alias = alias;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    /** What qualifies the table's columns: the alias, or else the name. */
    public String getQualifier() {
        return alias != null ? alias : name;
    }

    @Override
    public String toString() {
        return alias == null ? name : name + " " + alias;
    }
}
