package ElreTra;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What is known of an error: its message, type and number, the component it comes from and its
 * details ("exception.code", "exception.sqlstate", ...). Built with a Builder.
 */
public class ErrorContext {
    private final String message;
    private final int errorType;
    private final int errorNumber;
    private final Component component;
    private final Map<String, String> details;

    private ErrorContext(Builder b) {
        this.message = b.message;
        this.errorType = b.errorType;
        this.errorNumber = b.errorNumber;
        this.component = b.component;
        this.details = new LinkedHashMap<>(b.details);
    }

    /** A builder holding the throwable's message (and a ConnectionException's number). */
    public static Builder builderFor(Throwable t) {
        Builder b = new Builder().message(t == null ? null : SettingsUtils.getMessage(t));
        if (t instanceof QueryException && ((QueryException) t).getCode() != null) {
            b.detail("exception.code", ((QueryException) t).getCode());
        }
        if (t instanceof ConnectionException) {
            b.errorNumber(((ConnectionException) t).getErrorNumber());
        }
        return b;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public Component getComponent() {
        return component;
    }

    public String getDetail(String name) {
        return details.get(name);
    }

    public Map<String, String> getDetails() {
        return details;
    }

    /** The message, followed with withDetails by the details in brackets. */
    public String formatMessage(boolean withDetails) {
        String text = SettingsUtils.defaultIfEmpty(message, "");
        return withDetails && !details.isEmpty() ? text + " " + details : text;
    }

    /** This context with the other's message, type, number and details laid over it where set. */
    ErrorContext merge(ErrorContext other) {
        Builder b = new Builder().message(SettingsUtils.isEmpty(other.message) ? message : other.message)
                .errorType(other.errorType != 0 ? other.errorType : errorType)
                .errorNumber(other.errorNumber != 0 ? other.errorNumber : errorNumber)
                .component(other.component != Component.DRIVER ? other.component : component);
        b.details.putAll(details);
        b.details.putAll(other.details);
        return b.build();
    }

    public static class Builder {
        private String message;
        private int errorType;
        private int errorNumber;
        private Component component = Component.DRIVER;
        private final Map<String, String> details = new LinkedHashMap<>();

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        /** Names the error by an id, kept as the "exception.id" detail and used as message when none is set. */
        public Builder detailId(String id) {
            if (message == null) {
                message = id;
            }
            return detail("exception.id", id);
        }

        public Builder errorType(int errorType) {
            this.errorType = errorType;
            return this;
        }

        public Builder errorNumber(int errorNumber) {
            this.errorNumber = errorNumber;
            return this;
        }

        public Builder component(Component component) {
            this.component = component;
            return this;
        }

        public Builder detail(String name, String value) {
            details.put(name, value);
            return this;
        }

        public ErrorContext build() {
            return new ErrorContext(this);
        }
    }
}
