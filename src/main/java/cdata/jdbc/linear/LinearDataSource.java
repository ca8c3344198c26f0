/*
 * JDBC DataSource that keeps only a connection URL and opens each connection with a new
 * LinearDriver, adding any given user and password as properties. It can be stored in JNDI:
 * getReference records the class name and URL, which LinearDataSourceObjectFactory reads back to
 * rebuild the object. Login timeout and parent logger are not supported; both return fixed values.
 */
package cdata.jdbc.linear;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.StringRefAddr;
import javax.sql.DataSource;

public class LinearDataSource implements Referenceable, DataSource {
	/**
	 * Named in every Reference so a JNDI lookup rebuilds this object through
	 * LinearDataSourceObjectFactory.
	 */
	private static final String FACTORY_CLASS_NAME = LinearDataSourceObjectFactory.class.getName();

	/**
	 * Address names shared with LinearDataSourceObjectFactory, which reads both; changing either
	 * here breaks lookups of references already bound.
	 */
	public static final String REF_NAME_CLASS = "class";
	public static final String REF_NAME_URL = "_url";

	/**
	 * Property keys the driver receives for the credentials passed to getConnection.
	 */
	public static final String PROPERTY_NAME_USER = "user";
	public static final String PROPERTY_NAME_PWD = "password";

	private String url;
	private PrintWriter logWriter;

	
	public LinearDataSource() {
		// Leaves the URL null until setUrl or setURL is called.
		this(null);
	}

	
	public LinearDataSource(String url) {
		this.url = url;
	}

	@Override
	public Connection getConnection() throws SQLException {
		return getConnection(null, null);
	}

	@Override
	public Connection getConnection(String username, String password) throws SQLException {
		// The user name and password, where given, join the settings of url. A new driver instance
		// is built on each call.
		Properties props = new Properties();
		// Null credentials are left out instead of being set as empty strings, so settings already
		// in the URL are not overridden.
		if (username != null) {
			props.setProperty(PROPERTY_NAME_USER, username);
		}
		if (password != null) {
			props.setProperty(PROPERTY_NAME_PWD, password);
		}

		return new LinearDriver().connect(this.url, props);
	}

	public void setRTK(String licenseKey) {
		// Sets the runtime key in a static field of CoreDriver, so it applies to every data source
		// and driver in the process, not just this one.
		LinearDriver.setRTK(licenseKey);
	}

	@Override
	public PrintWriter getLogWriter() throws SQLException {
		return this.logWriter;
	}

	@Override
	public void setLogWriter(PrintWriter out) throws SQLException {
		// Only stored and returned by getLogWriter; nothing else in this class passes it on.
		this.logWriter = out;
	}

	@Override
	public void setLoginTimeout(int seconds) throws SQLException {
		//not used here
	}

    /**
     * Always 0, since setLoginTimeout stores nothing.
     */
    @Override
	public int getLoginTimeout() throws SQLException {
		return 0;
	}

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    	//not used here
    	return null;

    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Succeeds for this class or any supertype of it; any other interface raises SQLException.
        if (iface.isAssignableFrom(this.getClass())) {
            return iface.cast(this);
        }else{
            throw new SQLException("Cannot unwrap to " + iface.getName());
        }
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }

	@Override
	public Reference getReference() {
		// The Reference is typed with the runtime class, so a LinearConnectionPoolDataSource
		// records its own name and the factory restores the pooled variant.
		Reference ref = new Reference(getClass().getName(), FACTORY_CLASS_NAME, null);
		ref.add(new StringRefAddr(REF_NAME_CLASS, getClass().getName()));
		// A null URL is stored as null content, which the factory rejects when the reference is
		// read back.
		ref.add(new StringRefAddr(REF_NAME_URL, this.url));
		return ref;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * setUrl and setURL, and getUrl and getURL, are two spellings over the same field, so either
	 * spelling of the bean property works.
	 */
	public void setUrl(String url) {
		this.url = url;
	}


		public String getURL() {
		return url;
	}

	public void setURL(String url) {
		this.url = url;
	}

	
}
