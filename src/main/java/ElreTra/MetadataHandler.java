package ElreTra;

/**
 * Answers metadata requests by their kind (CATALOG, SCHEMA, TABLE, COLUMNS, ...), schema, object
 * name and a further identifier.
 */
abstract class MetadataHandler {
    public abstract Object queryMetadata(String type, String schemaName, String objectName, String additionalIdentifier) throws Exception;

    /** The answer when there is nothing to tell. */
    public abstract Object emptyResult(String type, String schemaName, String objectName, String additionalIdentifier);
}
