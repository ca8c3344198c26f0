package ElreTra;

import com.google.gson.JsonElement;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * Turns an INSERT, UPDATE or DELETE on a table into the table's GraphQL mutations, as the schema's
 * attributes say: the table's other:insertMutationName/Config (update, delete alike) name the
 * mutation and its arguments' types; a column's other:insertMutation says where its value goes
 * ("input/title": the title field of the input argument; "id": the id argument) and its
 * other:insertResolvePath where the new record's key is read back. An INSERT sends one mutation with
 * its VALUES; UPDATE and DELETE send one for each row their WHERE selects, keyed by the row's key
 * columns (those whose value is an argument of its own).
 */
public abstract class RecordModifier {
    public enum PropertyKind {
        NAME, CONFIG
    }

    /** The values of the record being built, by column name (any case). */
    public static class Values extends TreeMap<String, String> {
        public Values() {
            super(String.CASE_INSENSITIVE_ORDER);
        }

        public void setValue(String name, String value) {
            put(name, value);
        }
    }

    private static final Set<Integer> NUMBERS = Set.of(Types.TINYINT, Types.SMALLINT, Types.INTEGER, Types.BIGINT, Types.REAL,
            Types.FLOAT, Types.DOUBLE, Types.NUMERIC, Types.DECIMAL);

    protected TableInfo target;
    protected OperationType operation;
    protected SelectRequest statement;
    protected ConnectionContext session;
    protected final Values parameterValues = new Values();
    private ColumnInfo[] columns;

    public abstract void initialize(PlanNode node, QueryStatement c, ExternalColumns externalColumns) throws QueryException;

    public abstract ResultRow createRow();

    protected void setExternalColumns(ColumnInfo[] columns) {
        this.columns = columns;
    }

    /** The table attribute naming the operation's mutation (NAME) or its arguments' types (CONFIG). */
    public static String propertyKey(OperationType operation, PropertyKind kind) {
        return "other:" + operation.name().toLowerCase() + "Mutation" + (kind == PropertyKind.NAME ? "Name" : "Config");
    }

    private String columnKey() {
        return "other:" + operation.name().toLowerCase() + "Mutation";
    }

    /** Runs the statement on the node's table: the rows the mutations gave back, one for each record changed. */
    public List<ModifyResultRow> execute(PlanNode node, QueryStatement query, ConnectionContext context) throws Exception {
        target = node.getTable();
        operation = query.getOperation();
        statement = query.getRequest();
        session = context;
        initialize(node, query, new ExternalColumns(SchemaLoader.forConnection(context).getColumns(null, null, target.getName())));
        check();
        List<ModifyResultRow> rows = new ArrayList<>();
        if (operation == OperationType.INSERT || !SettingsUtils.isEmpty(target.getProperty("other:m2marrayfield"))) {
            setValues(null);
            rows.add(send(operation == OperationType.INSERT ? buildInsertRecord() : buildDeleteRecord()));
            return rows;
        }
        SelectRequest keys = new SelectRequest(statement.getTable());
        ItemList<SelectItem> items = new ItemList<>();
        for (ColumnInfo c : columns) {
            if (c.getProperty(columnKey()) != null && !c.getProperty(columnKey()).contains("/")) {
                items.add(new ColumnItem(statement.getTable(), c.getName()));
            }
        }
        keys.setItems(items);
        keys.setWhere(statement.getWhere());
        for (DataRecord key : SchemaWriter.execute(new QueryStatement(keys), context)) {
            setValues(key);
            rows.add(send(operation == OperationType.UPDATE ? buildUpdateRecord() : buildDeleteRecord()));
        }
        return rows;
    }

    /** Refuses, before anything is sent, what the table can't take. */
    private void check() throws QueryException {
        String verb = operation.name().toLowerCase();
        if (SettingsUtils.toBoolean(session.getProperty("readonly"), false)) {
            throw QueryErrors.create("The connection is read-only (Readonly=true): {0} is refused.", operation);
        }
        if (SettingsUtils.equalsIgnoreCase(target.getType(), "VIEW") || SettingsUtils.isEmpty(target.getProperty(propertyKey(operation, PropertyKind.NAME)))) {
            throw QueryErrors.create("The {0} {1} can't take {2}: Linear has no mutation for it.", target.getType().toLowerCase(), target.getName(), operation);
        }
        String flag = operation == OperationType.INSERT ? "IsInsertable" : "IsUpdateable";
        for (SelectItem item : statement.getItems()) {
            ColumnInfo c = column(item.getName());
            if (c == null) {
                throw QueryErrors.create("Unknown column '{0}'.", item.getName());
            } else if (!SettingsUtils.toBoolean(c.getProperty(flag), false)) {
                throw QueryErrors.create("The column {0} of {1} can't be given in an {2}.", c.getName(), target.getName(), operation);
            }
        }
        for (ColumnInfo c : operation == OperationType.INSERT ? columns : new ColumnInfo[0]) {
            boolean given = false;
            for (SelectItem item : statement.getItems()) {
                given |= c.getName().equalsIgnoreCase(item.getName());
            }
            if (SettingsUtils.toBoolean(c.getProperty("IsRequired"), false) && !given) {
                throw QueryErrors.create("The column {0} is required to {1} into {2}.", c.getName(), verb, target.getName());
            }
        }
    }

