/*
 * Named token storage with named locks; acquireLock takes a wait in seconds, and each lock is
 * released by name.
 */
package cdata.jdbc.linear;

public interface ITokenStore {

	
	public String readToken(String tokenName) throws Exception;
	
	
	public void writeToken(String tokenName, String tokenValue) throws Exception;
	
	
	public void acquireLock(String lockName, int waitSeconds) throws Exception;
	
	
	public void releaseLock(String lockName) throws Exception;
	
}
