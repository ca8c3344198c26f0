package ElreTra;

/**
 * A QueryException raised while talking to the service, with the service's error number and
 * status (-1 when unset).
 */
public class ConnectionException extends QueryException {
    private int errorNumber = -1;
    private int errorStatus = -1;

    public ConnectionException(String code, String message) {
        super(code, message);
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public void setErrorNumber(int errorNumber) {
        this.errorNumber = errorNumber;
    }

    public int getErrorStatus() {
        return errorStatus;
    }

    public void setErrorStatus(int errorStatus) {
        this.errorStatus = errorStatus;
    }
}
