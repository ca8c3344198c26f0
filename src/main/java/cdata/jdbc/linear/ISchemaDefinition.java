/*
 * Supplies the schema names and, given a name, that schema's definition text.
 */
package cdata.jdbc.linear;

import java.util.List;

public interface ISchemaDefinition {

	
	public List<String> listSchemas();

	
	public String getSchema(String schemaName) throws Exception;
	
}
