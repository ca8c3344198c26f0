package ElreTra;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.sql.Date;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * The connection's tables as the service holds them: the columns of its discovered schema, the rows
 * read through GraphQL page after page (PagingQueryBuilder), as the engine takes them. The request
 * holds the statement's conditions on the table that the filter builder can express, which then
 * leave the statement's WHERE (the engine tests the rest); its ORDER BY; and its LIMIT when all of
 * the statement is in the request. Conditions go into a joined table's request only for an INNER
 * JOIN, order and limit only without a join.
 */
public class ServiceTableSource implements TableSource {
    private final ConnectionContext connection;

    public ServiceTableSource(ConnectionContext connection) {
        this.connection = connection;
    }

    @Override
    public ColumnInfo[] getColumns(String table) throws Exception {
        SchemaLoader schema = SchemaLoader.forConnection(connection);
        return schema.getTable(null, null, table) == null ? null : schema.getColumns(null, null, table);
    }

    @Override
    public Iterator<Object[]> getRows(String table, SelectRequest statement) throws Exception {
        boolean first = SettingsUtils.equalsIgnoreCase(table, statement.getTable().getName());
        TableItem item = first ? statement.getTable() : statement.getJoinTable();
        ColumnInfo[] columns = getColumns(table);
        QueryContext context = new QueryContext(connection);
        context.addTable(item, columns);
        SelectRequest request = new SelectRequest(item);
        context.setStatement(request);
        ItemList<SelectItem> items = new ItemList<>();
        collectColumns(statement, item, items);
        request.setItems(items);
        List<Expression> conditions = new ArrayList<>();
        List<Expression> offered = new ArrayList<>();
        split(statement.getWhere(), conditions);
        for (Expression c : conditions) {
            ItemList<SelectItem> used = new ItemList<>();
            collectColumns(c, null, used);
            if ((first || statement.getJoinType() == JoinType.INNER) && used.size() > 0 && onlyOf(used, item)) {
                offered.add(c);
                request.setWhere(request.getWhere() == null ? c : new LogicalExpression(request.getWhere(), LogicalOperator.And, c));
            }
        }
        if (statement.getJoinTable() == null) {
            request.getOrderBy().addAll(statement.getOrderBy());
        }
        PagingQueryBuilder builder = new PagingQueryBuilder(context);
        builder.initialize();
        for (Condition c : builder.filterBuilder.unhandledConditions) {
            offered.remove(c.getExpression());
        }
        Expression rest = null;
        for (Expression c : conditions) {
            if (!offered.contains(c)) {
                rest = rest == null ? c : new LogicalExpression(rest, LogicalOperator.And, c);
            }
        }
        statement.setWhere(rest);
        boolean all = rest == null && statement.getJoinTable() == null && builder.sortApplied;
        request.setLimit(all ? statement.getLimit() : -1);
        Pages pages = new Pages(context, builder, columns, request.getLimit());
        pages.readPage();
        return pages;
    }

    /** Splits the AND-ed conditions. */
    private static void split(Expression where, List<Expression> conditions) {
        if (where instanceof LogicalExpression && ((LogicalExpression) where).getOperator() == LogicalOperator.And) {
            split(((LogicalExpression) where).getLeft(), conditions);
            split(((LogicalExpression) where).getRight(), conditions);
        } else if (where != null) {
            conditions.add(where);
        }
    }

    /** Adds the columns under the node that are of the table (all of them when null), and the * that stand for its columns. */
    private static void collectColumns(TreeNode node, TableItem table, ItemList<SelectItem> items) throws Exception {
        new TreeTransformer() {
            @Override
            protected TreeNode transform(TreeNode n) throws Exception {
                if (n instanceof UnionItem) {
                    String q = ((UnionItem) n).getTableName();
                    if (q == null || table != null && SettingsUtils.equalsIgnoreCase(q, table.getQualifier())) {
                        items.add((UnionItem) n);
                    }
                } else if (n instanceof ColumnItem && (table == null || ((ColumnItem) n).getColumn() != null && ((ColumnItem) n).getColumn().getTable() == table)) {
                    items.add((ColumnItem) n);
                }
                return super.transform(n);
            }
        }.transform(node);
    }

    private static boolean onlyOf(ItemList<SelectItem> used, TableItem table) {
        for (SelectItem c : used) {
            if (c.getColumn() == null || c.getColumn().getTable() != table) {
                return false;
            }
        }
        return true;
    }

