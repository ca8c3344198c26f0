/*
 * Wraps a caller's ISchemaDefinition as a SchemaProvider, passing listSchemas and getSchema
 * straight to it, with no reflection and no checks.
 */
package ElreTra;

import cdata.jdbc.linear.ISchemaDefinition;

import java.util.List;

/**
 * A SchemaProvider over the caller's ISchemaDefinition.
 */
public class SchemaDefinitionAdapter implements SchemaProvider {
    private final ISchemaDefinition definition;

    /**
     * The definition is kept as given, so a null one fails only when a method is called.
     */
    public SchemaDefinitionAdapter(ISchemaDefinition definition) {
        this.definition = definition;
    }

    @Override
    public List<String> listSchemas() {
        return definition.listSchemas();
    }

    @Override
    public String getSchema(String schemaName) throws Exception {
        return definition.getSchema(schemaName);
    }
}
