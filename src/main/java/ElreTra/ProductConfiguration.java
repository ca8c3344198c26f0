package ElreTra;

import cdata.jdbc.linear.LinearJDBCClassFactory;

import core.JDBCClassFactory;

/**
 * What this product puts into the shared connection code: the factory of its JDBC classes.
 */
public class ProductConfiguration {
    private final JDBCClassFactory classFactory = new LinearJDBCClassFactory();

    public JDBCClassFactory getClassFactory() {
        return classFactory;
    }
}
