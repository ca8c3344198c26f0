package ElreTra;

import java.util.ArrayList;
import java.util.List;

/**
 * The context of a running query: the connection it runs on and the columns of its rows (the
 * columns of its table, then those of the table it joins), to which it binds the statement's
 * column names and function calls.
 */
public class QueryContext {
    private final ConnectionContext session;
    private final List<ColumnReference> columns = new ArrayList<>();
    private SelectRequest statement;

    public QueryContext(ConnectionContext session) {
        this.session = session;
    }

    public ConnectionContext getSession() {
        return session;
    }

    /** The statement a query builder turns into a request. */
    public SelectRequest getStatement() {
        return statement;
    }

    public void setStatement(SelectRequest statement) {
        this.statement = statement;
    }

    public List<ColumnReference> getColumns() {
        return columns;
    }

    /** Adds the table's columns after those already there. */
    void addTable(TableItem table, ColumnInfo[] tableColumns) {
        for (ColumnInfo column : tableColumns) {
            columns.add(new ColumnReference(table, column, columns.size()));
        }
    }

    /** The column of the name, qualified with a table's name or alias or not at all. */
    ColumnReference findColumn(String qualifier, String name) throws QueryException {
        ColumnReference found = null;
        for (ColumnReference column : columns) {
            TableItem table = column.getTable();
            boolean inTable = qualifier == null || SettingsUtils.equalsIgnoreCase(qualifier, table.getQualifier())
                    || (table.getAlias() == null && SettingsUtils.equalsIgnoreCase(qualifier, table.getName()));
            if (inTable && SettingsUtils.equalsIgnoreCase(name, column.getColumnName())) {
                if (found != null) {
                    throw QueryErrors.create("The column name '{0}' is ambiguous: qualify it with its table.", name);
                }
                found = column;
            }
        }
        if (found == null) {
            throw QueryErrors.create("Unknown column '{0}'.", qualifier == null ? name : qualifier + "." + name);
        }
        return found;
    }

    /** Binds the column names and function calls under the node. */
    void resolve(TreeNode node) throws Exception {
        new TreeTransformer() {
            @Override
            protected TreeNode transform(TreeNode n) throws Exception {
                if (n instanceof ColumnItem && !(n instanceof UnionItem)) {
                    ColumnItem item = (ColumnItem) n;
                    item.setColumn(findColumn(item.getTableName(), item.getName()));
                } else if (n instanceof FunctionCall) {
                    ((FunctionCall) n).bind();
                }
                return super.transform(n);
            }
        }.transform(node);
    }
}
