/*
 * Exposes any object with public listSchemas and getSchema methods as a SchemaProvider, forwarding
 * each call by reflection through ReflectiveAdapter.call.
 */
package ElreTra;

import java.util.List;

/**
 * A SchemaProvider over any object with ISchemaDefinition's methods (listSchemas, getSchema).
 */
public class ReflectiveSchemaDefinitionAdapter extends ReflectiveAdapter implements SchemaProvider {
    public ReflectiveSchemaDefinitionAdapter(Object definition) {
        // Both names are only checked for existence here, so a missing method fails at
        // construction, while parameter types are matched only when a call is made.
        super(definition, "listSchemas", "getSchema");
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<String> listSchemas() throws Exception {
        return (List<String>) call("listSchemas", new Class<?>[0]);
    }

    @Override
    public String getSchema(String schemaName) throws Exception {
        return (String) call("getSchema", new Class<?>[] { String.class }, schemaName);
    }
}
