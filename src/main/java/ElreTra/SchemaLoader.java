/*
 * Tables are kept by index key in the order they were added, each with a parallel list of columns
 * under the same key. They come either from discover (the introspection answer passed through the
 * schema builders) or from load (parsed definition text). A table must be added before its
 * columns, because addColumn drops any column whose table is not kept. forConnection keeps one
 * discovered loader in the connection cache and gives a merged copy when a schema provider is set.
 */
package ElreTra;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The tables of a connection and their columns: those the schema builders make from the service's
 * schema, and those read from table definitions (SchemaWriter's format). A connection discovers
 * its schema once, on its first need, and keeps it; the tables of its schema provider are listed
 * beside them, a provided table taking the place of a discovered one of the same name.
 */
public class SchemaLoader implements SchemaSource {
    /**
     * Cache key of the CacheEntry whose value is a one-element array holding the discovered
     * loader.
     */
    private static final String CACHE_KEY = "schema";
    /**
     * Cache key of the shared MetadataRequestHandler whose queryMetadata results serve as lock
     * objects below.
     */
    private static final String HANDLER_KEY = "metadataRequests";

    /**
     * Index keys from the Tables setting, or null to keep every non-view table; views are checked
     * against viewNames instead.
     */
    private final Set<String> tableNames;
    private final Set<String> viewNames;
    /**
     * A LinkedHashMap, so getTables lists tables in the order added; adding a name again replaces
     * the table but keeps its first position.
     */
    private final Map<String, TableInfo> tables = new LinkedHashMap<>();
    /**
     * Holds an entry for each table in tables, since addTable fills both maps; getColumns relies
     * on this to find a list for each table it finds.
     */
    private final Map<String, List<ColumnInfo>> columns = new Hashtable<>();

    /**
     * @param tableNames the tables to keep (index keys), or null for all
     * @param viewNames the views to keep (index keys), or null for all
     */
    public SchemaLoader(Set<String> tableNames, Set<String> viewNames) {
        this.tableNames = tableNames;
        this.viewNames = viewNames;
    }

    /** The schema of the connection: discovered on the first call, then kept. */
    public static SchemaLoader forConnection(ConnectionContext ctx) throws Exception {
        Hashtable<String, Object> cache = ctx.getCache();
        MetadataRequestHandler requests;
        synchronized (cache) {
            // One handler per connection cache, created on the first call.
            requests = (MetadataRequestHandler) cache.computeIfAbsent(HANDLER_KEY,
                    k -> new MetadataRequestHandler(new MetadataRestrictions(), ProductInfo.get("Datasource"), null));
        }
        SchemaLoader discovered;
        // Callers that get the same lock object from queryMetadata check and fill the cache one at
        // a time, so one of them runs discovery and the rest reuse its result.
        synchronized (requests.queryMetadata("ROOT", null, null, null)) {
            CacheEntry entry = (CacheEntry) cache.get(CACHE_KEY);
            // The first call, or an entry isExpired reports as expired, runs discovery again and
            // stores the new loader with the current time.
            if (entry == null || entry.isExpired(-1)) {
                entry = new CacheEntry();
                entry.value = new Object[] { discover(ctx) };
                entry.timestamp = System.currentTimeMillis();
                cache.put(CACHE_KEY, entry);
            }
            discovered = (SchemaLoader) ((Object[]) entry.value)[0];
        }
        SchemaProvider provider = ctx.getSchemaProvider();
        if (provider == null) {
            // Without a provider the cached loader is returned itself, the same object on each
            // call until its entry is replaced.
            return discovered;
        }
        // A new loader with no Tables or Views filter takes the discovered tables and column
        // lists, so provided tables go into this copy and not into the cached loader's maps.
        SchemaLoader all = new SchemaLoader(null, null);
        all.tables.putAll(discovered.tables);
        all.columns.putAll(discovered.columns);
        Source source = SourceFactory.create(ProductInfo.get("Datasource"));
        // Schemas load in the order listed; a table of a name already present replaces it and
        // starts a new, empty column list.
        for (String name : provider.listSchemas()) {
            synchronized (requests.queryMetadata("TABLE", null, name, null)) {
                all.load(provider.getSchema(name), source);
            }
        }
        return all;
    }

    /** Asks the service for its schema and builds the tables and columns. */
    private static SchemaLoader discover(ConnectionContext ctx) throws DriverException {
        SchemaModel.Result model = new IntrospectionQueryRunner(null, 7, false).execute(new ExecutionContext(ctx), new ServiceConnection(ctx));
        // SchemaModel gives a null result when the answer has no object at /json/data/__schema.
        if (model == null) {
            throw new QueryException("RESPONSE", "The service's answer to the introspection query holds no schema.");
        }
        Context context = new Context(model, ctx, ProductInfo.get("Datasource"));
        SchemaBuilder tables = new SchemaBuilder();
        tables.buildSchema(null, null, new SchemaMetadata(SourceFactory.create(context.sourceName)));
        SchemaLoader loader = tables.buildTables(context);
        // Columns are collected only after buildTables, because addColumn keeps only the columns
        // of tables that were already added.
        Request request = new Request();
        new CollectionSchemaBuilder().buildColumns(context, request);
        for (ColumnInfo c : request.getColumns()) {
            loader.addColumn(c);
        }
        return loader;
    }

    /** Keeps the table, unless the Tables or Views setting leaves it out. */
    public void addTable(TableInfo table) {
        // A table of type VIEW is filtered by viewNames and any other type by tableNames; a null
        // set lets every one through.
        Set<String> wanted = "VIEW".equals(table.getType()) ? viewNames : tableNames;
        String key = SettingsUtils.toIndexKey(table.getName());
        if (wanted == null || wanted.contains(key)) {
            tables.put(key, table);
            // Any columns kept earlier under the same key are replaced by a new, empty list.
            columns.put(key, new ArrayList<>());
        }
    }

    /** Adds the column to its table; a column of a table not kept is dropped. */
    public void addColumn(ColumnInfo column) {
        // No list means the column's table was left out or never added, so the column is dropped.
        List<ColumnInfo> list = columns.get(SettingsUtils.toIndexKey(column.getTableName()));
        if (list != null) {
            list.add(column);
        }
    }

    @Override
    public List<TableInfo> getTables(String catalog, String schemaPattern, String tableNamePattern) {
        List<TableInfo> found = new ArrayList<>();
        for (TableInfo t : tables.values()) {
            // A null argument matches every table; the catalog is compared ignoring case, and the
            // patterns go through SettingsUtils.matches.
            if ((catalog == null || catalog.equalsIgnoreCase(t.getCatalog()))
                    && (schemaPattern == null || SettingsUtils.matches(schemaPattern, t.getSchema()))
                    && (tableNamePattern == null || SettingsUtils.matches(tableNamePattern, t.getName()))) {
                found.add(t);
            }
        }
        return found;
    }

    @Override
    public TableInfo getTable(String catalog, String schema, String tableName) {
        // Found by index key first; a catalog or schema that is given but does not match ignoring
        // case gives null even when the name exists.
        TableInfo t = tableName == null ? null : tables.get(SettingsUtils.toIndexKey(tableName));
        return t != null && (catalog == null || catalog.equalsIgnoreCase(t.getCatalog()))
                && (schema == null || schema.equalsIgnoreCase(t.getSchema())) ? t : null;
    }

    @Override
    public ColumnInfo[] getColumns(String catalog, String schema, String tableName) {
        TableInfo t = getTable(catalog, schema, tableName);
        // An unknown table gives an empty array; a found table has a column list because addTable
        // created it.
        return t == null ? new ColumnInfo[0] : columns.get(SettingsUtils.toIndexKey(t.getName())).toArray(new ColumnInfo[0]);
    }

    /** Reads table definitions (SchemaWriter's format); their tables belong to the source. */
    public void load(String definition, Source source) throws DriverException {
        // The first pass checks and parses every line before the second pass adds anything, so an
        // invalid line adds no tables at all.
        List<String[]> heads = new ArrayList<>();
        List<Map<String, String>> bodies = new ArrayList<>();
        String[] lines = (definition == null ? "" : definition).split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            // The separator is the first ": ", else a final ":" for an empty value, else -1; for "
            // Description:" sep is the last index and value becomes "".
            int sep = line.indexOf(": ") >= 0 ? line.indexOf(": ") : line.endsWith(":") ? line.length() - 1 : -1;
            if (line.trim().isEmpty()) {
                continue;
            }
            String name = sep < 0 ? "" : line.substring(0, sep).trim();
            String value = sep < 0 ? "" : unescape(line.substring(Math.min(line.length(), sep + 2)));
            // An indented line is an attribute of the last head line; the blank check above
            // ensures charAt(0) exists.
            boolean attribute = Character.isWhitespace(line.charAt(0));
            // Errors: a line with no separator, an attribute before any head, or a head that is
            // neither "table" nor a "column" after an earlier head; i + 1 gives one-based line
            // numbers.
            if (sep < 0 || attribute && heads.isEmpty() || !attribute && !name.equals("table") && !(name.equals("column") && !heads.isEmpty())) {
                throw DriverErrors.create(ErrorCategory.METADATA, "Invalid table definition at line {0}: '{1}'.", new Object[] { i + 1, line });
            }
            if (attribute) {
                bodies.get(bodies.size() - 1).put(name, value);
            } else {
                heads.add(new String[] { name, value });
                bodies.add(new LinkedHashMap<>());
            }
        }
        // Each column takes the table of the last "table" head before it; the first head is a
        // table, since a column cannot come first.
        String tableName = null;
        for (int i = 0; i < heads.size(); i++) {
            Map<String, String> a = bodies.get(i);
            if (heads.get(i)[0].equals("table")) {
                tableName = heads.get(i)[1];
                // TableType and Description are removed from the attributes, an empty TableType
                // becoming TABLE, and the remaining attributes become table properties.
                TableInfo table = new TableInfo(source.getName(), source.getNamespace(), tableName,
                        SettingsUtils.defaultIfEmpty(a.remove("TableType"), "TABLE"), a.remove("Description"));
                a.forEach(table::setProperty);
                addTable(table);
            } else {
                // IsNullable defaults to true; DataType and IsNullable are removed here because
                // createColumn sets them itself.
                ColumnInfo c = createColumn(tableName, heads.get(i)[1], a.remove("DataType"), SettingsUtils.toBoolean(a.remove("IsNullable"), true));
                a.forEach(c::setProperty);
                addColumn(c);
            }
        }
    }

    /**
     * Undoes SchemaWriter's escaping: a backslash followed by n or r gives a line break or
     * carriage return, followed by any other character gives that character, and a final lone
     * backslash stays.
     */
    private static String unescape(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                out.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * A column of the driver's scalar type (string, int, long, double, decimal, boolean, date,
     * datetime, time) with its SQL type and size.
     */
    static ColumnInfo createColumn(String table, String name, String scalarType, boolean nullable) {
        // Matched ignoring case: "Long" becomes "long", then BIGINT, "BIGINT" and size 19; an
        // empty, null or unknown type gives VARCHAR of size 2000.
        String t = SettingsUtils.nullToEmpty(scalarType).toLowerCase();
        int sqlType = t.equals("int") ? Types.INTEGER : t.equals("long") ? Types.BIGINT : t.equals("double") ? Types.DOUBLE
                : t.equals("decimal") ? Types.DECIMAL : t.equals("boolean") ? Types.BOOLEAN : t.equals("date") ? Types.DATE
                : t.equals("datetime") ? Types.TIMESTAMP : t.equals("time") ? Types.TIME : Types.VARCHAR;
        String typeName = sqlType == Types.INTEGER ? "INTEGER" : sqlType == Types.BIGINT ? "BIGINT" : sqlType == Types.DOUBLE ? "DOUBLE"
                : sqlType == Types.DECIMAL ? "DECIMAL" : sqlType == Types.BOOLEAN ? "BOOLEAN" : sqlType == Types.DATE ? "DATE"
                : sqlType == Types.TIMESTAMP ? "TIMESTAMP" : sqlType == Types.TIME ? "TIME" : "VARCHAR";
        int size = sqlType == Types.INTEGER ? 10 : sqlType == Types.BIGINT ? 19 : sqlType == Types.DOUBLE ? 15 : sqlType == Types.DECIMAL ? 38
                : sqlType == Types.BOOLEAN ? 1 : sqlType == Types.DATE ? 10 : sqlType == Types.TIMESTAMP ? 23 : sqlType == Types.TIME ? 12 : 2000;
        ColumnInfo c = new ColumnInfo(name, table, sqlType, typeName, size, nullable);
        // Stored in lower case, with an empty type written as "string", so a written definition
        // reads back to the same type.
        c.setProperty("DataType", t.isEmpty() ? "string" : t);
        c.setProperty("IsNullable", String.valueOf(nullable));
        return c;
    }
}
