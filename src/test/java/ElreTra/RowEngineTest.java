/*
 * Tests the engine's row-level parts without a server. These are three-valued combination of
 * Evaluation terms, joins over the in-memory tables of SqlEngineTest, the partial-order buffer
 * that sorts groups across row batches, and the ordering of KeyGroupMap for many equal keys. The
 * join tests go through a JDBC connection on a MemoryTableSource. The other tests build the engine
 * objects directly and feed them values.
 */
package ElreTra;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class RowEngineTest {
    private static Evaluation term(Boolean value) {
        // The first argument false marks a term the service did not apply, so only its Boolean
        // value decides the result.
        return new Evaluation(false, String.valueOf(value), value, null, null);
    }

    private static String result(Evaluation e) throws Exception {
        e.evaluate();
        // Evaluate must run before isNull and isTrue are read; unknown prints as "null".
        return e.isNull() ? "null" : String.valueOf(e.isTrue());
    }

    @Test
    void evaluationFollowsThreeValuedLogic() throws Exception {
        Boolean[] values = { Boolean.TRUE, Boolean.FALSE, null };
        String[] and = { "true", "false", "null", "false", "false", "false", "null", "false", "null" };
        String[] or = { "true", "true", "true", "true", "false", "null", "true", "null", "null" };
        // i / 3 picks the left value and i % 3 the right one from TRUE, FALSE, null, so entry 2 is
        // TRUE AND null, which is null.
        for (int i = 0; i < 9; i++) {
            assertEquals(and[i], result(term(values[i / 3]).product(term(values[i % 3]))), "AND " + i);
            assertEquals(or[i], result(term(values[i / 3]).union(term(values[i % 3]))), "OR " + i);
        }
        // unknown pairs stay apart in the OR list; a product distributes over them
        Evaluation unknowns = term(null).union(new Evaluation(false, "u2", null, null, null));
        assertTrue(unknowns.hasMultiple());
        // (u1 OR u2) AND false distributes to false on each unknown, so the whole is false.
        assertEquals("false", result(unknowns.product(term(false))));
        assertEquals("true", result(unknowns.union(term(true))));
        // a term the service applied holds on every row: OR with it is true at once
        Evaluation given = new Evaluation(true, "pushed", null, null, null);
        assertEquals("true", result(given.union(term(null))));
        assertEquals("null", result(given.product(term(null))));
        assertEquals("false", result(given.product(term(false))));
    }

    @Test
    void joinsKeepSqlSemantics() throws Exception {
        // A Links table is added to the sample source; the '#' makes weight an integer column.
        MemoryTableSource src = SqlEngineTest.sample().table("Links", "issueId", "teamId", "#weight")
                .row("Links", "i1", "t1", 5).row("Links", "i1", "t3", 1).row("Links", "i2", "t2", 7);
        try (Connection c = SqlEngineTest.connect(src)) {
            Statement st = c.createStatement();
            // inner merge join on two keys: the key pair must match on both columns
            assertEquals(List.of("i1|5", "i2|7"), SqlEngineTest.rows(st.executeQuery(
                    "SELECT id, weight FROM Issues JOIN Links l ON l.issueId = id AND Issues.teamId = l.teamId ORDER BY id")));
            // left merge join: one row per match, a NULL-padded row when nothing matches
            assertEquals(List.of("Core|i1", "Core|i3", "Ops|null", "Web|i2"), SqlEngineTest.rows(st.executeQuery(
                    "SELECT name, i.id FROM Teams t LEFT OUTER JOIN Issues i ON t.id = i.teamId ORDER BY name, i.id")));
            // an ON that is no pure equality is tested on each pair
            assertEquals(List.of("i1|t1", "i2|t2", "i3|null", "i4|null"), SqlEngineTest.rows(st.executeQuery(
                    "SELECT id, l.teamId FROM Issues LEFT JOIN Links l ON issueId = id AND weight > 2")));
            // WHERE after a left join sees the NULL-padded rows
            assertEquals(List.of("Ops"), SqlEngineTest.rows(st.executeQuery(
                    "SELECT name FROM Teams t LEFT JOIN Issues i ON t.id = i.teamId WHERE i.id IS NULL")));
        }
        // The operator is built with no columns, and master keys from this empty conjunction are
        // refused with the message below.
        MergeJoinOperator merge = new MergeJoinOperator(new ArrayList<>(), null);
        assertEquals("Master keys cannot be joined by merge join",
                assertThrows(Exception.class, () -> merge.setupMasterKeys(new JoinConjunction(null), 1)).getMessage());
    }

    private static Row row(Object... values) {
        return new Row(null, values);
    }

    @Test
    void partialOrderingCompletesGroupsAcrossBatches() throws Exception {
        QueryContext ctx = new QueryContext(new ConnectionContext(new java.util.HashMap<>(), null));
        TableItem t = new TableItem("t", null);
        // Column g is type 12 (VARCHAR) and v is type 4 (INTEGER), in that order, matching the two
        // values of each row.
        ctx.addTable(t, new ColumnInfo[] { new ColumnInfo("g", "t", 12, "VARCHAR", 9, true), new ColumnInfo("v", "t", 4, "INTEGER", 9, true) });
        List<SortRequest> prefix = List.of(new SortRequest(new ColumnItem("g"), SortDirection.Asc));
        List<SortRequest> all = List.of(prefix.get(0), new SortRequest(new ColumnItem("v"), SortDirection.Desc));
        PartialOrderBuffer buffer = new PartialOrderBuffer();
        buffer.configure(List.of(new OrderByList(prefix, true), new OrderByList(all, false)), ctx);
        // group a is released only when b starts; b, split over two batches, only at the end
        assertEquals("[]", show(buffer.sortRows(List.of(row("a", 1), row("a", 3)), false)));
        // Row b1 shows group a is complete, so a is released sorted by v descending; b1 and bnull
        // stay buffered.
        assertEquals("[a3, a2, a1]", show(buffer.sortRows(List.of(row("a", 2), row("b", 1), row("b", null)), false)));
        // The true flag marks the last batch, so group b is released: 5, 1, then null last.
        assertEquals("[b5, b1, bnull]", show(buffer.sortRows(List.of(row("b", 5)), true)));
        // with one spec nothing is buffered
        PartialOrderBuffer none = new PartialOrderBuffer();
        none.configure(List.of(new OrderByList(all, false)), ctx);
        List<Row> input = List.of(row("b", 1), row("a", 2));
        // The very same list instance comes back unsorted, so b1 stays before a2.
        assertSame(input, none.sortRows(input, false));
    }

    private static String show(List<Row> rows) {
        List<String> out = new ArrayList<>();
        for (Row r : rows) {
            // Appending "" makes a string concatenation, so a null value prints as "null", as in
            // "bnull".
            out.add(r.get(0) + "" + r.get(1));
        }
        return out.toString();
    }

    @Test
    void theQuicksortOrdersLargeInputsStably() throws Exception {
        KeyGroupMap<SortKey, Integer> map = new KeyGroupMap<>(null);
        Integer[] expected = new Integer[300];
        for (int i = 0; i < 300; i++) {
            // 7919 and 50 share no factor, so the 300 keys cover 0 to 49 six times each, which
            // makes many ties.
            map.put(new SortKey(new Object[] { (i * 7919) % 50 }, new boolean[] { false }), i);
            expected[i] = i;
        }
        // The expected order sorts by key and breaks ties by insertion index, which is the stable
        // order values() must return.
        Arrays.sort(expected, (a, b) -> (a * 7919) % 50 != (b * 7919) % 50 ? Integer.compare((a * 7919) % 50, (b * 7919) % 50) : Integer.compare(a, b));
        assertEquals(Arrays.asList(expected), map.values());
    }
}
