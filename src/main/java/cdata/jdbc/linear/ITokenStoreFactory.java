/*
 * Returns the token store that goes with a given store name.
 */
package cdata.jdbc.linear;

public interface ITokenStoreFactory {

	
	public ITokenStore getStore(String storeName) throws Exception;
	
}
