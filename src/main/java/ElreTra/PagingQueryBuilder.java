/*
 * Builds a nested paged query and chooses a page size for each nesting level. initialize detects a
 * parent/child collection pair before base initialization, and addSelectItems then tags columns
 * with a depth of 1 or 2. applyPaging adds offset or cursor arguments, variables and response
 * mappings, using pageSizeFor to fill the size argument. cursorEnabled and pinnedId change page
 * sizes and filters, so they must be set before applyPaging. The same column weights drive both
 * computeCost and defaultPageSize.
 */
package ElreTra;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;

/* A helper class for building paging queries. */
public class PagingQueryBuilder extends QueryBuilderBase {
    private JsonFilterBuilder jsonFilter;
    private ParentCollection parentCollection;
    /**
     * Accumulates sort clauses per depth, so each new sort rewrites that level's full sort
     * argument.
     */
    private final Hashtable<Integer, ArrayList<String>> sortClauses = new Hashtable<>();
    /**
     * Stays UNKNOWN until applyPaging records the paging type of an argument.
     */
    private PagingType paging = PagingType.UNKNOWN;
    private boolean cursorEnabled = false;
    private String pinnedId = null;

    public void setCursorEnabled(boolean enabled) {
        this.cursorEnabled = enabled;
    }

    public void setPinnedId(String pointInTimeId) {
        this.pinnedId = pointInTimeId;
    }

    /**
     * With a parent collection, returns the parent's id column. Otherwise it returns the first
     * column at depth 1 whose relative path is id and that declares an argument type, or null if
     * there is none.
     */
    public ColumnInfo findIdField() throws QueryException {
        if (this.parentCollection != null) {
            return ColumnLookup.findColumn(this.parentCollection.parentName, "id", this.columns);
        }
        for (int i = 0; i < this.columns.getCount(); i++) {
            ColumnInfo column = this.columns.getColumn(i);
            if (SettingsUtils.toInt(column.getProperty("other:depth"), 1) == 1 && SettingsUtils.textEquals("id", column.getProperty("other:relativePath")) && !SettingsUtils.isEmpty(column.getProperty("other:argumentType"))) {
                return column;
            }
        }
        return null;
    }

    private String getIdArgumentType() throws QueryException {
        ColumnInfo idCol = findIdField();
        return idCol == null ? null : idCol.getProperty("other:argumentType");
    }

    /**
     * The budget is 250 * 320 = 80000 weight units.
     */
    private int maxCost() {
        return 250 * 320;
    }

    public PagingQueryBuilder(QueryContext queryContext) throws QueryException {
        super(queryContext);
        this.supportsPaging = true;
    }

    // Weighs each level against a fixed budget to estimate a page size.
    @Override
    public int computeCost() throws QueryException {
        // With no level weights, the full page size of 250 is returned.
        int n = this.levelWeights.size();
        if (n == 0) {
            return 250;
        }
        int budget = maxCost();
        Weight total = null;
        Weight product = null;
        // product is the running product of the level weights up to level i. Each level's argument
        // weight is scaled by that product, and the results are summed into total.
        for (int i = 0; i < n; i++) {
            if (i == 0) {
                product = this.levelWeights.get(0);
            } else {
                product = product.multiply(this.levelWeights.get(i));
            }
            Weight percentWeight = new Weight(computeArgumentWeight(i + 1), 0).multiply(product);
            if (i == 0) {
                total = percentWeight;
            } else {
                total = total.add(percentWeight);
            }
        }
        // The summed weight is divided by the 80000 budget and scaled by 250, and the result is
        // clamped to 1..250.
        return clampPageSize(total.divide(new Weight(budget, 0)).toScaledInt(250.0d));
    }

