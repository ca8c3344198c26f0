/*
 * Turns SQL text into a QueryStatement in two passes. The constructor first scans the whole text
 * into tokens that end with an end marker; then recursive-descent methods walk those tokens
 * through the shared index next. Conditions go down from condition to conjunction to negation to
 * operand, and that order sets the precedence of the operators. Each ? met is numbered in order
 * and collected, and parse attaches the list to the statement. Errors come from expected, which
 * reports the token at next.
 */
package ElreTra;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Parses the SQL the driver takes into the statement tree:
 * SELECT items FROM t [a] [[INNER|LEFT [OUTER]] JOIN t2 [b] ON cond] [WHERE cond]
 * [ORDER BY x [ASC|DESC], ...] [LIMIT n]; INSERT INTO t (c, ...) VALUES (v, ...);
 * UPDATE t SET c = v, ... [WHERE cond]; DELETE FROM t [WHERE cond]. Items are *, t.*, columns,
 * literals, ? and function calls, each with [AS] alias; conditions are comparisons (= <> != < <=
 * > >=), [NOT] IN (...), [NOT] LIKE, IS [NOT] NULL, joined by AND, OR, NOT and parentheses.
 * Identifiers may be quoted as "x" or [x]. A syntax error names its position and what was expected.
 */
public final class SqlParser {
    /**
     * isName refuses these words, in any case, unless they are quoted. That is why a bare alias
     * never swallows a following keyword such as FROM.
     */
    private static final Set<String> RESERVED = new HashSet<>(Arrays.asList("SELECT", "FROM", "WHERE", "AND", "OR", "NOT", "IN", "LIKE",
            "IS", "NULL", "ORDER", "BY", "ASC", "DESC", "LIMIT", "JOIN", "INNER", "LEFT", "OUTER", "ON", "AS", "INSERT", "INTO", "VALUES",
            "UPDATE", "SET", "DELETE"));

    /** A token: its kind ('w' word, 'q' quoted identifier, 's' string, 'n' number, 'p' punctuation, 'e' end), text and position. */
    private static final class Token {
        final char kind;
        final String text;
        final int position;

        Token(char kind, String text, int position) {
            this.kind = kind;
            this.text = text;
            this.position = position;
        }
    }

    /**
     * Always ends with the 'e' token, so peek and the short lookaheads below never run past the
     * end.
     */
    private final List<Token> tokens = new ArrayList<>();
    private final List<ParameterItem> parameters = new ArrayList<>();
    /**
     * Index of the token to read next; rule methods move it forward only when they consume a
     * token.
     */
    private int next;

    private SqlParser(String sql) throws QueryException {
        int i = 0;
        while (i < sql.length()) {
            char c = sql.charAt(i);
            int start = i;
            if (Character.isWhitespace(c)) {
                i++;
            } else if (Character.isLetter(c) || c == '_') {
                while (i < sql.length() && (Character.isLetterOrDigit(sql.charAt(i)) || sql.charAt(i) == '_')) {
                    i++;
                }
                tokens.add(new Token('w', sql.substring(start, i), start));
            } else if (Character.isDigit(c) || (c == '.' && i + 1 < sql.length() && Character.isDigit(sql.charAt(i + 1)))) {
                while (i < sql.length() && (Character.isDigit(sql.charAt(i)) || sql.charAt(i) == '.')) {
                    i++;
                }
                if (i < sql.length() && (sql.charAt(i) == 'e' || sql.charAt(i) == 'E')) {
                    i++;
                    if (i < sql.length() && (sql.charAt(i) == '+' || sql.charAt(i) == '-')) {
                        i++;
                    }
                    while (i < sql.length() && Character.isDigit(sql.charAt(i))) {
                        i++;
                    }
                }
                tokens.add(new Token('n', sql.substring(start, i), start));
            } else if (c == '\'' || c == '"' || c == '[') {
                char close = c == '[' ? ']' : c;
                StringBuilder text = new StringBuilder();
                for (i++;; i++) {
                    if (i >= sql.length()) {
                        throw QueryErrors.create("Syntax error at position {0}: the {1} that starts here is not closed.", start + 1,
                                c == '\'' ? "string" : "quoted name");
                    }
                    if (sql.charAt(i) == close) {
                        // A doubled closing character stands for one such character inside the
                        // text: 'it''s' gives it's, and [a]]b] gives a]b.
                        if (i + 1 < sql.length() && sql.charAt(i + 1) == close) {
                            i++;
                        } else {
                            break;
                        }
                    }
                    text.append(sql.charAt(i));
                }
                // Steps past the closing quote or bracket.
                i++;
                tokens.add(new Token(c == '\'' ? 's' : 'q', text.toString(), start));
            } else {
                String two = sql.substring(i, Math.min(i + 2, sql.length()));
                // Two-character operators are tried first so that <= is not split into < and =. A
                // lone ! is refused, since only != uses it, and - is let through for negative
                // numbers.
                String op = two.equals("<>") || two.equals("!=") || two.equals("<=") || two.equals(">=") ? two : String.valueOf(c);
                if ("=<>(),.*?;-".indexOf(op.charAt(0)) < 0 || op.equals("!")) {
                    throw QueryErrors.create("Syntax error at position {0}: unexpected character '{1}'.", start + 1, op);
                }
                i += op.length();
                tokens.add(new Token('p', op, start));
            }
        }
        tokens.add(new Token('e', "", sql.length()));
    }

