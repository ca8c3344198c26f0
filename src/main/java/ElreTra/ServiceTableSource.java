/*
 * Serves one table's rows for one side of a SELECT. It cuts the statement down to a single-table
 * request, hands that request to PagingQueryBuilder, and streams the GraphQL response pages
 * through an iterator. getRows also changes the caller's statement: each WHERE conjunct that the
 * request took, and that the filter builder did not report as unhandled, is removed from it, so
 * the engine tests only what remains. The Pages iterator shares the QueryContext and a map of page
 * tokens per nesting level across calls. Each response sets the tokens for the next request, and
 * every page after the first gets a newly made builder.
 */
package ElreTra;

import com.google.gson.JsonElement;

import java.sql.Date;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * The connection's tables as the service holds them: the columns of its discovered schema, the rows
 * read through GraphQL (PagingQueryBuilder) page after page as the engine takes them. The request
 * holds the statement's conditions on the table that the filter builder can express, which then
 * leave the statement's WHERE (the engine tests the rest), and its ORDER BY and LIMIT when all of the
 * statement is in it. A joined table gets conditions only for an INNER JOIN, order and limit never.
 */
public class ServiceTableSource implements TableSource {
    /**
     * Context that the schema is loaded for, and that each QueryContext and ServiceConnection made
     * here is built on.
     */
    private final ConnectionContext connection;

    public ServiceTableSource(ConnectionContext connection) {
        this.connection = connection;
    }

    @Override
    public ColumnInfo[] getColumns(String table) throws Exception {
        SchemaLoader schema = SchemaLoader.forConnection(connection);
        // A table the schema does not know gives null rather than an empty array.
        return schema.getTable(null, null, table) == null ? null : schema.getColumns(null, null, table);
    }

    @Override
    public Iterator<Object[]> getRows(String table, SelectRequest statement) throws Exception {
        // The table counts as the statement's first table when its name matches in any case;
        // otherwise it is taken as the joined one.
        boolean first = SettingsUtils.equalsIgnoreCase(table, statement.getTable().getName());
        TableItem item = first ? statement.getTable() : statement.getJoinTable();
        ColumnInfo[] columns = getColumns(table);
        QueryContext context = new QueryContext(connection);
        context.addTable(item, columns);
        SelectRequest request = new SelectRequest(item);
        context.setStatement(request);
        // The request selects every column of this table found anywhere in the statement's tree,
        // plus any plain * or a t.* whose qualifier matches.
        request.setItems(columnsOf(statement, item));
        List<Expression> conditions = new ArrayList<>();
        split(statement.getWhere(), conditions);
        for (Expression c : conditions) {
            int used = columnsOf(c, null).size();
            // A conjunct goes to the service only when it names at least one column and every
            // column it names belongs to this table. For the joined table this happens only under
            // INNER JOIN, because filtering the joined side of a LEFT JOIN before joining would
            // give other rows than the WHERE does.
            if ((first || statement.getJoinType() == JoinType.INNER) && used > 0 && columnsOf(c, item).size() == used) {
                request.setWhere(and(request.getWhere(), c));
            }
        }
        // ORDER BY is passed on only for a single table, since the service's order of one side
        // says nothing of the order of the joined result.
        if (statement.getJoinTable() == null) {
            request.getOrderBy().addAll(statement.getOrderBy());
        }
        PagingQueryBuilder builder = new PagingQueryBuilder(context);
        builder.initialize();
        List<Expression> pushed = new ArrayList<>();
        split(request.getWhere(), pushed);
        // The filter builder has listed the conditions it cannot express once initialize has run;
        // those drop out of pushed and so stay in the statement.
        builder.filterBuilder.unhandledConditions.forEach(c -> pushed.remove(c.getExpression()));
        // removeAll matches with the expressions' equals. For example, WHERE a = 1 AND b LIKE 'x%'
        // with the LIKE unhandled leaves only b LIKE 'x%' for the engine.
        conditions.removeAll(pushed);
        Expression rest = null;
        for (Expression c : conditions) {
            rest = and(rest, c);
        }
        // The caller's statement is changed in place: its WHERE now holds only the conjuncts not
        // pushed, or null when all were pushed.
        statement.setWhere(rest);
        // The limit goes to the service only when the service does all the filtering and the
        // sorting for a single table. Otherwise -1 asks for no limit, since the engine must still
        // drop or reorder rows before counting them.
        request.setLimit(rest == null && statement.getJoinTable() == null && builder.sortApplied ? statement.getLimit() : -1);
        Pages pages = new Pages(context, builder, columns);
        // The first page is read here, so a failing first request comes out of getRows as a
        // checked exception rather than later out of hasNext.
        pages.readPage();
        return pages;
    }

