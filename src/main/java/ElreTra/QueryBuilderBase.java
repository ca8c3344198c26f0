package ElreTra;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the GraphQL request of a SELECT on one table (the context's statement and columns): the
 * collection fields of the table's levels (other:paginationObjects along other:possiblePaths),
 * the fields of the columns read (other:relativePath under their level's records, other:depth),
 * the filters of the WHERE (createFilterBuilder), the sort of the ORDER BY and the paging
 * arguments of each page. A level is keyed by its depth.
 */
public abstract class QueryBuilderBase {
    protected final QueryContext context;
    protected final SelectRequest statement;
    protected TableInfo table;
    protected QueryConfig columns;
    protected boolean supportsPaging;
    protected final QueryWriter queryWriter = new QueryWriter();
    protected final QueryParameters parameters = new QueryParameters();
    /** The paging collection fields, outermost first. */
    protected final List<PagingArgument> levels = new ArrayList<>();
    protected final Map<Integer, PagingArgument> pagingArguments = new HashMap<>();
    /** The path of each level's collection field in the query ("issues"). */
    protected final Map<Integer, String> levelPaths = new TreeMap<>();
    protected final Map<Integer, Integer> pageSizes = new HashMap<>();
    /** The records a level holds for each record of the level above: its page size, or the largest. */
    protected final List<Weight> levelWeights = new ArrayList<>();
    /** Response paths and the paging values read there (nextPageToken_1, continuePagination_1, ...). */
    protected final Map<String, String> responseMappings = new LinkedHashMap<>();
    /** The path of each level's records in the query ("issues/edges/node"). */
    final Map<Integer, String> nodePaths = new HashMap<>();
    /** The columns the request reads. */
    final List<ColumnInfo> selected = new ArrayList<>();
    FilterBuilderBase filterBuilder;
    /** Whether the whole ORDER BY is in the request. */
    boolean sortApplied = true;

    protected QueryBuilderBase(QueryContext context) {
        this.context = context;
        this.statement = context.getStatement();
    }

    /** The page size the query's cost allows. */
    public abstract int computeCost() throws QueryException;

    /** Puts the sort on the column in the request; false when the service can't sort so. */
    public abstract boolean applySort(SortRequest sort) throws QueryException;

    protected abstract FilterBuilderBase createFilterBuilder() throws QueryException;

    /** Sets the paging arguments of a level: its page size and, after the first page, the cursor (paramName). */
    public abstract void applyPaging(String columnName, int argumentIndex, String paramName, String json) throws QueryException;

    public void initialize() throws QueryException {
        if (table == null) {
            table = ColumnLookup.resolveTable(context, null, null, statement.getTable().getName(), true, true);
        }
        List<ColumnInfo> tableColumns = new ArrayList<>();
        context.getColumns().forEach(c -> tableColumns.add(c.getColumnInfo()));
        columns = new QueryConfig(tableColumns);
        String[] path = SettingsUtils.split(SettingsUtils.nullToEmpty(table.getProperty("other:possiblePaths")).split(",")[0].replaceFirst("^/json/data/", ""), true, '/');
        String[] sizes = SettingsUtils.nullToEmpty(table.getProperty("other:pageSizes")).split(",");
        int from = 0;
        int depth = 0;
        for (PagingArgument level : PagingArgument.parse(table.getProperty("other:paginationObjects"))) {
            int at = Arrays.asList(path).subList(from, path.length).indexOf(level.getName()) + from;
            depth = SettingsUtils.toInt(level.getProperty("depth"), levels.size() + 1);
            if (at < from) {
                throw QueryErrors.create("The table '{0}' has no path through '{1}'.", table.getName(), level.getName());
            }
            if (depth > 1) {
                nodePaths.put(depth - 1, String.join("/", Arrays.copyOf(path, at)));
            }
            levelPaths.put(depth, String.join("/", Arrays.copyOf(path, at + 1)));
            int size = SettingsUtils.toInt(levels.size() < sizes.length ? sizes[levels.size()] : null, -1);
            levelWeights.add(new Weight(size > 0 ? size : 250, 0));
            if (size > 0) {
                pageSizes.put(depth, size);
            }
            levels.add(level);
            pagingArguments.put(depth, level);
            from = at + 1;
        }
        nodePaths.put(Math.max(depth, 1), String.join("/", path));
        addSelectItems(statement.getItems());
        for (int i = 0; i < columns.getCount(); i++) {
            ColumnInfo c = columns.getColumn(i);
            if (SettingsUtils.toBoolean(c.getProperty("IsKey"), false) || !SettingsUtils.isEmpty(c.getProperty("Notes"))) {
                addColumn(c, true);
            }
        }
        for (int d : pagingArguments.keySet()) {
            if (!pageSizes.containsKey(d)) {
                pageSizes.put(d, computeCost());
            }
        }
        filterBuilder = createFilterBuilder();
        filterBuilder.setTarget(queryWriter, parameters, levelPaths);
        filterBuilder.addConditions(statement.getWhere());
        for (SortRequest sort : statement.getOrderBy()) {
            sortApplied &= applySort(sort);
        }
    }

    /** Adds the fields of the select list's columns (all of them for *). */
    protected void addSelectItems(ItemList<SelectItem> columnList) throws QueryException {
        for (SelectItem item : columnList) {
            for (int i = 0; item instanceof UnionItem && i < columns.getCount(); i++) {
                addColumn(columns.getColumn(i), false);
            }
            if (item instanceof ColumnItem && !(item instanceof UnionItem)) {
                ColumnInfo column = ColumnLookup.findColumnByName(item.getName(), columns);
                if (column == null) {
                    throw QueryErrors.create("Unknown column '{0}' in table '{1}'.", item.getName(), table.getName());
                }
                addColumn(column, false);
            }
        }
    }

    /** Reads the column: its field under its level's records. A join column is one read for the rows' keys. */
    protected void addColumn(ColumnInfo column, boolean joinColumn) throws QueryException {
        String records = nodePaths.get(SettingsUtils.toInt(column.getProperty("other:depth"), 1));
        if (isSelectable(column) && records != null && selected.stream().noneMatch(c -> c.getName().equalsIgnoreCase(column.getName()))) {
            queryWriter.addField(records + "/" + column.getProperty("other:relativePath"));
            selected.add(column);
        }
    }

    protected void putColumn(ColumnInfo column) {
        columns.put(column);
    }

    /** Whether the column is a field of the response. */
    public static boolean isSelectable(ColumnInfo column) {
        return !SettingsUtils.isEmpty(column.getProperty("other:relativePath")) && !SettingsUtils.toBoolean(column.getProperty("IsPseudoColumn"), false);
    }

    /** The request body of the page after the levels' cursors (by depth; none for a first page). */
    String buildRequest(Map<Integer, String> cursors) throws QueryException {
        for (Map.Entry<Integer, String> level : levelPaths.entrySet()) {
            if (supportsPaging) {
                applyPaging(level.getValue(), level.getKey(), cursors.get(level.getKey()), "/json/data/" + level.getValue());
            }
        }
        return parameters.toRequest(queryWriter.toText());
    }
}
