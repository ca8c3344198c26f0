package ElreTra;

import java.sql.Driver;
import java.sql.SQLException;
import java.util.Set;

/**
 * The base of the core driver: the check of connection property names.
 */
public abstract class LinearDriverBase implements Driver {
    /** Refuses a normalized property name that is not in the supported set, naming it. */
    protected void validateProperty(Set<String> supportedProperties, String name) throws SQLException {
        if (!supportedProperties.contains(name)) {
            throw ConnectionUtils.createException("The connection property '" + name + "' is not supported.");
        }
    }
}
