package ElreTra;

/**
 * The service's error number and status for a connection error; -1 stands for unset.
 */
public class ErrorDetails {
    private final int errorNumber;
    private final int errorStatus;

    public ErrorDetails(int errorNumber, int errorStatus) {
        this.errorNumber = errorNumber;
        this.errorStatus = errorStatus;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public int getErrorStatus() {
        return errorStatus;
    }

    /** Sets the values that are set here on the exception. */
    public void applyTo(ConnectionException e) {
        if (errorNumber != -1) {
            e.setErrorNumber(errorNumber);
        }
        if (errorStatus != -1) {
            e.setErrorStatus(errorStatus);
        }
    }
}
