package ElreTra;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * The driver's side of a connection, as the JDBC objects made for it see it.
 */
public interface ConnectionHandle {
    ConnectionContext getContext();

    /** The public connection this handle stands under; statements report it as their connection. */
    void setConnection(Connection connection);

    Connection getConnection();

    /** The driver that made the connection and the caller's properties, under normalized names. */
    void attach(Driver driver, Properties properties);

    Properties getProperties();

    void setUrl(String url);

    String getUrl();

    /** Throws when the connection is closed. */
    void checkOpen() throws SQLException;

    /** Records a statement as open (true) or closed (false); closing the connection closes the open ones. */
    void track(Statement statement, boolean open);
}