    private static Expression and(Expression a, Expression b) {
        // A null left side gives the right side unchanged, so folding a list from null builds a
        // left-deep chain: [a, b, c] gives (a AND b) AND c.
        return a == null ? b : new LogicalExpression(a, LogicalOperator.And, b);
    }

    private static void split(Expression where, List<Expression> conditions) {
        // Flattens nested ANDs into their conjuncts from left to right; OR and NOT stay whole, and
        // null adds nothing. For example, (a AND b) AND (c OR d) gives [a, b, c OR d].
        if (where instanceof LogicalExpression && ((LogicalExpression) where).getOperator() == LogicalOperator.And) {
            split(((LogicalExpression) where).getLeft(), conditions);
            split(((LogicalExpression) where).getRight(), conditions);
        } else if (where != null) {
            conditions.add(where);
        }
    }

    /** The columns under the node of the table (of any table when null), and the * that stand for its columns. */
    private static ItemList<SelectItem> columnsOf(TreeNode node, TableItem table) throws Exception {
        ItemList<SelectItem> items = new ItemList<>();
        new TreeTransformer() {
            @Override
            protected TreeNode transform(TreeNode n) throws Exception {
                ColumnReference c = n instanceof ColumnItem ? ((ColumnItem) n).getColumn() : null;
                String q = n instanceof UnionItem ? ((UnionItem) n).getTableName() : null;
                // A plain * counts for any table. A t.* counts only for a given table whose
                // qualifier matches in any case. A column counts when no table is given, and
                // otherwise only when its reference points to that very TableItem object.
                if (n instanceof UnionItem ? q == null || table != null && SettingsUtils.equalsIgnoreCase(q, table.getQualifier())
                        : n instanceof ColumnItem && (table == null || c != null && c.getTable() == table)) {
                    items.add((SelectItem) n);
                }
                return super.transform(n);
            }
        }.transform(node);
        return items;
    }

    /** The rows of the pages, the next page read when the engine has taken those before. */
    private final class Pages implements Iterator<Object[]> {
        private final QueryContext context;
        private final ColumnInfo[] columns;
        /**
         * Taken from the request once; a negative value means no limit, and 0 makes hasNext false
         * from the start.
         */
        private final int limit;
        /**
         * Page token per nesting level, sent with each request so that the service goes on where
         * the last page stopped.
         */
        private final Map<Integer, String> cursors = new HashMap<>();
        private QueryBuilderBase builder;
        /**
         * Rows of the current page; index is the next one to hand out, and count is how many have
         * been handed out over all pages.
         */
        private List<Object[]> rows = new ArrayList<>();
        private int index;
        private int count;
        /**
         * Set once no level of the last response has a further page.
         */
        private boolean done;

        Pages(QueryContext context, QueryBuilderBase builder, ColumnInfo[] columns) {
            this.context = context;
            this.builder = builder;
            this.columns = columns;
            this.limit = context.getStatement().getLimit();
        }

        @Override
        public boolean hasNext() {
            try {
                // Loops because a page may hold no rows while later pages do; no more pages are
                // read once the limit is reached.
                while (index == rows.size() && !done && (limit < 0 || count < limit)) {
                    readPage();
                }
            } catch (QueryException e) {
                // Iterator methods cannot throw checked exceptions, so the query failure is
                // wrapped, keeping its message and cause.
                throw new IllegalStateException(e.getMessage(), e);
            }
            return index < rows.size() && (limit < 0 || count < limit);
        }

        @Override
        public Object[] next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // Only next raises count, so the limit counts rows handed out, not rows read.
            count++;
            return rows.get(index++);
        }

