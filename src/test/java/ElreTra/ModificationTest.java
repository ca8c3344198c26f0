/*
 * Runs INSERT, UPDATE and DELETE, including association tables, through the driver against a local
 * LinearStandIn server, then reads the results back with SELECTs. One server and one connection
 * are opened before all tests and closed after them, so every test shares the server's seeded data
 * and any rows earlier tests wrote. The helpers chain together: prepare binds parameters by
 * position, column collects the first column of a query, and one takes the first of those values.
 * The last tests check refusals that must send no mutation, and the value formatting for list,
 * date and timestamp columns.
 */
package ElreTra;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.LinearStandIn;

/** INSERT, UPDATE and DELETE through Linear's mutations, against the stand-in. */
class ModificationTest {
    private static LinearStandIn server;
    private static Connection conn;

    @BeforeAll
    static void start() throws Exception {
        server = new LinearStandIn(0, "key").start();
        // The API key in the URL is the same key the server was started with, so requests are
        // accepted.
        conn = DriverManager.getConnection("jdbc:linear:APIKey=key;URL=http://127.0.0.1:" + server.port() + "/graphql;");
    }

    @AfterAll
    static void stop() throws Exception {
        conn.close();
        server.stop();
    }

    private static PreparedStatement prepare(String sql, Object... params) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            // JDBC parameters are 1-based, so params[0] binds placeholder 1.
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    private static List<String> column(String sql, Object... params) throws SQLException {
        List<String> values = new ArrayList<>();
        try (ResultSet rs = prepare(sql, params).executeQuery()) {
            while (rs.next()) {
                values.add(rs.getString(1));
            }
        }
        return values;
    }

    private static String one(String sql, Object... params) throws SQLException {
        // An empty result throws IndexOutOfBoundsException here, which makes a missing row fail
        // the test at once.
        return column(sql, params).get(0);
    }

    @Test
    void insertUpdateAndDeleteRunTheMutations() throws Exception {
        String team = one("SELECT Id FROM Team WHERE Key = 'ENG'");
        PreparedStatement ps = conn.prepareStatement("INSERT INTO Issue (Title, TeamId, Priority, DueDate, CreatedAt) VALUES (?, ?, ?, ?, ?)",
                Statement.RETURN_GENERATED_KEYS);
        List<String> ids = new ArrayList<>();
        // The default zone is saved before the switch and restored in the finally block, so later
        // tests run in the JVM's usual zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        // Timestamp.valueOf reads the text in the default zone, so it must run after the switch:
        // at is 10:30 New York local time.
        Timestamp at = Timestamp.valueOf("2025-03-04 10:30:00");
        try {
            for (String title : new String[] { "Written one", "Written two" }) {
                ps.setString(1, title);
                ps.setString(2, team);
                ps.setInt(3, 2);
                ps.setDate(4, Date.valueOf("2027-01-15"));
                ps.setTimestamp(5, at);
                assertEquals(1, ps.executeUpdate());
                // The generated-keys row carries the mutation's answer: a success flag, and the id
                // of the new issue that later queries use.
                ResultSet keys = ps.getGeneratedKeys();
                assertTrue(keys.next());
                assertEquals("true", keys.getString("success"));
                ids.add(keys.getString("id"));
            }
            // Reading back while the zone is still New York must give the same local text, showing
            // the time was not shifted by the zone.
            assertEquals(at.toString(), one("SELECT CreatedAt FROM Issue WHERE Id = ?", ids.get(0)), "a time reads back as written in another zone");
            // Both inserts share the same instant, and ORDER BY Title puts "Written one" before
            // "Written two", which matches the order of ids.
            assertEquals(ids, column("SELECT Id FROM Issue WHERE CreatedAt = ? ORDER BY Title", at), "a bound time filters as the same instant");
        } finally {
            TimeZone.setDefault(zone);
        }
        // This runs after the zone is restored, and the date-only literal still matches the
        // DueDate bound as 2027-01-15.
        assertEquals(ids.get(0), one("SELECT Id FROM Issue WHERE Title = 'Written one' AND DueDate = '2027-01-15'"));
        Statement st = conn.createStatement();
        // Setting DueDate to NULL clears it; the next query reads it back as a Java null.
        assertEquals(1, prepare("UPDATE Issue SET Title = 'Rewritten', Priority = 4, DueDate = NULL WHERE Id = ?", ids.get(0)).executeUpdate());
        assertNull(one("SELECT DueDate FROM Issue WHERE Title = 'Rewritten' AND Priority = 4"));
        st.addBatch("DELETE FROM Issue WHERE Title = 'Written two'");
        st.addBatch("UPDATE Issue SET Number = 3 WHERE Title = 'Rewritten'");
        // The DELETE runs and counts 1, then the UPDATE of Number is refused. The exception
        // therefore reports only the one count.
        assertArrayEquals(new int[] { 1 }, assertThrows(BatchUpdateException.class, st::executeBatch).getUpdateCounts(), "the counts of the statements that ran");
        // The DELETE that ran in the failed batch stayed applied: the second issue is gone.
        assertEquals(List.of(), column("SELECT Id FROM Issue WHERE Id = ?", ids.get(1)));
        // A DELETE that matches no row reports 0, not an error.
        assertEquals(0, st.executeUpdate("DELETE FROM Issue WHERE Title = 'No such issue'"));
    }

