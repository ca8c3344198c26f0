package ElreTra;

/**
 * * or table.* in a select list: all the columns (of the table), in their order.
 */
public class UnionItem extends ColumnItem {
    public UnionItem(String tableName) {
        super(tableName, "*");
    }

    @Override
    public Object evaluate(Row row) throws Exception {
        throw QueryErrors.create("'{0}' stands for several columns and has no single value.", this);
    }
}