        /** Reads the next page, and keeps the cursors of the one after it: the deepest level that has more moves on. */
        void readPage() throws QueryException {
            // The builder is cleared after every read, so each later page gets a builder made
            // afresh from the shared context.
            if (builder == null) {
                builder = new PagingQueryBuilder(context);
                builder.initialize();
            }
            JsonElement document = new ServiceConnection(connection).execute(builder.buildRequest(cursors));
            rows = new ArrayList<>();
            index = 0;
            // The row starts as all nulls and each depth fills its own columns; reading starts at
            // the shallowest node path.
            read(document.getAsJsonObject().get("data"), "", builder.nodePaths.keySet().stream().min(Integer::compare).orElse(1), new Object[columns.length]);
            Map<String, String> values = new HashMap<>();
            // For each response mapping, the first non-null JSON value at its path is kept as text
            // under the mapping's name. The loop below reads these values as continuePagination_
            // and nextPageToken_ followed by the level number.
            builder.responseMappings.forEach((path, name) -> PathList.select(document, path).stream().filter(e -> !e.isJsonNull()).findFirst()
                    .ifPresent(e -> values.put(name, e.getAsString())));
            int next = -1;
            for (int d : builder.levelPaths.keySet()) {
                // The chosen level is the last one, in the key set's order, whose
                // continuePagination_ is true and that has a nextPageToken_; it stays -1 when
                // there is none.
                next = SettingsUtils.toBoolean(values.get("continuePagination_" + d), false) && values.containsKey("nextPageToken_" + d) ? d : next;
            }
            // Copy for the lambda below, which needs an effectively final variable.
            int level = next;
            // Tokens of deeper levels are dropped so that those levels start again from their
            // first page. With levels 1 and 2, when only level 1 continues, level 2's token goes
            // and level 1 gets the new token.
            cursors.keySet().removeIf(d -> d > level);
            cursors.put(next, values.get("nextPageToken_" + next));
            // When no level continues, the iterator ends after this page's rows.
            done = next < 0;
            builder = null;
        }

        /** Adds the rows under the records of the depth, below the parent records at the parent path. */
        private void read(JsonElement parent, String parentPath, int depth, Object[] row) {
            String path = builder.nodePaths.get(depth);
            // Node paths run from the data root, so below the top the parent's path and the one
            // separator after it are cut off. A parent at a/b and a path a/b/c select c under each
            // parent record.
            for (JsonElement node : PathList.select(parent, parentPath.isEmpty() ? path : path.substring(parentPath.length() + 1))) {
                // Each record fills its own copy, so sibling records do not overwrite each other
                // and the parent's values carry into every child row.
                Object[] values = row.clone();
                for (int i = 0; i < columns.length; i++) {
                    String name = columns[i].getName();
                    // A column is filled only at its own depth (other:depth, default 1) and only
                    // when the builder selected it, so the other columns stay null.
                    if (SettingsUtils.toInt(columns[i].getProperty("other:depth"), 1) == depth && builder.selected.stream().anyMatch(c -> c.getName().equalsIgnoreCase(name))) {
                        JsonElement v = node;
                        for (String step : columns[i].getProperty("other:relativePath").split("/")) {
                            // A step into a missing key or into a non-object gives null, and the
                            // value stays null for the rest of the path.
                            v = v != null && v.isJsonObject() ? v.getAsJsonObject().get(step) : null;
                        }
                        values[i] = value(v, columns[i].getSqlType());
                    }
                }
                // Rows come only from the deepest level, so a record with no child records yields
                // no row at all.
                if (builder.nodePaths.containsKey(depth + 1)) {
                    read(node, path, depth + 1, values);
                } else {
                    rows.add(values);
                }
            }
        }
    }

    /** The JSON value as the column's SQL type has it; objects and arrays as their JSON text. */
    private static Object value(JsonElement v, int sqlType) {
        // A missing value and JSON null both give SQL NULL.
        if (v == null || v.isJsonNull() || !v.isJsonPrimitive()) {
            return v == null || v.isJsonNull() ? null : v.toString();
        }
        String s = v.getAsString();
        // DATE keeps only the first ten characters, so a full date-time text also reads as a date.
        // TIMESTAMP needs an offset such as Z in the text, and any type not listed stays text.
        return sqlType == Types.DOUBLE ? (Object) v.getAsDouble() : sqlType == Types.INTEGER ? (Object) v.getAsInt() : sqlType == Types.BIGINT ? (Object) v.getAsLong()
                : sqlType == Types.DECIMAL ? v.getAsBigDecimal() : sqlType == Types.BOOLEAN ? (Object) v.getAsBoolean() : sqlType == Types.DATE ? Date.valueOf(s.substring(0, 10))
                : sqlType == Types.TIMESTAMP ? Timestamp.from(OffsetDateTime.parse(s).toInstant()) : s;
    }
}
