package ElreTra;

/**
 * A QueryException that carries its ErrorContext and an error category.
 */
public class ContextException extends QueryException {
    private ErrorContext context;

    public ContextException(ErrorContext context) {
        this(context, null);
    }

    public ContextException(ErrorContext context, Throwable cause) {
        super(context.getDetail("exception.code"), context.getMessage(), cause);
        this.context = context;
    }

    /** The throwable as a ContextException with the builder's context, keeping it as the cause. */
    public static ContextException fromThrowable(Throwable t, ErrorContext.Builder builder) {
        return new ContextException(builder.build(), t);
    }

    public static ContextException wrap(Throwable t, ErrorContext context) {
        return withContext(fromThrowable(t, ErrorContext.builderFor(t)), context);
    }

    /** Lays the context's message, numbers and details over the exception's own; null changes nothing. */
    public static ContextException withContext(ContextException e, ErrorContext context) {
        if (context != null) {
            e.context = e.context.merge(context);
        }
        return e;
    }

    public ErrorContext getContext() {
        return context;
    }

    @Override
    public String getMessage() {
        return context.getMessage();
    }

    @Override
    public String getCode() {
        return context.getDetail("exception.code");
    }

    public String getDetail(String name) {
        return context.getDetail(name);
    }

    public ContextException setCategory(ErrorCategory category) {
        this.category = category;
        return this;
    }

    public boolean isRetryable() {
        return SettingsUtils.toBoolean(getDetail("exception.retryable"), false);
    }

    public boolean isCancelled() {
        return SettingsUtils.toBoolean(getDetail("exception.cancelled"), false);
    }
}
