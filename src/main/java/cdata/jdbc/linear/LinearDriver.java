/*
 * JDBC driver entry point and a set of process-wide static hooks. Loading the class configures the
 * shared library, sets the language and registers one driver instance with DriverManager. Static
 * setters install a runtime key, logger factory, token store factory, OAuth refresher and thread
 * factory, each of which affects every connection in the process. Static error helpers read
 * details from the next exception of an SQLException by reflection, returning a fixed default when
 * that exception is absent or lacks the method.
 */
package cdata.jdbc.linear;

import ElreTra.BaseDriver;
import ElreTra.ConnectionContext;
import ElreTra.ConnectionUtils;
import ElreTra.CoreDriver;
import ElreTra.LicenseManager;
import ElreTra.Localization;
import ElreTra.LoggerFactoryAdapter;
import ElreTra.OAuthTokenRefreshAdapter;
import ElreTra.ProductConfiguration;
import ElreTra.ProductInfo;
import ElreTra.ProductProperty;
import ElreTra.ProductRegistry;
import ElreTra.PropertyDefaults;
import ElreTra.PropertyDefinitions;
import ElreTra.ProviderRegistry;
import ElreTra.ThreadManager;
import ElreTra.TokenStoreFactoryAdapter;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ThreadFactory;

public class LinearDriver extends BaseDriver implements Driver {

/**
 * The single instance known to DriverManager; null means not registered.
 */
static private Driver registeredDriver = null;

static {
    // Configuration and language are set before register so the instance it creates sees them.
    ConnectionUtils.initialize(new ProductConfiguration());
    Localization.setLanguage("en");

    // Auto load the driver
    try {
        // Any failure is swallowed so that loading the class never fails; isRegistered then
        // reports false.
        register();
    } catch (Exception e) {
        // ignore any thrown exception.
    }
}

public LinearDriver() throws SQLException {
    super(new CoreDriver());
}

/**
 * Creates and registers an instance only when none is held, so repeated calls register once.
 */
public static void register() throws SQLException {
    if (!isRegistered()) {
        registeredDriver = new LinearDriver();
        DriverManager.registerDriver(registeredDriver);
    }
}

public static void deregister() throws SQLException {
    if (isRegistered()) {
        DriverManager.deregisterDriver(registeredDriver);
        // Cleared after deregistering, so register can add a fresh instance later.
        registeredDriver = null;
    }
}

public static boolean isRegistered() {
    return registeredDriver != null;
}

public static void setRTK(String runtimeKey) {
    CoreDriver.runtimeKey = runtimeKey;
}

/**
 * An explicitly set key wins; otherwise LicenseManager is asked to find one for this driver class.
 * A key that is still missing is returned as an empty string, never null.
 */
public static String getRTK() throws Exception {
    String runtimeKey = CoreDriver.runtimeKey;
    if (runtimeKey == null) {
        int[] l = new int[1];
        runtimeKey = LicenseManager.findRuntimeKey(0xE,
                new LinearDriver().getClass(), l);
    }
    return runtimeKey == null ? "" : (String) runtimeKey;
}

public static boolean checkRTK(String runtimeKey) {
    // A validation result of 0 is the only value treated as valid.
    return LicenseManager.validateKey(0xE, null, runtimeKey) == 0;
}

/**
 * Wraps any logger factory object in an adapter and installs it process-wide; null raises
 * IllegalArgumentException, and failures while installing become SQLException.
 */
public static void setCustomizedLoggerFactory(Object customizedLoggerFactoryObj) throws SQLException {
    if (customizedLoggerFactoryObj == null)
        throw new IllegalArgumentException("Cannot assign null customized logger factory on connection");

    try {
        ProviderRegistry.setLoggerFactory(new LoggerFactoryAdapter(customizedLoggerFactoryObj));
    } catch (Exception e) {
        throw ConnectionUtils.wrapException(e);
    }
}

/**
 * Same pattern as the logger factory, but the adapter is set on ConnectionContext as the shared
 * token store factory.
 */
public static void setTokenStoreFactory(Object customizedTokenStoreFactoryObj) throws SQLException {
    if (customizedTokenStoreFactoryObj == null)
        throw new IllegalArgumentException("Cannot assign null token store factory on connection");

    try {
        ConnectionContext.setTokenStoreFactory(new TokenStoreFactoryAdapter(customizedTokenStoreFactoryObj));
    } catch (Exception e) {
        throw ConnectionUtils.wrapException(e);
    }
}

/**
 * Same pattern again, installing the OAuth refresher on ConnectionContext.
 */
public static void setOAuthTokenRefresh(Object customizedOAuthTokenRefreshObj) throws SQLException {
    if (customizedOAuthTokenRefreshObj == null)
        throw new IllegalArgumentException("Cannot assign null OAuth refresher on connection");

    try {
        ConnectionContext.setOAuthTokenRefresh(new OAuthTokenRefreshAdapter(customizedOAuthTokenRefreshObj));
    } catch (Exception e) {
        throw ConnectionUtils.wrapException(e);
    }
}

public static void setThreadFactory(ThreadFactory f) {
    ThreadManager.instance.setThreadFactory(f);
}

/**
 * Connects with no extra properties, so only the URL's settings apply.
 */
public Connection connect(String url) throws SQLException {
    return connect(url, new Properties());
}

/**
 * Returns product information for a provider type. Twelve keys are always present. sync adds
 * PreferredCacheOptions and two DataSync keys. License is added unless the type is cloudhub,
 * enterprisehub or sync, compared ignoring case. For example, Sync gives 15 entries and no
 * License, while null or odd gives 13 entries including License.
 */
public static Hashtable getInformation(String providerType) {
	Hashtable ht = new Hashtable();
    ht.put("Product", ProductInfo.get("Product"));
    ht.put("Version", ProductInfo.get("Version"));
    ht.put("Datasource", ProductInfo.get("Datasource"));
    ht.put("NodeId", ProductInfo.get("NodeId"));
    ht.put("HelpURL", ProductInfo.get("HelpURL"));
    ht.put("SKU", ProductInfo.get("SKU"));
    ht.put("Location", ProductInfo.get("Location"));
    ht.put("Environment", ProductInfo.get("Environment"));
    ht.put("EnterpriseHubVersion", ProductInfo.get("EnterpriseHubVersion"));
    ht.put("AppCfg", ProductInfo.get("AppCfg"));
    ht.put("MarketingCategory", ProductInfo.get("MarketingCategory"));
    ht.put("RealDB", ProductInfo.get("RealDB"));

    if ("sync".equalsIgnoreCase(providerType)) {
        ht.put(ProductProperty.PreferredCacheOptions.toString(), PropertyDefaults.instance.getValue(ProductProperty.PreferredCacheOptions));
        ht.put("DataSyncVersion", ProductInfo.get("DataSyncVersion"));
        ht.put("DataSyncCategory", ProductInfo.get("DataSyncCategory"));
    }

    // The non-short-circuit & evaluates all three comparisons, which gives the same result as &&
    // here because the comparisons have no side effects.
    if (!"cloudhub".equalsIgnoreCase(providerType) & !"enterprisehub".equalsIgnoreCase(providerType)
            & !"sync".equalsIgnoreCase(providerType)) {
        ht.put("License", ProductInfo.get("License"));
    }

    return ht;
}

/**
 * Returns one 18-column row, indices 0 to 17, for each property definition of the product; with
 * includeAll false, only rows for which isPublic is true are kept.
 */
public static List<String[]> getPropertyInfo(String product, boolean includeAll) {
	List<String[]> list = new ArrayList<String[]>();
    PropertyDefinitions pfs = ProductRegistry.getDefinitions(product);

    while (pfs.next()) {
        if (includeAll || pfs.isPublic()) {
            String p[] = {pfs.get(0), pfs.get(1), pfs.get(2), pfs.get(3),
                    pfs.get(4), pfs.get(5), pfs.get(6), pfs.get(7), pfs.get(8),
                    pfs.get(9), pfs.get(10), pfs.get(11), pfs.get(12), pfs.get(13),
                    pfs.get(14), pfs.get(15), pfs.get(16), pfs.get(17)};

            list.add(p);
        }
    }

    return list;
}

/**
 * Calls the named public one-argument method on the chained next exception. It returns
 * defaultValue when there is no next exception or no method with that name and parameter type, and
 * throws RuntimeException if the call itself fails. The unchecked cast assumes the method's return
 * type matches the default; boxed values such as Boolean unbox at the callers.
 */
@SuppressWarnings("unchecked")
private static <T> T invokeOnNextException(SQLException e, T defaultValue, String method, Class<?> argType, Object arg) {
	SQLException nextE = e.getNextException();
	if (nextE == null) {
		return defaultValue;
	}

    Method m;
	try {
		// The lookup matches the declared parameter type exactly, which is why containsErrorCode
		// passes int.class, not Integer.class.
		m = nextE.getClass().getMethod(method, argType);
	}
	catch (SecurityException e1) {
		return defaultValue;
	}
	catch (NoSuchMethodException e1) {
		return defaultValue;
	}
    try {
		return (T)m.invoke(nextE, arg);
	} catch (Exception e1) {
		throw new RuntimeException("Unable to read information from error wrapper", e1); //$NON-NLS-1$
	}
}

public static boolean containsErrorSource(SQLException e, String errorSource) {
	return invokeOnNextException(e, false, "containsErrorSource", String.class, errorSource);
}

public static int getErrorCodeFromSource(SQLException e, String errorSource) {
	// -1 is returned when no code can be read.
	return invokeOnNextException(e, -1, "getErrorCodeFromSource", String.class, errorSource);
}

public static boolean containsErrorCode(SQLException e, int errorCode) {
	return invokeOnNextException(e, false, "containsErrorCode", int.class, errorCode);
}

public static String findErrorProperty(SQLException e, String propertyName) {
	return invokeOnNextException(e, null, "findErrorProperty", String.class, propertyName);
}

public static void visitError(SQLException e, Object visitor) {
	// Any return value of visit is discarded.
	invokeOnNextException(e, null, "visit", Object.class, visitor);
}

/**
 * Mirrors invokeOnNextException for the no-argument formatErrorRecords, since that helper always
 * passes exactly one argument; it returns null when the method is unavailable.
 */
public static String formatErrorRecords(SQLException e) {
	SQLException nextE = e.getNextException();
	if (nextE == null) {
		return null;
	}

	Method m;
	try {
		m = nextE.getClass().getMethod("formatErrorRecords");
	}
	catch (SecurityException e1) {
		return null;
	}
	catch (NoSuchMethodException e1) {
		return null;
	}
	try {
		return (String)m.invoke(nextE);
	} catch (Exception e1) {
		throw new RuntimeException("Unable to read information from error wrapper", e1); //$NON-NLS-1$
	}
}
}