    private ColumnInfo column(String name) {
        for (ColumnInfo c : columns) {
            if (c.getName().equalsIgnoreCase(name)) {
                return c;
            }
        }
        return null;
    }

    /** The statement's VALUES or SET values, and the key columns of the row when there is one. */
    private void setValues(DataRecord key) throws QueryException {
        parameterValues.clear();
        for (SelectItem item : statement.getItems()) {
            parameterValues.setValue(item.getName(), item.getExpression().evaluate().asString(null));
        }
        for (ColumnInfo c : key == null ? new ColumnInfo[0] : columns) {
            if (c.getProperty(columnKey()) != null && !c.getProperty(columnKey()).contains("/")) {
                parameterValues.setValue(c.getName(), key.getValue(c.getName()));
            }
        }
    }

    protected ModifyRecord buildInsertRecord() throws QueryException {
        return buildRecord();
    }

    protected ModifyRecord buildUpdateRecord() throws QueryException {
        return buildRecord();
    }

    protected ModifyRecord buildDeleteRecord() throws QueryException {
        return buildRecord();
    }

    /** The mutation with an input column for each column that has a value and a place in it, and the key read back. */
    private ModifyRecord buildRecord() throws QueryException {
        String name = target.getProperty(propertyKey(operation, PropertyKind.NAME));
        Hashtable<String, String> config = new Hashtable<>();
        for (String pair : SettingsUtils.defaultIfEmpty(target.getProperty(propertyKey(operation, PropertyKind.CONFIG)), "").split(",")) {
            String[] p = pair.split(":");
            if (p.length >= 2) {
                config.put(p[0], p[1]);
            }
        }
        ModifyRecord record = new ModifyRecord(name, config);
        String verb = operation.name().toLowerCase();
        for (ColumnInfo c : columns) {
            String place = c.getProperty(columnKey());
            if (place != null && parameterValues.containsKey(c.getName())) {
                String[] p = place.split("/", 2);
                String scalar = SettingsUtils.toBoolean(c.getProperty("other:isAggregate"), false) ? c.getProperty("other:scalartype") : null;
                record.addColumn(createColumn(name, 1, c.getSqlType(), scalar, config.get(p[0]), p[0], p.length > 1 ? p[1] : "", c.getName()));
            }
            String resolve = c.getProperty("other:" + verb + "ResolvePath");
            if (resolve != null && resolve.startsWith(name + "/")) {
                record.addColumn(createColumn(name, 4, c.getSqlType(), null, null, c.getName(), resolve.substring(name.length() + 1), c.getName()));
            }
        }
        return record;
    }

    /**
     * A column of a mutation: mode 1 for an input, written at the argument's path, 4 for an
     * output read at the path; scalarType makes it a list of that type.
     */
    protected ColumnInfo createColumn(String table, int mode, int sqlType, String scalarType, String graphqlType, String argument,
            String path, String name) {
        ColumnInfo c = new ColumnInfo(name, table, sqlType, graphqlType, 0, true);
        c.setProperty("other:mode", String.valueOf(mode));
        c.setProperty("other:argument", argument);
        c.setProperty("other:path", path);
        if (scalarType != null) {
            c.setProperty("other:isAggregate", "true");
            c.setProperty("other:scalartype", scalarType);
        }
        return c;
    }

    /** The value as it goes into the request. */
    protected String formatValue(ColumnInfo col, String in) throws QueryException {
        return in;
    }

    /** Sends the record's mutation; its outputs come back in the row. */
    private ModifyResultRow send(ModifyRecord record) throws QueryException {
        String name = record.getTableName();
        QueryWriter writer = new QueryWriter();
        QueryParameters parameters = new QueryParameters();
        List<ColumnInfo> outputs = new ArrayList<>();
        for (ColumnInfo c : record.getColumns()) {
            String argument = c.getProperty("other:argument");
            String path = c.getProperty("other:path");
            if ("4".equals(c.getProperty("other:mode"))) {
                writer.addField(name + "/" + path);
                outputs.add(c);
                continue;
            }
            writer.addArgument("/", "$" + argument, c.getTypeName());
            writer.addArgument(name, argument, "$" + argument);
            int sqlType = c.getSqlType();
            int location = SettingsUtils.toBoolean(c.getProperty("other:isAggregate"), false) ? ParamLocation.JSON
                    : sqlType == Types.BOOLEAN || sqlType == Types.BIT ? ParamLocation.BOOLEAN_VALUE
                    : NUMBERS.contains(sqlType) ? ParamLocation.INTEGER : ParamLocation.STRING;
            parameters.setVariable("/json/variables/" + argument + (path.isEmpty() ? "" : "/" + path), formatValue(c, parameterValues.get(c.getName())), location);
        }
        JsonElement document = new ServiceConnection(session).execute(parameters.toRequest("mutation" + writer.toText().substring(5)));
        ModifyResultRow row = (ModifyResultRow) createRow();
        for (ColumnInfo c : outputs) {
            PathList.select(document, "/json/data/" + name + "/" + c.getProperty("other:path")).stream().filter(e -> !e.isJsonNull())
                    .findFirst().ifPresent(e -> row.put(c.getName(), e.getAsString()));
        }
        return row;
    }
}
