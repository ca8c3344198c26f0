package ElreTra;

/**
 * A statement a schema is built for (SchemaBuilder.buildSchema); null when the schema is built for
 * the connection's metadata.
 */
public interface SqlStatement {
}
