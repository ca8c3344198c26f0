package ElreTra;

/**
 * The base of the schema builders. It serves two pipelines: tables (buildTables: createLoader,
 * then loadTables, which adds each table by addTable) and columns (buildColumns: createSource,
 * then registerCollections, which writes each column into the request, properties). Each builder
 * implements one of them; the base gives the other a body that does nothing.
 */
public abstract class SchemaBuilderBase {
    protected SchemaModel.Result model;
    protected ConnectionContext settings;
    protected Request properties;
    /** The name of the data source. */
    protected String name;
    /** The source's name and namespace, as the columns carry them. */
    protected String sourceName;
    protected String namespace;
    private Source source;
    private SchemaLoader loader;

    private void init(Context context) {
        model = context.model;
        settings = context.settings;
        name = context.sourceName;
    }

    /** Builds the tables of the schema. */
    public SchemaLoader buildTables(Context context) throws DriverException {
        init(context);
        if (source == null) {
            source = SourceFactory.create(name);
        }
        loader = createLoader();
        loadTables();
        return loader;
    }

    /** Builds the columns of the tables the request asks for into it. */
    public void buildColumns(Context context, Request request) throws QueryException {
        init(context);
        properties = request;
        source = createSource();
        sourceName = source.getName();
        namespace = source.getNamespace();
        registerCollections();
    }

    /** Takes the source the tables belong to. */
    protected void setSource(Source source) {
        this.source = source;
    }

    protected SchemaLoader createLoader() throws DriverException {
        return SchemaLoaderFactory.create(settings);
    }

    protected void loadTables() throws DriverException {
    }

    protected Source createSource() throws QueryException {
        return SourceFactory.create(name);
    }

    protected void registerCollections() throws QueryException {
    }

    /** Handles one input of a request; the base has nothing to do with it. */
    public void process(Context context, Request request, Input input) throws QueryException {
    }

    /**
     * Adds a table of the source. The options are names and values in turn, joined by
     * SettingsUtils.join (with ';').
     */
    protected void addTable(String tableName, String description, String type, String options) throws DriverException {
        TableInfo table = new TableInfo(source.getName(), source.getNamespace(), tableName, type, description);
        String[] parts = SettingsUtils.isEmpty(options) ? new String[0] : options.split(";", -1);
        if (parts.length % 2 != 0) {
            throw DriverErrors.create(ErrorCategory.METADATA, "The options of table {0} do not pair names with values.", new Object[] { tableName });
        }
        for (int i = 0; i < parts.length; i += 2) {
            table.setProperty(parts[i], parts[i + 1]);
        }
        loader.addTable(table);
    }

    /** The driver's scalar type of a GraphQL scalar; other types (enums, custom scalars) are strings. */
    protected String mapScalarType(String type) {
        switch (SettingsUtils.nullToEmpty(type)) {
            case "Int":
                return "int";
            case "Float":
                return "double";
            case "Boolean":
                return "boolean";
            case "DateTime":
                return "datetime";
            case "Date":
                return "date";
            default:
                return "string";
        }
    }
}
