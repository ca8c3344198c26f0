package ElreTra;

/**
 * Marks a stretch of work on the current thread (a test of the connection, a Kerberos request);
 * scopes nest, and closing one makes its outer scope the thread's again.
 */
public final class ContextScope implements AutoCloseable {
    private static final ThreadLocal<ContextScope> current = new ThreadLocal<>();

    private final ContextScope outer;

    private ContextScope(ContextScope outer) {
        this.outer = outer;
    }

    public static ContextScope open() {
        ContextScope scope = new ContextScope(current.get());
        current.set(scope);
        return scope;
    }

    @Override
    public void close() {
        if (outer == null) {
            current.remove();
        } else {
            current.set(outer);
        }
    }
}