    /**
     * Every level starts at 13, and each level above the deepest adds 10. Matching columns add
     * their own weights. For example, level 1 of 2 with two plain columns gives 13 + 10 + 10 + 10
     * = 43.
     */
    private int computeArgumentWeight(int depth) throws QueryException {
        int w = 1 + 12;
        if (depth < this.levels.size()) {
            w += 10;
        }
        // When any union item is selected, every column at this depth counts. Otherwise only the
        // selected column items count.
        if (hasUnionColumns()) {
            for (int i = 0; i < this.columns.getCount(); i++) {
                ColumnInfo ci = this.columns.getColumn(i);
                if (matchesDepth(ci, depth)) {
                    w += columnWeight(ci);
                }
            }
        } else {
            for (SelectItem si : this.statement.getItems()) {
                if (si instanceof ColumnItem) {
                    ColumnInfo ciSelect = ColumnLookup.findColumnByName(si.getName(), this.columns);
                    if (matchesDepth(ciSelect, depth)) {
                        w += columnWeight(ciSelect);
                    }
                }
            }
        }
        return w;
    }

    /**
     * The checks run in order, so a column with a nested path weighs 2 even if it also has enum
     * values.
     */
    private int columnWeight(ColumnInfo ci) throws QueryException {
        String relativePath = ci.getProperty("other:relativePath");
        if (!SettingsUtils.isEmpty(relativePath) && SettingsUtils.contains(relativePath, "/", false)) {
            return 2;
        }
        if (!SettingsUtils.isEmpty(ci.getProperty("other:enumvalues"))) {
            return 20;
        }
        String scalarDataType = ci.getProperty("other:scalartype");
        if (SettingsUtils.textEquals(scalarDataType, "ID")) {
            return 1;
        }
        if (SettingsUtils.textEquals(scalarDataType, "TimelessDate")) {
            return 20;
        }
        int dataType = ci.getSqlType();
        if (dataType == Types.TIMESTAMP || dataType == Types.DATE) {
            return 4;
        }
        return 10;
    }