    /** The statement of the SQL text. */
    public static QueryStatement parse(String sql) throws QueryException {
        // Null is read as empty text, which then fails as a statement that names no SELECT,
        // INSERT, UPDATE or DELETE.
        SqlParser parser = new SqlParser(sql == null ? "" : sql);
        QueryStatement statement = parser.statement();
        statement.getParameters().addAll(parser.parameters);
        return statement;
    }

    private QueryStatement statement() throws QueryException {
        QueryStatement statement;
        if (accept("SELECT")) {
            statement = new QueryStatement(select());
        } else if (accept("INSERT")) {
            expect("INTO");
            SelectRequest request = new SelectRequest(table(false));
            expect("(");
            List<String> columns = new ArrayList<>();
            do {
                columns.add(name());
            } while (accept(","));
            expect(")");
            expect("VALUES");
            expect("(");
            // VALUES must hold exactly as many operands as there are columns: one too many fails
            // where ) is expected, and one too few fails where , is expected. Each value becomes a
            // select item whose alias is its column's name.
            for (int i = 0; i < columns.size(); i++) {
                if (i > 0) {
                    expect(",");
                }
                request.getItems().add(new SelectItem(operand(), columns.get(i)));
            }
            expect(")");
            statement = new QueryStatement(OperationType.INSERT, request);
        } else if (accept("UPDATE")) {
            SelectRequest request = new SelectRequest(table(false));
            expect("SET");
            do {
                String column = name();
                expect("=");
                // Each assignment is a select item whose alias is the column it sets.
                request.getItems().add(new SelectItem(operand(), column));
            } while (accept(","));
            request.setWhere(accept("WHERE") ? condition() : null);
            statement = new QueryStatement(OperationType.UPDATE, request);
        } else if (accept("DELETE")) {
            expect("FROM");
            SelectRequest request = new SelectRequest(table(false));
            request.setWhere(accept("WHERE") ? condition() : null);
            statement = new QueryStatement(OperationType.DELETE, request);
        } else {
            throw expected("SELECT, INSERT, UPDATE or DELETE");
        }
        // A single trailing semicolon is allowed; anything after it is an error.
        accept(";");
        if (peek().kind != 'e') {
            throw expected("the end of the statement");
        }
        return statement;
    }

