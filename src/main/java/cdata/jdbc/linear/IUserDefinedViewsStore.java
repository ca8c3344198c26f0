/*
 * Lists user-defined view names and returns one view's definition by name.
 */
package cdata.jdbc.linear;

import java.util.List;

public interface IUserDefinedViewsStore {

	
	public List<String> listViews();

	
	public String getView(String schemaName);

}
