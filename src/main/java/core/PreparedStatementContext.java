package core;

import ElreTra.ParameterDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * A prepared statement's SQL text and its ? parameters: one for each ? outside quotes, comments and
 * quoted names.
 */
public class PreparedStatementContext implements ParameterDescriptor {
    private final String sql;
    private final List<StatementParameter> parameters = new ArrayList<>();

    public PreparedStatementContext(String sql) {
        this.sql = sql;
        int count = 0;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            if (c == '\'' || c == '"' || c == '[' || c == '`') {
                char close = c == '[' ? ']' : c;
                i = sql.indexOf(close, i + 1);
                if (i < 0) {
                    break;
                }
            } else if (c == '-' && sql.startsWith("--", i)) {
                i = sql.indexOf('\n', i);
                if (i < 0) {
                    break;
                }
            } else if (c == '/' && sql.startsWith("/*", i)) {
                i = sql.indexOf("*/", i);
                if (i < 0) {
                    break;
                }
            } else if (c == '?') {
                count++;
            }
        }
        for (int i = 0; i < count; i++) {
            parameters.add(new StatementParameter());
        }
    }

    public String getSql() {
        return sql;
    }

    @Override
    public List<StatementParameter> getParameters() {
        return parameters;
    }
}