    private SelectRequest select() throws QueryException {
        ItemList<SelectItem> items = new ItemList<>();
        do {
            items.add(selectItem());
        } while (accept(","));
        expect("FROM");
        SelectRequest request = new SelectRequest(table(true));
        request.setItems(items);
        // LEFT [OUTER] JOIN makes a left join, and INNER JOIN or a bare JOIN an inner one. Only
        // one join is read.
        JoinType type = accept("LEFT") ? JoinType.LEFT : JoinType.INNER;
        if (type == JoinType.LEFT) {
            accept("OUTER");
            expect("JOIN");
        }
        // Once INNER is taken, expect either throws or returns true, so JOIN becomes required.
        if (type == JoinType.LEFT || (accept("INNER") ? expect("JOIN") : accept("JOIN"))) {
            TableItem joined = table(true);
            expect("ON");
            request.setJoin(joined, type, condition());
        }
        if (accept("WHERE")) {
            request.setWhere(condition());
        }
        if (accept("ORDER")) {
            expect("BY");
            do {
                Expression e = operand();
                // The direction is Asc unless DESC follows; an explicit ASC is simply consumed.
                SortDirection direction = accept("DESC") ? SortDirection.Desc : SortDirection.Asc;
                if (direction == SortDirection.Asc) {
                    accept("ASC");
                }
                request.getOrderBy().add(new SortRequest(e, direction));
            } while (accept(","));
        }
        if (accept("LIMIT")) {
            Token t = peek();
            // The number must have one to nine plain digits so that parseInt cannot overflow; 1.5,
            // -1 and 1e3 are all refused.
            if (t.kind != 'n' || !t.text.matches("\\d{1,9}")) {
                throw expected("a whole number of rows");
            }
            next++;
            request.setLimit(Integer.parseInt(t.text));
        }
        return request;
    }

    private SelectItem selectItem() throws QueryException {
        if (accept("*")) {
            return new UnionItem(null);
        }
        // Looks three tokens ahead for name, dot, * so that t.* is told apart from a column t.c.
        if (isName(peek()) && tokens.get(next + 1).text.equals(".") && tokens.get(next + 2).text.equals("*") && tokens.get(next + 2).kind == 'p') {
            String table = name();
            next += 2;
            return new UnionItem(table);
        }
        Expression e = operand();
        // An operand that is already a select item, such as a column, is used as it is; any other
        // is wrapped without an alias.
        SelectItem item = e instanceof SelectItem ? (SelectItem) e : new SelectItem(e, null);
        if (accept("AS")) {
            item.setAlias(name());
        } else if (isName(peek())) {
            item.setAlias(name());
        }
        return item;
    }

    private TableItem table(boolean aliased) throws QueryException {
        String name = name();
        String alias = null;
        if (aliased && (accept("AS") || isName(peek()))) {
            alias = name();
        }
        return new TableItem(name, alias);
    }

    private Expression condition() throws QueryException {
        Expression e = conjunction();
        // OR binds loosest and groups to the left: a OR b AND c gives a OR (b AND c).
        while (accept("OR")) {
            e = new LogicalExpression(e, LogicalOperator.Or, conjunction());
        }
        return e;
    }

    private Expression conjunction() throws QueryException {
        Expression e = negation();
        while (accept("AND")) {
            e = new LogicalExpression(e, LogicalOperator.And, negation());
        }
        return e;
    }

    private Expression negation() throws QueryException {
        if (accept("NOT")) {
            // NOT applies to the next single comparison or parenthesised group, so NOT a = 1 AND b
            // = 2 gives (NOT a = 1) AND b = 2.
            return new LogicalExpression(negation(), LogicalOperator.Not, null);
        }
        // An opening parenthesis here always starts a nested condition.
        if (peek().kind == 'p' && peek().text.equals("(")) {
            next++;
            Expression e = condition();
            expect(")");
            return e;
        }
        Expression left = operand();
        if (accept("IS")) {
            boolean not = accept("NOT");
            expect("NULL");
            return new ComparisonExpression(left, not ? ComparisonOperator.IS_NOT : ComparisonOperator.IS, new LiteralItem(LiteralType.NULL, null));
        }
        // This NOT belongs to the operand, as in x NOT IN (...) or x NOT LIKE ...; after it only
        // IN or LIKE may follow.
        boolean not = accept("NOT");
        if (accept("IN")) {
            expect("(");
            ItemList<Expression> values = new ItemList<>();
            do {
                values.add(operand());
            } while (accept(","));
            expect(")");
            return new ComparisonExpression(left, not ? ComparisonOperator.NOT_IN : ComparisonOperator.IN, values);
        }
        if (accept("LIKE")) {
            return new ComparisonExpression(left, not ? ComparisonOperator.NOT_LIKE : ComparisonOperator.LIKE, operand());
        }
        if (not) {
            throw expected("IN or LIKE");
        }
        String[] symbols = { "=", "<>", "!=", "<", "<=", ">", ">=" };
        ComparisonOperator[] operators = { ComparisonOperator.EQUAL, ComparisonOperator.NOT_EQUAL, ComparisonOperator.NOT_EQUAL,
                ComparisonOperator.SMALLER, ComparisonOperator.SMALLER_EQUAL, ComparisonOperator.BIGGER, ComparisonOperator.BIGGER_EQUAL };
        for (int i = 0; i < symbols.length; i++) {
            // The tokenizer has already made <= and the like single tokens, and accept matches the
            // whole token text, so the order of symbols does not matter. Both != and <> give
            // NOT_EQUAL.
            if (peek().kind == 'p' && accept(symbols[i])) {
                return new ComparisonExpression(left, operators[i], operand());
            }
        }
        throw expected("a comparison (=, <>, <, <=, >, >=, IN, LIKE or IS)");
    }

