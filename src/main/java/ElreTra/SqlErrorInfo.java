package ElreTra;

/**
 * What an SQLException is made of: severity, SQLState, vendor error number and message.
 */
public class SqlErrorInfo {
    public final int severity;
    public final String sqlState;
    public final int errorNumber;
    public final String message;

    public SqlErrorInfo(int severity, String sqlState, int errorNumber, String message) {
        this.severity = severity;
        this.sqlState = sqlState;
        this.errorNumber = errorNumber;
        this.message = message;
    }
}
