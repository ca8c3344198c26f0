/*
 * Checks SqlParser's trees for SELECT, INSERT, UPDATE and DELETE through their getters and
 * toString forms, then parameter binding and syntax error messages. names renders a column item as
 * its text plus any alias, and any other item by its name.
 */
package ElreTra;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class SqlTreeTest {
    @Test
    void theParserGivesTheTreeAndParametersAreSubstituted() throws Exception {
        // One statement covers bracket and double-quote quoting, a doubled quote inside a string,
        // a function taking a parameter, a qualified star, an inner join, nested boolean logic,
        // ordering by alias and by position, a row limit and a trailing semicolon.
        QueryStatement st = SqlParser.parse("select [t].\"a b\" x, 'it''s', f(?, 2.5), t.* from T as t inner join U on t.k = U.k "
                + "where not (a <> ? and b in (1, ?)) or c like 'x%' order by x desc, 2 limit 10;");
        SelectRequest r = st.getRequest();
        assertEquals(OperationType.SELECT, st.getOperation());
        // Quoting is dropped, so [t]."a b" becomes "t.a b", and function names are upper-cased.
        assertEquals("t.a b x|'it''s'|F(?, 2.5)|t.*", names(r.getItems()));
        assertEquals("a b", ((ColumnItem) r.getItems().get(0)).getName());
        assertEquals("t", r.getTable().getQualifier());
        assertEquals(JoinType.INNER, r.getJoinType());
        assertEquals("t.k = U.k", r.getJoinCondition().toString());
        // The added parentheses show the grouping: AND binds tighter than OR, and NOT applies to
        // the whole parenthesised group.
        assertEquals("(NOT ((a <> ? AND b IN (1, ?))) OR c LIKE 'x%')", r.getWhere().toString());
        assertEquals("[x DESC, 2]", r.getOrderBy().toString());
        assertEquals(10, r.getLimit());
        // The three ? placeholders are filled in order: 'p1' into f, null shown as NULL in the
        // comparison, and 7 in the IN list. Strings come out quoted.
        st.bind(Arrays.asList("p1", null, 7));
        assertEquals("F('p1', 2.5)", r.getItems().get(2).toString());
        assertEquals("(NOT ((a <> NULL AND b IN (1, 7))) OR c LIKE 'x%')", r.getWhere().toString());
        // A value list whose length does not match the number of placeholders throws
        // QueryException.
        assertThrows(QueryException.class, () -> st.bind(List.of(1)));

        QueryStatement ins = SqlParser.parse("INSERT INTO Issues (title, priority) VALUES ('a', -1)");
        assertEquals(OperationType.INSERT, ins.getOperation());
        assertEquals("title|priority", names(ins.getRequest().getItems()));
        // -1 is parsed as a single literal with value "-1" rather than as a negation applied to 1.
        assertEquals("-1", ((LiteralItem) ins.getRequest().getItems().get(1).getExpression()).getValue());
        QueryStatement upd = SqlParser.parse("UPDATE Issues SET title = ? WHERE id = 'x'");
        assertEquals("Issues|title|id = 'x'", upd.getRequest().getTable() + "|" + names(upd.getRequest().getItems()) + "|" + upd.getRequest().getWhere());
        QueryStatement del = SqlParser.parse("DELETE FROM Issues WHERE id IS NOT NULL");
        assertEquals(OperationType.DELETE, del.getOperation());
        assertEquals("id IS NOT NULL", del.getRequest().getWhere().toString());
    }

    private static String names(ItemList<SelectItem> items) {
        StringBuilder s = new StringBuilder();
        for (SelectItem item : items) {
            s.append(s.length() > 0 ? "|" : "").append(item instanceof ColumnItem ? item + (item.getAlias() == null ? "" : " " + item.getAlias()) : item.getName());
        }
        return s.toString();
    }

    @Test
    void syntaxErrorsNameThePositionAndWhatWasExpected() {
        // Positions count characters from 1 at the start of the offending token: in "SELECT a,
        // FROM t", FROM begins at character 11. Errors at the very end report "the end of the
        // statement" instead of a position.
        String[][] cases = {
            { "SELECT a FROM", "Syntax error at the end of the statement: expected a name." },
            { "SELECT a, FROM t", "Syntax error at position 11 near 'FROM': expected a column, a value, ? or a function." },
            { "SELECT a FROM t WHERE a", "Syntax error at the end of the statement: expected a comparison (=, <>, <, <=, >, >=, IN, LIKE or IS)." },
            { "SELECT a FROM t WHERE a = 'x", "Syntax error at position 27: the string that starts here is not closed." },
            { "SELECT a FROM t LIMIT x", "Syntax error at position 23 near 'x': expected a whole number of rows." },
            { "SELECT a FROM t x y", "Syntax error at position 19 near 'y': expected the end of the statement." },
            { "SELECT a FROM t WHERE a NOT = 1", "Syntax error at position 29 near '=': expected IN or LIKE." },
            { "SELECT a # b FROM t", "Syntax error at position 10: unexpected character '#'." },
            { "DROP TABLE t", "Syntax error at position 1 near 'DROP': expected SELECT, INSERT, UPDATE or DELETE." },
        };
        for (String[] c : cases) {
            // The SQL text is passed as the assertion message, so a failing case names itself.
            assertEquals(c[1], assertThrows(QueryException.class, () -> SqlParser.parse(c[0]), c[0]).getMessage());
        }
    }
}
