package ElreTra;

/**
 * What is known of the query a schema is built for (SchemaBuilder.buildSchema); null when the
 * schema is built for the connection's metadata.
 */
public interface QueryInfo {
}
