package ElreTra;

import java.util.List;

/**
 * Gives a connection table schemas beside the introspected ones: the names it has and each one's
 * definition, in the driver's table-definition format.
 */
public interface SchemaProvider {
    List<String> listSchemas() throws Exception;

    String getSchema(String schemaName) throws Exception;
}
