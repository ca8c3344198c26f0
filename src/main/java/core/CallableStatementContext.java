package core;

/**
 * A callable statement's SQL text and parameters; registering an OUT parameter changes its mode.
 */
public class CallableStatementContext extends PreparedStatementContext {
    public CallableStatementContext(String sql) {
        super(sql);
    }
}
