/*
 * Runs statements over the connection's TableSource and turns the rows into a QueryResult. execute
 * puts the left table's columns, then the joined table's, into one QueryContext. It expands the
 * select list, binds names against that context, and streams the left rows through the optional
 * merge join and the WHERE test. It then sorts, trims to the limit and evaluates each select item
 * per row. The class holds no state; INSERT, UPDATE and DELETE are passed on whole to modify.
 */
package ElreTra;

import core.QueryResult;
import core.ResultSchema;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs a parsed SELECT over the rows of the connection's TableSource: the join, WHERE, ORDER BY,
 * LIMIT (and the statement's MaxRows), then the select list.
 */
public final class QueryEngine {
    private QueryEngine() {
    }

    /**
     * Runs an INSERT, UPDATE or DELETE through the modifier for its table (ManyToManyArrayModifier,
     * which handles plain tables and associations alike): the rows the mutations gave back.
     */
    public static List<ModifyResultRow> modify(QueryStatement statement, ConnectionContext connection) throws Exception {
        String name = statement.getRequest().getTable().getName();
        // The table is looked up in the connection's schema, so a name that isn't there fails
        // before any mutation is built.
        TableInfo table = SchemaLoader.forConnection(connection).getTable(null, null, name);
        if (table == null) {
            throw QueryErrors.create("Unknown table '{0}'.", name);
        }
        return new ManyToManyArrayModifier().execute(new PlanNode(table), statement, connection);
    }

    /**
     * maxRows of zero or less sets no cap; a positive one can only lower the statement's LIMIT.
     */
    public static QueryResult execute(QueryStatement statement, ConnectionContext connection, int maxRows) throws Exception {
        if (statement.getOperation() != OperationType.SELECT) {
            throw QueryErrors.create("{0} statements return no rows.", statement.getOperation());
        }
        SelectRequest request = statement.getRequest();
        TableSource source = connection.getTableSource();
        if (source == null) {
            throw QueryErrors.create("No table source is set on the connection: its tables can't be read.");
        }
        QueryContext context = new QueryContext(connection);
        TableItem table = request.getTable();
        TableItem joined = request.getJoinTable();
        // The joined table's columns follow the left ones, so a column index below leftWidth is
        // the left table's and any other is the right table's.
        int leftWidth = addTable(source, table, context);
        int rightWidth = joined == null ? 0 : addTable(source, joined, context);
        // The list is expanded before anything is resolved, since * and table.* need the context's
        // columns, which are there from this point on.
        List<SelectItem> items = selectList(request, context);
        for (SelectItem item : items) {
            context.resolve(item);
        }
        if (request.getWhere() != null) {
            context.resolve(request.getWhere());
        }
        // Aliases are substituted inside orderBy before these nodes are resolved; otherwise an
        // alias would be looked up as an unknown column.
        for (SortRequest sort : orderBy(request, items)) {
            context.resolve(sort);
        }
        MergeJoinOperator join = joined == null ? null : prepareJoin(source, request, context, leftWidth, rightWidth);

        int limit = request.getLimit();
        // LIMIT 10 with maxRows 5 gives 5; no LIMIT (-1) with maxRows 20 gives 20; LIMIT 10 with
        // maxRows 0 stays 10.
        if (maxRows > 0 && (limit < 0 || maxRows < limit)) {
            limit = maxRows;
        }
        boolean sorted = !request.getOrderBy().isEmpty();
        List<Row> rows = new ArrayList<>();
        List<Row> pairs = new ArrayList<>();
        Iterator<Object[]> input = source.getRows(table.getName(), request);
        // Reading stops early only when unsorted, since with ORDER BY any later row may belong in
        // the first limit rows.
        while (input.hasNext() && (sorted || limit < 0 || rows.size() < limit)) {
            Row row = new Row(context, input.next());
            // The list is reused for each input row; the join adds every pair for the row, and no
            // pair when an inner join finds no match.
            pairs.clear();
            if (join == null) {
                pairs.add(row);
            } else {
                join.collectRows(row, pairs);
            }
            for (Row pair : pairs) {
                if (matches(request.getWhere(), pair)) {
                    rows.add(pair);
                }
            }
        }
        // The rows are sorted only after WHERE has dropped what it drops, so only kept rows are
        // ordered.
        if (sorted) {
            PartialOrderBuffer buffer = new PartialOrderBuffer();
            buffer.configure(List.of(new OrderByList(new ArrayList<>(), true), new OrderByList(request.getOrderBy(), false)), context);
            rows = buffer.sortRows(rows, true);
        }
        // This trim is still needed when unsorted, because one left row can give several joined
        // pairs and push rows past the limit within a single pass.
        if (limit >= 0 && rows.size() > limit) {
            rows = rows.subList(0, limit);
        }

        List<Object[]> result = new ArrayList<>();
        for (Row row : rows) {
            Object[] values = new Object[items.size()];
            for (int i = 0; i < values.length; i++) {
                // Items are evaluated on the joined row, so a right-table column reads its value
                // from past the left table's width.
                values[i] = items.get(i).evaluate(row);
            }
            result.add(values);
        }
        return new QueryResult(resultColumns(items), result.iterator(), new ResultSchema(null, null));
    }

    /** WHERE on the row, through the terms of Evaluation: only TRUE keeps it. */
    private static boolean matches(Expression where, Row row) throws Exception {
        if (where == null) {
            return true;
        }
        Evaluation evaluation = where.toEvaluation(row, false);
        evaluation.evaluate();
        return evaluation.isTrue();
    }

    private static int addTable(TableSource source, TableItem table, QueryContext context) throws Exception {
        // A null column array marks a table the source doesn't know.
        ColumnInfo[] columns = source.getColumns(table.getName());
        if (columns == null) {
            throw QueryErrors.create("Unknown table '{0}'.", table.getName());
        }
        context.addTable(table, columns);
        return columns.length;
    }

    /** The select list with * and table.* replaced by the columns they stand for. */
    private static List<SelectItem> selectList(SelectRequest request, QueryContext context) throws QueryException {
        List<SelectItem> items = new ArrayList<>();
        for (SelectItem item : request.getItems()) {
            if (!(item instanceof UnionItem)) {
                items.add(item);
                continue;
            }
            // A bare * has no qualifier and takes every column of both tables; table.* takes only
            // the columns whose table's qualifier matches.
            String qualifier = ((UnionItem) item).getTableName();
            int before = items.size();
            for (ColumnReference column : context.getColumns()) {
                TableItem table = column.getTable();
                if (qualifier == null || SettingsUtils.equalsIgnoreCase(qualifier, table.getQualifier())) {
                    items.add((SelectItem) column.toExpression());
                }
            }
            // Nothing added means the qualifier matched no table, as with x.* when no table is
            // called x.
            if (items.size() == before) {
                throw QueryErrors.create("Unknown table '{0}' in '{1}'.", qualifier, item);
            }
        }
        return items;
    }

    /** ORDER BY, where an unqualified name that is a select item's alias stands for that item's expression. */
    private static List<SortRequest> orderBy(SelectRequest request, List<SelectItem> items) throws Exception {
        for (SortRequest sort : request.getOrderBy()) {
            Expression e = sort.getExpression();
            // Only unqualified names can be aliases; the first item with that alias wins, and the
            // sort node is rewritten in place.
            if (e instanceof ColumnItem && ((ColumnItem) e).getTableName() == null) {
                for (SelectItem item : items) {
                    if (SettingsUtils.equalsIgnoreCase(item.getAlias(), ((ColumnItem) e).getName())) {
                        new SubstitutingTransformer(e, item.getExpression()).transform(sort);
                        break;
                    }
                }
            }
        }
        return request.getOrderBy();
    }

    /**
     * The join of the right table's buffered rows. An ON of equalities between the two tables'
     * columns sets up the merge join's master keys; any other ON is tested on each pair.
     */
    private static MergeJoinOperator prepareJoin(TableSource source, SelectRequest request, QueryContext context, int leftWidth, int rightWidth)
            throws Exception {
        Expression on = request.getJoinCondition();
        // ON is bound against both tables' columns, so each name in it finds its table and index.
        context.resolve(on);
        List<Row> rightRows = new ArrayList<>();
        // The right table is read in full once, and each pair of left and right rows is matched
        // against these buffered rows.
        for (Iterator<Object[]> it = source.getRows(request.getJoinTable().getName(), request); it.hasNext();) {
            rightRows.add(new Row(context, it.next()));
        }
        List<ColumnReference> masterKeys = new ArrayList<>();
        JoinConjunction conjunction = new JoinConjunction(context.getColumns());
        boolean equalities = addEqualities(on, leftWidth, masterKeys, conjunction);
        MergeJoinOperator join = new MergeJoinOperator(masterKeys, context);
        if (equalities) {
            join.setInputs(request.getJoinType(), leftWidth, rightWidth, rightRows, null);
            join.setupMasterKeys(conjunction, leftWidth);
        } else {
            // A single comparison becomes a ComparisonCondition; any other ON is taken as a
            // LogicalExpression.
            Condition condition = on instanceof ComparisonExpression ? new ComparisonCondition((ComparisonExpression) on, null, null, false)
                    : new ConjunctionCondition((LogicalExpression) on, null, null, false);
            join.setInputs(request.getJoinType(), leftWidth, rightWidth, rightRows, condition);
        }
        return join;
    }

    /** Adds the equalities of an AND chain, each with the left table's column on its left; false for anything else. */
    private static boolean addEqualities(Expression on, int leftWidth, List<ColumnReference> masterKeys, JoinConjunction conjunction) {
        if (on instanceof LogicalExpression && ((LogicalExpression) on).getOperator() == LogicalOperator.And) {
            LogicalExpression and = (LogicalExpression) on;
            // The && stops at the first term that isn't a usable equality, and the whole ON then
            // falls back to the tested condition.
            return addEqualities(and.getLeft(), leftWidth, masterKeys, conjunction) && addEqualities(and.getRight(), leftWidth, masterKeys, conjunction);
        }
        if (!(on instanceof ComparisonExpression) || ((ComparisonExpression) on).getOperator() != ComparisonOperator.EQUAL) {
            return false;
        }
        ColumnReference a = ((ComparisonExpression) on).getLeft().getColumn();
        ColumnReference b = ((ComparisonExpression) on).getRight().getColumn();
        // Both sides must be columns from different tables: with leftWidth 3, indexes 1 and 4
        // qualify, while 1 and 2 don't.
        if (a == null || b == null || (a.getIndex() < leftWidth) == (b.getIndex() < leftWidth)) {
            return false;
        }
        ColumnReference master = a.getIndex() < leftWidth ? a : b;
        // The right column is copied before its index is moved, since the original stays in the
        // context: index 4 with leftWidth 3 becomes 1 in the right row.
        ColumnReference key = master == a ? b.copy() : a.copy();
        key.setIndex(key.getIndex() - leftWidth);
        // A left column equated to several right columns is kept as a master key only once.
        if (!masterKeys.contains(master)) {
            masterKeys.add(master);
        }
        // Each equality gets its own group, stored under its right-table column.
        EqualityGroup group = new EqualityGroup();
        group.add(new ComparisonExpression(master.toExpression(), ComparisonOperator.EQUAL, key.toExpression()));
        ConditionList list = new ConditionList();
        list.add(group);
        conjunction.put(new JoinSource(key), list);
        return true;
    }

    /** The result's columns: a column keeps its description under its label; other items are typed by what they give. */
    private static ColumnInfo[] resultColumns(List<SelectItem> items) {
        ColumnInfo[] columns = new ColumnInfo[items.size()];
        for (int i = 0; i < columns.length; i++) {
            SelectItem item = items.get(i);
            // The alias wins over the item's name, so SELECT a AS b is labelled b.
            String label = item.getAlias() != null ? item.getAlias() : item.getName();
            ColumnReference column = item.getColumn();
            Expression e = item.getExpression();
            if (column != null) {
                ColumnInfo c = column.getColumnInfo();
                columns[i] = new ColumnInfo(label, c.getTableName(), c.getSqlType(), c.getTypeName(), c.getColumnSize(), c.isNullable());
            } else if (e instanceof FunctionCall) {
                int type = ((FunctionCall) e).getFunction().getReturnType();
                // Function results are INTEGER with a size of 10 or VARCHAR with a size of 2000,
                // chosen by the function's return type.
                columns[i] = new ColumnInfo(label, null, type, type == Types.INTEGER ? "INTEGER" : "VARCHAR", type == Types.INTEGER ? 10 : 2000, true);
            } else {
                // Numeric literals become DECIMAL with precision 38; string literals and any other
                // expression are typed VARCHAR with a size of 2000.
                boolean number = e instanceof LiteralItem && ((LiteralItem) e).getType() == LiteralType.NUMBER;
                columns[i] = new ColumnInfo(label, null, number ? Types.DECIMAL : Types.VARCHAR, number ? "DECIMAL" : "VARCHAR", number ? 38 : 2000, true);
            }
        }
        return columns;
    }
}
