/*
 * The constructor walks the cause chain once, top first, and turns each exception into a record;
 * every query method then reads those records in that order. A record's source starts as the
 * driver component and its code as -1; a ContextException supplies its own component, details and
 * number, a ConnectionException its number, and a QueryException a numeric code when nothing else
 * gave one above zero.
 */
package ElreTra;

import cdata.jdbc.linear.IDriverExceptionVisitor;
import cdata.jdbc.linear.IDriverSQLException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The next exception of every SQLException the driver throws. It describes the error as records,
 * one for each exception of its cause chain from the top: the source (the component), the code,
 * the message, the severity and the details.
 */
public class DriverSQLException extends SQLException implements IDriverSQLException {
    private final DriverException error;
    private final List<Record> records = new ArrayList<>();

    /**
     * One entry per exception of the chain; properties keeps insertion order.
     */
    private static final class Record {
        String source;
        int code;
        String message;
        Map<String, String> properties = new LinkedHashMap<>();
    }

    public DriverSQLException(DriverException error) {
        // No SQLState and vendor code 0; the wrapped DriverException becomes the cause.
        super(error.getMessage(), null, 0, error);
        this.error = error;
        for (Throwable t = error; t != null; t = t.getCause()) {
            Record r = new Record();
            r.source = Component.DRIVER.source;
            r.code = -1;
            r.message = SettingsUtils.getMessage(t);
            if (t instanceof ContextException) {
                ErrorContext ctx = ((ContextException) t).getContext();
                r.source = ctx.getComponent().source;
                r.properties.putAll(ctx.getDetails());
                // The context's error number wins; when it is zero the error type is used instead.
                r.code = ctx.getErrorNumber() != 0 ? ctx.getErrorNumber() : ctx.getErrorType();
            } else if (t instanceof ConnectionException) {
                r.code = ((ConnectionException) t).getErrorNumber();
            }
            // Example: a QueryException code of " 42 " gives 42, a non-numeric or null code gives
            // -1.
            if (r.code <= 0 && t instanceof QueryException) {
                r.code = toInt(((QueryException) t).getCode());
            }
            // Every record gets this key, so findErrorProperty("exception.class") returns the top
            // exception's class name.
            r.properties.put("exception.class", t.getClass().getName());
            records.add(r);
        }
    }

    private static int toInt(String code) {
        try {
            return code == null ? -1 : Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public boolean containsErrorSource(String errorSource) {
        // true when getErrorCodeFromSource finds a record, which it signals by returning anything
        // but -2.
        return getErrorCodeFromSource(errorSource) != -2;
    }

    /** The code of the first record from the source; -1 when it has none, -2 when no record is from it. */
    @Override
    public int getErrorCodeFromSource(String errorSource) {
        for (Record r : records) {
            // Sources match ignoring case; the first matching record from the top decides the
            // code.
            if (r.source.equalsIgnoreCase(errorSource)) {
                return r.code;
            }
        }
        return -2;
    }

    @Override
    public boolean containsErrorCode(int code) {
        // Checks every record of the chain, not only the top one.
        return records.stream().anyMatch(r -> r.code == code);
    }

    @Override
    public String findErrorProperty(String property) {
        for (Record r : records) {
            // A key in an upper record hides the same key in lower ones.
            if (r.properties.containsKey(property)) {
                return r.properties.get(property);
            }
        }
        return null;
    }

    @Override
    public String formatErrorRecords() {
        StringBuilder sb = new StringBuilder();
        for (Record r : records) {
            // Each record makes one line "[source] code: message", and the last line also ends
            // with NEWLINE.
            sb.append('[').append(r.source).append("] ").append(r.code).append(": ").append(r.message).append(SettingsUtils.NEWLINE);
        }
        return sb.toString();
    }

    @Override
    public void visit(Object visitor) throws Exception {
        // The visitor must be an IDriverExceptionVisitor, otherwise the cast throws before any
        // visitor method is called.
        IDriverExceptionVisitor v = (IDriverExceptionVisitor) visitor;
        v.exceptionInfo(getMessage());
        for (Record r : records) {
            // Records go to the visitor top first, each with severity "ERROR" and the record's own
            // properties map.
            v.nextRecordFromTop(r.source, r.code, r.message, "ERROR", r.properties);
        }
    }

    @Override
    public DriverException unwrap() {
        // The DriverException the constructor received.
        return error;
    }
}