    @Test
    void associationsChangeThroughTheirMutationsAndTheirIdLists() throws Exception {
        // The issue is chosen by its title prefix from the seeded data, and so is the label.
        String issue = one("SELECT Id FROM Issue WHERE Title LIKE 'Add%'");
        String label = one("SELECT Id FROM IssueLabel WHERE Name = 'Improvement'");
        String labels = "SELECT LabelId FROM IssueLabels WHERE IssueId = ?";
        assertEquals(1, prepare("INSERT INTO IssueLabels (IssueId, LabelId) VALUES (?, ?)", issue, label).executeUpdate());
        assertTrue(column(labels, issue).contains(label));
        assertEquals(1, prepare("DELETE FROM IssueLabels WHERE IssueId = ? AND LabelId = ?", issue, label).executeUpdate());
        assertTrue(!column(labels, issue).contains(label));

        List<String> users = column("SELECT Id FROM User");
        String subscribers = "SELECT SubscriberId FROM IssueSubscribers WHERE IssueId = ?";
        List<String> before = column(subscribers, issue);
        // users.get(2) requires the server to hold at least three users.
        PreparedStatement add = prepare("INSERT INTO IssueSubscribers (IssueId, SubscriberId) VALUES (?, ?)", issue, users.get(2));
        add.executeUpdate();
        // Running the same insert twice checks that adding a subscriber who is already listed
        // leaves no duplicate.
        add.executeUpdate();
        List<String> expected = new ArrayList<>(before);
        // The expected list adds the user only when absent, so it matches whether or not the seed
        // already had this subscriber.
        if (!expected.contains(users.get(2))) {
            expected.add(users.get(2));
        }
        assertEquals(expected, column(subscribers, issue), "adding again keeps the list");
        prepare("DELETE FROM IssueSubscribers WHERE IssueId = ? AND SubscriberId = ?", issue, users.get(2)).executeUpdate();
        expected.remove(users.get(2));
        assertEquals(expected, column(subscribers, issue));
        // A DELETE that names only IssueId is refused, because removing one subscriber needs both
        // keys.
        SQLException e = assertThrows(SQLException.class, () -> prepare("DELETE FROM IssueSubscribers WHERE IssueId = ?", issue).executeUpdate());
        assertEquals("Both 'issueId' and 'subscriberId' must be specified to modify the IssueSubscribers association.", e.getMessage());
    }

    @Test
    void refusalsSendNothing() throws Exception {
        Statement st = conn.createStatement();
        // The request count is taken first, so the final check looks only at requests sent by the
        // refused statements.
        int sent = server.requests().size();
        String[][] cases = {
            { "INSERT INTO User (Name) VALUES ('x')", "The view User can't take INSERT: Linear has no mutation for it." },
            { "INSERT INTO Issue (Identifier, Title, TeamId) VALUES ('a', 'b', 'c')", "The column identifier of Issue can't be given in an INSERT." },
            { "INSERT INTO Issue (Title) VALUES ('no team')", "The column teamId is required to insert into Issue." },
            { "UPDATE Issue SET Number = 3 WHERE Id = 'x'", "The column number of Issue can't be given in an UPDATE." },
        };
        for (String[] c : cases) {
            assertEquals(c[1], assertThrows(SQLException.class, () -> st.executeUpdate(c[0])).getMessage());
        }
        // This second connection adds Readonly=true, and it refuses the DELETE before any request
        // is made.
        try (Connection ro = DriverManager.getConnection("jdbc:linear:APIKey=key;Readonly=true;URL=http://127.0.0.1:" + server.port() + "/graphql;")) {
            assertEquals("The connection is read-only (Readonly=true): DELETE is refused.",
                    assertThrows(SQLException.class, () -> ro.createStatement().executeUpdate("DELETE FROM Issue WHERE Id = 'x'")).getMessage());
        }
        // No request after the count may carry a body whose query starts with mutation.
        assertTrue(server.requests().subList(sent, server.requests().size()).stream().noneMatch(r -> r.contains("\"query\":\"mutation")));
    }

    @Test
    void valuesAreFormattedForTheirColumns() throws Exception {
        ManyToManyArrayModifier m = new ManyToManyArrayModifier();
        ColumnInfo list = m.createColumn("t", 1, 12, "String", "[String!]", "input", "labelIds", "labelIds");
        // The text is split on commas, entries are trimmed and empty ones dropped, and strings are
        // quoted: " a,, b c " gives ["a","b c"].
        assertEquals("[\"a\",\"b c\"]", m.formatValue(list, " a,, b c "));
        // For an Int column the entries stay unquoted, so "1,,2" gives [1,2].
        assertEquals("[1,2]", m.formatValue(m.createColumn("t", 1, 12, "Int", null, "input", "n", "n"), "1,,2"));
        // Text that is already a JSON array is passed through as it is.
        assertEquals("[\"x\"]", m.formatValue(list, "[\"x\"]"));
        assertEquals("[]", m.formatValue(list, " "));
        // Type 91 is java.sql.Types.DATE. A TimelessDate keeps only the date part of the value.
        ColumnInfo date = new ColumnInfo("d", "t", 91, "TimelessDate", 0, true);
        assertEquals("2027-03-04", m.formatValue(date, "2027-03-04 10:11:12"));
        // Type 93 is Types.TIMESTAMP. A DateTime is turned into UTC with milliseconds: 10:11:12.5
        // at +02:00 becomes 08:11:12.500Z.
        ColumnInfo stamp = new ColumnInfo("s", "t", 93, "DateTime", 0, true);
        assertEquals("2027-03-04T08:11:12.500Z", m.formatValue(stamp, "2027-03-04T10:11:12.5+02:00"));
        assertEquals("plain", m.formatValue(new ColumnInfo("p", "t", 12, "String", 0, true), "plain"));
    }
}
