/*
 * Exercises the SQL function registry in two ways: through SQL run on a sample connection, and
 * through direct calls to a function found by FunctionRegistry.find with a null context. It covers
 * adding a user function and the refusal to replace a built-in. It also checks the exact wording
 * of argument-count errors, null and type handling in CONCAT and BASE64_ENCODE, and the date parts
 * produced by DATENAME and DAYOFWEEK.
 */
package ElreTra;

import static org.junit.jupiter.api.Assertions.*;

import cdata.jdbc.linear.LinearConnection;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;

class FunctionsTest {
    private static Object call(String name, Object... args) throws Exception {
        // Casting null to ConnectionContext picks which evaluate overload runs; the functions
        // tested this way need no context.
        return FunctionRegistry.find(name).evaluate((ConnectionContext) null, args);
    }

    private static String error(String name, Object... args) {
        // Keeps only the message of whatever exception the call throws, so the tests compare exact
        // error wording.
        return assertThrows(Exception.class, () -> call(name, args)).getMessage();
    }

    @Test
    void functionsAreCalledFromSqlAndUserFunctionsCanBeAdded() throws Exception {
        // Registration is a static call made before the connection is opened, so the function is
        // already known when the SQL below runs.
        LinearConnection.registerFunction(new UserFunction("twice", 12, 1, 1) {
            @Override
            public Object evaluate(Object[] args) {
                return args[0] + "" + args[0];
            }
        });
        try (Connection c = SqlEngineTest.connect(SqlEngineTest.sample())) {
            Statement st = c.createStatement();
            // Function names match regardless of case (concat, Twice), while a call written inside
            // a string literal stays plain text. The WHERE clause keeps only the row whose id
            // doubles to i1i1, that is, id i1.
            assertEquals(List.of("Crash-i1|Q3Jhc2g=|TWICE(title)"), SqlEngineTest.rows(st.executeQuery(
                    "SELECT concat(title, '-', id), BASE64_ENCODE(title), 'TWICE(title)' FROM Issues WHERE Twice(id) = 'i1i1'")));
            // 5 March 2024 is a Tuesday; DAYOFWEEK counts Sunday as 1, so Tuesday gives 3.
            assertEquals(List.of("Tuesday|3"), SqlEngineTest.rows(st.executeQuery(
                    "SELECT DATENAME('weekday', '2024-03-05'), DAYOFWEEK('2024-03-05 10:00:00') FROM Teams LIMIT 1")));
            SQLException e = assertThrows(SQLException.class, () -> st.executeQuery("SELECT DAYOFWEEK() FROM Teams"));
            assertEquals("The function DAYOFWEEK takes 1 argument(s), not 0.", e.getMessage());
        }
        // A user function named after a built-in is refused even when its name is written in a
        // different case.
        SQLException e = assertThrows(SQLException.class, () -> LinearConnection.registerFunction(new UserFunction("concat", 12, 0, 0) {
            @Override
            public Object evaluate(Object[] args) {
                return null;
            }
        }));
        assertEquals("The function CONCAT is built in and can't be replaced.", e.getMessage());
    }

    @Test
    void concatAndBase64HandleNullsAndTypes() throws Exception {
        assertEquals("a1", call("CONCAT", "a", null, 1L));
        // Built with true, CONCAT returns null as soon as any argument is null, whereas the
        // registry's CONCAT above skips the null and gives a1.
        assertNull(new ConcatFunction(true).evaluate((QueryContext) null, new Object[] { "a", null }));
        assertEquals("The function CONCAT takes at least 1 argument(s), not 0.", error("CONCAT"));
        // Null input gives an empty string, not null; strings and byte arrays are encoded, and any
        // other type, such as the number 5, is refused.
        assertEquals("", call("BASE64_ENCODE", (Object) null));
        assertEquals("w6k=", call("BASE64_ENCODE", "é"));
        assertEquals("AQI=", call("BASE64_ENCODE", (Object) new byte[] { 1, 2 }));
        assertEquals("BASE64_ENCODE requires a byte array or String as input.", error("BASE64_ENCODE", 5));
    }

    @Test
    void datePartsAndDateErrors() throws Exception {
        // 1234567 nanoseconds is 1 ms, which gives ms 1, mcs 001234 and ns 001234567, each
        // zero-padded. 9 May 2024 is day 31+29+31+30+9 = 130 of the year, a Thursday in week 19.
        Timestamp t = Timestamp.valueOf(LocalDateTime.of(2024, 5, 9, 13, 7, 8, 1234567));
        String[][] parts = { { "yyyy", "2024" }, { "q", "2" }, { "m", "May" }, { "y", "130" }, { "DD", "9" }, { "dw", "Thursday" },
            { "hh", "13" }, { "n", "7" }, { "s", "8" }, { "ms", "1" }, { "mcs", "001234" }, { "ns", "001234567" }, { "wk", "19" } };
        for (String[] p : parts) {
            assertEquals(p[1], call("DATENAME", p[0], t), p[0]);
        }
        // An ISO string with a trailing Z is accepted as the date argument, and a null date gives
        // null rather than an error.
        assertEquals("14", call("DATENAME", "hour", "2024-05-09T14:00:00Z"));
        assertNull(call("DATENAME", "year", null));
        // An empty date part is reported as null, an unknown part and tz each have their own
        // message, and an unparseable date raises a conversion error without the function prefix.
        assertEquals("Function 'DATENAME': The date part cannot be null.", error("DATENAME", "", t));
        assertEquals("Function 'DATENAME': Invalid date-part string.", error("DATENAME", "fortnight", t));
        assertEquals("Function 'DATENAME': TZoffset is not yet supported.", error("DATENAME", "tz", t));
        assertEquals("Cannot convert 'soon' to a date and time.", error("DATENAME", "day", "soon"));
        // 3 March 2024 is a Sunday, giving 1, and 9 March 2024 is a Saturday, giving 7.
        assertEquals(1, call("DAYOFWEEK", "2024-03-03"));
        assertEquals(7, call("DAYOFWEEK", java.sql.Date.valueOf("2024-03-09")));
        assertNull(call("DAYOFWEEK", (Object) null));
    }
}
