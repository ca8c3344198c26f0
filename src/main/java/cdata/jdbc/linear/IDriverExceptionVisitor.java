/*
 * Callback that receives a driver error's message and then its records, each with product, code,
 * message, severity and extra fields.
 */
package cdata.jdbc.linear;

import java.util.Map;

public interface IDriverExceptionVisitor {

	
	public void exceptionInfo(String message) throws Exception;

	
	public void nextRecordFromTop(String product, int code, String message, String severity, Map<String, String> records) throws Exception;
	
	

}
