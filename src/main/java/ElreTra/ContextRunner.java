package ElreTra;

/**
 * Runs a piece of work for a connection inside a context scope; whatever fails in it reaches the
 * caller as a QueryException (one already so stays as it is).
 */
public final class ContextRunner {
    private ContextRunner() {
    }

    public interface Work {
        void run() throws Exception;
    }

    public static void run(ExecutionContext ctx, Work work) throws QueryException {
        try (ContextScope scope = ContextScope.open()) {
            work.run();
        } catch (Exception e) {
            throw ErrorFactory.toQueryException(e);
        }
    }
}
