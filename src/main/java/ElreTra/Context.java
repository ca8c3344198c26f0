package ElreTra;

/**
 * What the schema builders work from: the introspected schema, the connection's settings and the
 * name of the data source.
 */
public class Context {
    final SchemaModel.Result model;
    final ConnectionContext settings;
    final String sourceName;

    public Context(SchemaModel.Result model, ConnectionContext settings, String sourceName) {
        this.model = model;
        this.settings = settings;
        this.sourceName = sourceName;
    }
}