    /** The rows of the pages, the next page read when the engine has taken those before. */
    private final class Pages implements Iterator<Object[]> {
        private final QueryContext context;
        private final ColumnInfo[] columns;
        private final int limit;
        private final Map<Integer, String> cursors = new HashMap<>();
        private QueryBuilderBase builder;
        private boolean done;
        private List<Object[]> rows = new ArrayList<>();
        private int index;
        private int count;

        Pages(QueryContext context, QueryBuilderBase builder, ColumnInfo[] columns, int limit) {
            this.context = context;
            this.builder = builder;
            this.columns = columns;
            this.limit = limit;
        }

        @Override
        public boolean hasNext() {
            try {
                while (index == rows.size() && !done && (limit < 0 || count < limit)) {
                    readPage();
                }
            } catch (QueryException e) {
                throw new IllegalStateException(e);
            }
            return index < rows.size() && (limit < 0 || count < limit);
        }

        @Override
        public Object[] next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            count++;
            return rows.get(index++);
        }

        /** Reads the next page, and sets the cursors of the one after it (none when it was the last). */
        void readPage() throws QueryException {
            if (builder == null) {
                builder = new PagingQueryBuilder(context);
                builder.initialize();
            }
            String body = new ServiceConnection(connection).post(builder.buildRequest(cursors));
            JsonElement document;
            try {
                document = JsonParser.parseString(body);
            } catch (JsonParseException e) {
                throw new QueryException("RESPONSE", SettingsUtils.format("The service sent no JSON document: {0}", new Object[] { body }), e);
            }
            CaptureHandler errors = new CaptureHandler(new String[] { "/json/errors/message" }, new String[] { "/json/errors/extensions/code" });
            errors.capture(document);
            if (errors.getError() != null) {
                throw errors.getError();
            }
            rows = new ArrayList<>();
            index = 0;
            int depth = builder.nodePaths.keySet().stream().min(Integer::compare).orElse(1);
            read(document.getAsJsonObject().get("data"), "", depth, new Object[columns.length]);
            Map<String, String> values = new HashMap<>();
            builder.responseMappings.forEach((path, name) -> {
                List<JsonElement> found = PathList.select(document, path);
                if (!found.isEmpty() && !found.get(0).isJsonNull()) {
                    values.put(name, found.get(0).getAsString());
                }
            });
            int next = -1;
            for (int d : builder.levelPaths.keySet()) {
                if (SettingsUtils.toBoolean(values.get("continuePagination_" + d), false) && values.get("nextPageToken_" + d) != null) {
                    next = d;
                }
            }
            final int level = next;
            cursors.keySet().removeIf(d -> d > level);
            if (next > 0) {
                cursors.put(next, values.get("nextPageToken_" + next));
            }
            done = next < 0;
            builder = null;
        }

        /** Adds the rows under the records of the depth at their path, below the parent's (given from the data). */
        private void read(JsonElement parent, String parentPath, int depth, Object[] row) {
            String path = builder.nodePaths.get(depth);
            for (JsonElement node : PathList.select(parent, parentPath.isEmpty() ? path : path.substring(parentPath.length() + 1))) {
                Object[] values = row.clone();
                for (int i = 0; i < columns.length; i++) {
                    String name = columns[i].getName();
                    if (SettingsUtils.toInt(columns[i].getProperty("other:depth"), 1) == depth && builder.selected.stream().anyMatch(c -> c.getName().equalsIgnoreCase(name))) {
                        JsonElement v = node;
                        for (String step : columns[i].getProperty("other:relativePath").split("/")) {
                            v = v != null && v.isJsonObject() ? v.getAsJsonObject().get(step) : null;
                        }
                        values[i] = value(v, columns[i].getSqlType());
                    }
                }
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
        if (v == null || v.isJsonNull()) {
            return null;
        }
        if (!v.isJsonPrimitive()) {
            return v.toString();
        }
        switch (sqlType) {
            case Types.DOUBLE:
                return v.getAsDouble();
            case Types.INTEGER:
                return v.getAsInt();
            case Types.BIGINT:
                return v.getAsLong();
            case Types.DECIMAL:
                return v.getAsBigDecimal();
            case Types.BOOLEAN:
                return v.getAsBoolean();
            case Types.DATE:
                return Date.valueOf(v.getAsString().substring(0, 10));
            case Types.TIMESTAMP:
                return Timestamp.valueOf(OffsetDateTime.parse(v.getAsString()).atZoneSameInstant(ZoneOffset.UTC).toLocalDateTime());
            default:
                return v.getAsString();
        }
    }
}
