/*
 * JNDI object factory that turns a Reference written by LinearDataSource.getReference back into a
 * data source. It requires both the class and URL addresses, then builds a plain or pooled data
 * source from an exact class-name match. Any other input raises the exception created by
 * ConnectionUtils.
 */
package cdata.jdbc.linear;

import ElreTra.ConnectionUtils;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

public class LinearDataSourceObjectFactory implements ObjectFactory {

	public static final String DATA_SOURCE = LinearDataSource.class.getName();
	public static final String POOLED_DATA_SOURCE = LinearConnectionPoolDataSource.class.getName();

	@Override
	public Object getObjectInstance(Object obj, Name name, Context nameCtx,
			Hashtable environment) throws Exception {
		// A non-Reference object here fails with ClassCastException before any of the checks
		// below.
		Reference ref =  (Reference) obj;

		RefAddr clsNameAddr = ref.get(LinearDataSource.REF_NAME_CLASS);
		if (null == clsNameAddr || null == clsNameAddr.getContent()) {
			throw ConnectionUtils.createException("Invalid class name of the DataSource Reference.");
		}

		RefAddr urlRefAddr = ref.get(LinearDataSource.REF_NAME_URL);
		// A URL stored as an empty string is rejected as well as a missing one, so a data source
		// bound before a URL was set cannot be restored.
		if (null == urlRefAddr || null == urlRefAddr.getContent() || ((String) urlRefAddr.getContent()).length() == 0) {
			throw ConnectionUtils.createException("Invalid url connection string of DataSource Reference.");
		}

		String clsName = (String) clsNameAddr.getContent();
		// Exact string matches only; a reference naming any other subclass of LinearDataSource
		// falls through to the error below.
		if (DATA_SOURCE.equals(clsName)) {
			return new LinearDataSource((String) urlRefAddr.getContent());
		}

		if (POOLED_DATA_SOURCE.equals(clsName)) {
			return new LinearConnectionPoolDataSource((String) urlRefAddr.getContent());
		}

		throw ConnectionUtils.createException("Invalid LinearDataSource Reference.");
	}

}