    private boolean hasUnionColumns() {
        for (SelectItem si : this.statement.getItems()) {
            if (si instanceof UnionItem) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null, mirrored and pseudo columns never count. A column with no depth property counts at
     * depth 1.
     */
    private boolean matchesDepth(ColumnInfo ci, int depth) throws QueryException {
        if (ci == null || SettingsUtils.toBoolean(ci.getProperty("other:mirror"), false) || SettingsUtils.toBoolean(ci.getProperty("IsPseudoColumn"), false) || SettingsUtils.toInt(ci.getProperty("other:depth"), 1) != depth) {
            return false;
        }
        return true;
    }

    /**
     * Keeps page sizes in the range 1..250. For example, 0 becomes 1 and 1860 becomes 250.
     */
    private int clampPageSize(int cost) {
        if (cost < 1) {
            return 1;
        }
        if (cost > 250) {
            return 250;
        }
        return cost;
    }

    @Override
    public boolean applySort(SortRequest sr) throws QueryException {
        ColumnInfo ci = ColumnLookup.findColumnByName(sr.getColumnName(), this.columns);
        if (ci == null) {
            return false;
        }
        String fieldName = ci.getProperty("other:orderBy");
        if (SettingsUtils.isEmpty(fieldName)) {
            return false;
        }
        String direction = sr.getDirection() == SortDirection.Desc ? "Descending" : "Ascending";
        int depth = SettingsUtils.toInt(ci.getProperty("other:depth"), this.levelPaths.size());
        ArrayList<String> clauses = this.sortClauses.computeIfAbsent(depth, d -> new ArrayList<>());
        clauses.add("{" + fieldName + ": {order: " + direction + "}}");
        // The whole clause list is written each time. For example, sorts on a and then b give [{a:
        // {order: Ascending}},{b: {order: Descending}}].
        this.queryWriter.addArgument(this.levelPaths.get(depth), "sort", "[" + SettingsUtils.join(",", clauses) + "]");
        return true;
    }

    @Override
    protected FilterBuilderBase createFilterBuilder() throws QueryException {
        this.jsonFilter = new JsonFilterBuilder(this.columns);
        if (this.parentCollection != null) {
            ColumnInfo relCol = findParentCollectionField();
            if (relCol != null) {
                this.jsonFilter.setRelationInfo(this.parentCollection.childName, relCol.getProperty("other:parentcollectionrelation"), relCol.getProperty("other:parentcollectionfiltertype"));
            }
        }
        return this.jsonFilter;
    }

    @Override
    public void initialize() throws QueryException {
        // The table is replaced by the parent collection's table before super.initialize() runs.
        this.parentCollection = ParentCollection.detect(this.statement, this.context);
        if (this.parentCollection != null) {
            this.table = ColumnLookup.resolveTable(this.context, this.parentCollection.tableRef.getCatalog(), this.parentCollection.tableRef.getSchema(), this.parentCollection.tableRef.getName(), true, true);
        }
        super.initialize();
    }

    @Override
    protected void addSelectItems(ItemList<SelectItem> columnList) throws QueryException {
        // Without a parent collection, the selection is checked for readable columns and handled
        // by the base class. With one, only depths are assigned.
        if (this.parentCollection == null) {
            checkInputOnlyColumns(columnList);
            super.addSelectItems(columnList);
            return;
        }
        applyDepthToId(this.parentCollection.parentName, 1);
        applyDepthToId(this.parentCollection.childName, 2);
        // Columns that belong to the child collection get depth 2, and all others get depth 1.
        // Union items and columns that cannot be found are skipped.
        for (SelectItem si : columnList) {
            if (si instanceof ColumnItem && !(si instanceof UnionItem)) {
                ColumnItem ci = (ColumnItem) si;
                ColumnInfo col = ColumnLookup.findColumn(ci.getTableName(), ci.getName(), this.columns);
                if (col == null) {
                    continue;
                }
                int depth = 1;
                if (SettingsUtils.textEquals(ci.getTableName(), this.parentCollection.childName)) {
                    depth = 2;
                }
                setDepth(col, depth);
            }
        }
    }

    private void applyDepthToId(String collectionName, int depth) throws QueryException {
        ColumnInfo idCol = ColumnLookup.findColumn(collectionName, "id", this.columns);
        if (idCol != null) {
            setDepth(idCol, depth);
        }
    }

    /**
     * Stores a derived copy of the column whose other:depth holds the given depth.
     */
    private void setDepth(ColumnInfo col, int depth) throws QueryException {
        Hashtable<String, String> properties = new Hashtable<>();
        properties.put("other:depth", SettingsUtils.intToString(depth));
        putColumn(ColumnInfo.derive(col, properties));
    }

    private static boolean isWriteOnly(ColumnInfo col) {
        return SettingsUtils.toBoolean(col.getProperty("other:writeonly"), false);
    }

    @Override
    protected void addColumn(ColumnInfo column, boolean joinColumn) throws QueryException {
        if (isWriteOnly(column)) {
            return;
        }
        super.addColumn(column, joinColumn);
    }

    /**
     * Returns as soon as any selectable readable column is found. It throws only if every
     * selectable column found is write-only, naming the last one. A selection with no matching
     * columns passes.
     */
    private void checkInputOnlyColumns(ItemList<SelectItem> itemList) throws QueryException {
        String writeOnlyName = null;
        for (SelectItem si : itemList) {
            if ((si instanceof ColumnItem) && !(si instanceof UnionItem)) {
                ColumnInfo col = ColumnLookup.findColumnByName(si.getName(), this.columns);
                if (col != null && QueryBuilderBase.isSelectable(col)) {
                    if (!isWriteOnly(col)) {
                        return;
                    }
                    writeOnlyName = si.getName();
                }
            }
        }
        if (writeOnlyName != null) {
            throw QueryErrors.create("Cannot select '{0}' from '{1}': the column is input-only (used for INSERT/UPDATE) and has no readable value. Include at least one readable column in the query.",
                    writeOnlyName, this.table.getName());
        }
    }

    @Override
    public void applyPaging(String columnName, int argumentIndex, String paramName, String json) throws QueryException {
        PagingArgument pa = this.pagingArguments.get(argumentIndex);
        this.paging = pa.getType();
        if (this.paging == PagingType.OFFSET) {
            applyOffsetPaging(columnName, argumentIndex, paramName, json, pa);
        } else if (this.paging == PagingType.CURSOR) {
            applyCursorPaging(columnName, argumentIndex, paramName, json, pa);
        }
    }

    private void applyOffsetPaging(String columnName, int argumentIndex, String paramName, String json, PagingArgument pagingArgument) throws QueryException {
        // The page-number variable is added only when a parameter name is given. The page-size
        // variable is always added.
        if (!SettingsUtils.isEmpty(paramName)) {
            String argumentName = SettingsUtils.defaultIfEmpty(pagingArgument.getProperty("offsetArgumentPath"), "page");
            String argumentTypeFqn = SettingsUtils.defaultIfEmpty(pagingArgument.getProperty("offsetArgumentType"), "Int");
            addVariable(this.paging, columnName, argumentIndex, argumentName, argumentTypeFqn, paramName, ParamLocation.INTEGER);
        }
        String sizeName = SettingsUtils.defaultIfEmpty(pagingArgument.getProperty("pageSizeArgumentPath"), "pageSize");
        String sizeType = SettingsUtils.defaultIfEmpty(pagingArgument.getProperty("pageSizeArgumentType"), "Int");
        addVariable(this.paging, columnName, argumentIndex, sizeName, sizeType, SettingsUtils.intToString(pageSizeFor(argumentIndex)), ParamLocation.INTEGER);
        // Looks first among the pageInfo fields, then among top-level response fields. If neither
        // has a usable page field, paging becomes ARRAY_OFFSET.
        boolean success = findPagingInfo(columnName, json, pagingArgument.getPageInfoFields(), "/pageInfo", argumentIndex);
        if (!success) {
            success = findPagingInfo(columnName, json, namesOf(pagingArgument.getResponseFields()), "", argumentIndex);
        }
        if (!success) {
            this.paging = PagingType.ARRAY_OFFSET;
        }
    }

    /**
     * currentPage is mapped whenever it is present but does not count as success. Success needs
     * hasNextPage, totalPages or totalCount, tried in that order.
     */
    private boolean findPagingInfo(String columnName, String json, ArrayList<String> columnNames, String relativePath, int argumentIndex) {
        findFirstPresent(PagingArgument.CURRENT_PAGE_NAMES, columnNames, columnName, json, relativePath, "currentPage", argumentIndex);
        if (findFirstPresent(PagingArgument.HAS_NEXT_PAGE_NAMES, columnNames, columnName, json, relativePath, "hasNextPage", argumentIndex)) {
            return true;
        }
        if (findFirstPresent(PagingArgument.TOTAL_PAGES_NAMES, columnNames, columnName, json, relativePath, "totalPages", argumentIndex)) {
            return true;
        }
        if (findFirstPresent(PagingArgument.TOTAL_COUNT_NAMES, columnNames, columnName, json, relativePath, "totalCount", argumentIndex)) {
            return true;
        }
        return false;
    }

    private void applyCursorPaging(String columnName, int argumentIndex, String paramName, String json, PagingArgument pagingArgument) throws QueryException {
        if (!SettingsUtils.isEmpty(paramName)) {
            String argumentName = SettingsUtils.defaultIfEmpty(pagingArgument.getProperty("cursorPath"), "after");
            String argumentTypeFqn = SettingsUtils.defaultIfEmpty(pagingArgument.getProperty("cursorType"), "String");
            addVariable(this.paging, columnName, argumentIndex, argumentName, argumentTypeFqn, paramName, ParamLocation.STRING);
        }
        String sizeName = SettingsUtils.defaultIfEmpty(pagingArgument.getProperty("pageSizeArgumentPath"), "first");
        String sizeType = SettingsUtils.defaultIfEmpty(pagingArgument.getProperty("pageSizeArgumentType"), "Int");
        addVariable(this.paging, columnName, argumentIndex, sizeName, sizeType, SettingsUtils.intToString(pageSizeFor(argumentIndex)), ParamLocation.INTEGER);
        // With pageInfo, the next token comes from endCursor when it is selected, or from the edge
        // cursors otherwise, and hasNextPage drives continuePagination.
        if (pagingArgument.hasPageInfo()) {
            if (isFieldSelected(pagingArgument, "endCursor")) {
                addPagingMapping(columnName, json, "/pageInfo", "endCursor", "nextPageToken", argumentIndex);
            } else {
                addPagingMapping(columnName, json, "/edges", "cursor", "nextPageToken", argumentIndex);
            }
            addPagingMapping(columnName, json, "/pageInfo", "hasNextPage", "continuePagination", argumentIndex);
        } else {
            findFirstPresent(PagingArgument.NEXT_PAGE_TOKEN_NAMES, namesOf(pagingArgument.getResponseFields()), columnName, json, "", "nextPageToken", argumentIndex);
        }
        // The pin filter applies only to the first argument, and only when the id field declares
        // an argument type. It binds the pinned value to filter.id.eq through the $pinFilter
        // variable.
        if (this.pinnedId != null && argumentIndex == 1) {
            String pitArgType = getIdArgumentType();
            if (!SettingsUtils.isEmpty(pitArgType)) {
                this.queryWriter.addArgument("/", "$pinFilter", pitArgType);
                this.queryWriter.addArgument(columnName, "filter", "$pinFilter");
                this.parameters.setVariable("/json/variables/pinFilter/id/eq", this.pinnedId, ParamLocation.STRING);
            }
        }
        // The parent filter is added only when no id is pinned, cursors are enabled, and this is
        // the first argument.
        if (this.pinnedId == null && this.cursorEnabled && argumentIndex == 1) {
            applyParentFilter(columnName);
        }
    }

    /**
     * Nothing is added when the filter builder uses a subquery or no column has both
     * parent-relation properties. Otherwise only rows whose relation has a length greater than 0
     * are kept.
     */
    private void applyParentFilter(String columnName) throws QueryException {
        if (this.jsonFilter != null && this.jsonFilter.usesSubquery()) {
            return;
        }
        ColumnInfo col = findParentCollectionField();
        if (col == null) {
            return;
        }
        String relationName = col.getProperty("other:parentcollectionrelation");
        String filterTypeFqn = col.getProperty("other:parentcollectionfiltertype");
        this.queryWriter.addArgument("/", "$filter", filterTypeFqn);
        this.queryWriter.addArgument(columnName, "filter", "$filter");
        this.parameters.setVariable("/json/variables/filter/" + relationName + "/length/gt", "0", ParamLocation.INTEGER);
    }

    private ColumnInfo findParentCollectionField() throws QueryException {
        for (int i = 0; i < this.columns.getCount(); i++) {
            ColumnInfo col = this.columns.getColumn(i);
            if (!SettingsUtils.isEmpty(col.getProperty("other:parentcollectionrelation")) && !SettingsUtils.isEmpty(col.getProperty("other:parentcollectionfiltertype"))) {
                return col;
            }
        }
        return null;
    }

    private ArrayList<String> namesOf(ArrayList<NamedValue> namedValues) {
        ArrayList<String> names = new ArrayList<>(namedValues.size());
        for (NamedValue namedValue : namedValues) {
            names.add(namedValue.getName());
        }
        return names;
    }

    /**
     * The order of candidateNames sets priority, and only the first present name is mapped.
     */
    private boolean findFirstPresent(String[] candidateNames, ArrayList<String> presentNames, String columnName, String json, String basicPath, String argumentName, int argumentIndex) {
        for (String name : candidateNames) {
            if (SettingsUtils.contains(presentNames.toArray(new String[0]), name, true)) {
                addPagingMapping(columnName, json, basicPath, name, argumentName, argumentIndex);
                return true;
            }
        }
        return false;
    }

    /**
     * For example, columnName items, relativePath /pageInfo, responsePath hasNextPage and
     * argumentName continuePagination at index 1 add the field items/pageInfo/hasNextPage. They
     * also map json + /pageInfo/hasNextPage to continuePagination_1.
     */
    private void addPagingMapping(String columnName, String json, String relativePath, String responsePath, String argumentName, int argumentIndex) {
        this.queryWriter.addField(columnName + relativePath + "/" + responsePath);
        this.responseMappings.put(json + relativePath + "/" + responsePath, argumentName + "_" + argumentIndex);
    }

    private void addVariable(PagingType pagingType, String columnName, int argumentIndex, String argumentName, String argumentTypeFqn, String value, int valueType) throws QueryException {
        String representingArgumentName;
        // Cursor names get an index suffix only when there are several levels. Other names keep a
        // path containing '/' unchanged and otherwise get the suffix. For example, page at index 2
        // becomes page_2.
        if (pagingType == PagingType.CURSOR) {
            if (this.levels.size() > 1) {
                representingArgumentName = argumentName + "_" + argumentIndex;
            } else {
                representingArgumentName = argumentName;
            }
        } else if (SettingsUtils.contains(argumentName, "/", false)) {
            representingArgumentName = argumentName;
        } else {
            representingArgumentName = argumentName + "_" + argumentIndex;
        }
        this.parameters.setVariable("/json/variables/" + representingArgumentName, value, valueType);
        // The variable at the root is declared from the part before the first '/'. The column
        // argument uses the original name's root, so page is bound to $page_2.
        String rootArgumentName = SettingsUtils.split(representingArgumentName, true, '/')[0];
        this.queryWriter.addArgument("/", "$" + rootArgumentName, argumentTypeFqn);
        String rootOriginalArgName = SettingsUtils.split(argumentName, true, '/')[0];
        this.queryWriter.addArgument(columnName, rootOriginalArgName, "$" + rootArgumentName);
    }

    private static boolean isFieldSelected(PagingArgument pagingArgument, String name) {
        // An empty pageInfo field list means every field counts as selected.
        if (pagingArgument.getPageInfoFields().size() == 0) {
            return true;
        }
        for (String field : pagingArgument.getPageInfoFields()) {
            if (field.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private int pageSizeFor(int argumentIndex) throws QueryException {
        int argumentCount = this.levels.size();
        // With one level, cursors disabled or a pinned id, the deepest level gets defaultPageSize
        // and every outer level gets 1. Otherwise the size is looked up. For example, with 3
        // levels and cursors off, indices 1 and 2 get 1 and index 3 gets the default.
        int size = (argumentCount <= 1 || !this.cursorEnabled || this.pinnedId != null) ? (argumentCount <= 1 || argumentIndex >= argumentCount) ? defaultPageSize() : 1 : lookupPageSize(argumentIndex);
        // A non-negative LIMIT on the deepest level can only shrink the size. For example, LIMIT
        // 10 turns 250 into 10.
        if (argumentIndex == argumentCount && (this.statement instanceof LimitClause)) {
            int limitSize = ((LimitClause) this.statement).getLimit();
            if (limitSize >= 0 && limitSize < size) {
                size = limitSize;
            }
        }
        return size;
    }

    /**
     * An index with no stored size gets 250. Stored sizes are clamped to 1..250.
     */
    private int lookupPageSize(int argumentIndex) {
        if (!this.pageSizes.containsKey(argumentIndex)) {
            return 250;
        }
        return clampPageSize(this.pageSizes.get(argumentIndex));
    }

    /**
     * Subtracts the weights of the outer levels from the 80000 budget and divides by the deepest
     * level's weight. For example, (80000 - 43) / 400 gives 199.
     */
    private int defaultPageSize() throws QueryException {
        int n = this.levels.size();
        if (n == 0) {
            return 250;
        }
        int weightTotal = maxCost();
        int baseWeight = 0;
        for (int i = 1; i < n; i++) {
            baseWeight += computeArgumentWeight(i);
        }
        return clampPageSize((weightTotal - baseWeight) / computeArgumentWeight(n));
    }

    public PagingType getPagingType() {
        return this.paging;
    }
}