    private Expression operand() throws QueryException {
        Token t = peek();
        if (t.kind == 's') {
            next++;
            return new LiteralItem(LiteralType.STRING, t.text);
        }
        // A - directly before a number makes a negative literal, as in -5.
        if (t.kind == 'n' || (t.text.equals("-") && tokens.get(next + 1).kind == 'n')) {
            next += t.kind == 'n' ? 1 : 2;
            String number = t.kind == 'n' ? t.text : "-" + tokens.get(next - 1).text;
            try {
                return new LiteralItem(LiteralType.NUMBER, number);
            } catch (NumberFormatException e) {
                // Steps back so that the error names the number token that could not be read.
                next -= t.kind == 'n' ? 1 : 2;
                throw expected("a number");
            }
        }
        if (accept("?")) {
            // Parameters are numbered from 1 in the order they appear in the text.
            ParameterItem parameter = new ParameterItem(parameters.size() + 1);
            parameters.add(parameter);
            return parameter;
        }
        // NULL is checked here because, as a reserved word, it would fail the name test below.
        if (t.kind == 'w' && t.text.equalsIgnoreCase("NULL")) {
            next++;
            return new LiteralItem(LiteralType.NULL, null);
        }
        if (!isName(t)) {
            throw expected("a column, a value, ? or a function");
        }
        String name = name();
        if (accept("(")) {
            ItemList<Expression> arguments = new ItemList<>();
            if (!accept(")")) {
                do {
                    arguments.add(operand());
                } while (accept(","));
                expect(")");
            }
            // A function call's arguments are operands only, and its name is kept in upper case.
            return new FunctionCall(name.toUpperCase(), arguments);
        }
        if (accept(".")) {
            // The first name of a qualified column is the table or its alias.
            return new ColumnItem(name, name());
        }
        return new ColumnItem(name);
    }

    private static boolean isName(Token t) {
        // A quoted identifier is always a name, even when its text is a reserved word.
        return t.kind == 'q' || (t.kind == 'w' && !RESERVED.contains(t.text.toUpperCase()));
    }

    private String name() throws QueryException {
        if (!isName(peek())) {
            throw expected("a name");
        }
        return tokens.get(next++).text;
    }

    private Token peek() {
        return tokens.get(next);
    }

    /** Takes the keyword or symbol when it comes next. */
    private boolean accept(String text) {
        Token t = peek();
        // Only words and punctuation can match, in any case, so a quoted identifier or a string
        // with a keyword's text never does.
        if ((t.kind == 'w' || t.kind == 'p') && t.text.equalsIgnoreCase(text)) {
            next++;
            return true;
        }
        return false;
    }

    private boolean expect(String text) throws QueryException {
        if (!accept(text)) {
            throw expected(text);
        }
        return true;
    }

    /**
     * Positions in messages count from 1; an error at the end mentions no token.
     */
    private QueryException expected(String what) {
        Token t = peek();
        if (t.kind == 'e') {
            return QueryErrors.create("Syntax error at the end of the statement: expected {0}.", what);
        }
        return QueryErrors.create("Syntax error at position {0} near '{1}': expected {2}.", t.position + 1, t.text, what);
    }
}
