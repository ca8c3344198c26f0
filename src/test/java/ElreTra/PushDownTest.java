/*
 * Checks how a SELECT is split between the GraphQL request and the driver. Filter, sort and limit
 * arguments are expected in the request, while conditions the service cannot express are tested on
 * the returned rows. Each query goes through rows, which records the request bodies it caused so
 * the tests can match their text and count the pages read. With pages cut to two records, the
 * request count shows how many pages each query fetched; for example, five issues take three
 * requests.
 */
package ElreTra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.LinearStandIn;

/** SELECT through GraphQL against the stand-in, whose pages hold at most two records. */
class PushDownTest {
    private static LinearStandIn server;
    private static Connection conn;

    @BeforeAll
    static void start() throws Exception {
        Class.forName("cdata.jdbc.linear.LinearDriver");
        server = new LinearStandIn(0, "key").start();
        server.setMaxPageSize(2);
        conn = DriverManager.getConnection("jdbc:linear:APIKey=key;URL=http://127.0.0.1:" + server.port() + "/graphql;");
    }

    @AfterAll
    static void stop() throws Exception {
        conn.close();
        server.stop();
    }

    /** The rows of the query with its parameters, their values joined by '|'; the requests it sent are left in sent. */
    private static List<String> rows(String sql, List<String> sent, Object... params) throws SQLException {
        // Counting first means sent gets only this query's requests, since the server keeps a log
        // of all of them.
        int before = server.requests().size();
        List<String> rows = new ArrayList<>();
        try (PreparedStatement st = conn.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                st.setObject(i + 1, params[i]);
            }
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                StringBuilder row = new StringBuilder();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    row.append(i > 1 ? "|" : "").append(rs.getString(i));
                }
                rows.add(row.toString());
            }
        }
        // sent is cleared and refilled, so one list can be reused across calls.
        sent.clear();
        sent.addAll(server.requests().subList(before, server.requests().size()));
        return rows;
    }

    @Test
    void filterSortAndLimitArePushedAndPagesRead() throws Exception {
        List<String> sent = new ArrayList<>();
        assertEquals(List.of("Refresh the icon set", "Crash when saving a draft", "Add dark mode"),
                rows("SELECT Title FROM Issue WHERE Priority > 1 ORDER BY CreatedAt DESC LIMIT 5", sent));
        // LIMIT 5 is sent as first:5 next to the filter.
        assertTrue(sent.get(0).contains("\"filter\":{\"priority\":{\"gt\":1}},\"first\":5"), sent.get(0));
        assertTrue(sent.get(0).contains("sort: [{createdAt: {order: Descending}}]"), sent.get(0));
        // The three matching rows take two pages of two records.
        assertEquals(2, sent.size());
        assertEquals(5, rows("SELECT Title FROM Issue", sent).size());
        // Five issues, with no filter, take three pages: 2 + 2 + 1.
        assertEquals(3, sent.size());
        assertEquals(List.of("Typo in the onboarding copy", "Login fails on Safari", "Crash when saving a draft"),
                rows("SELECT Title FROM Issue ORDER BY Priority LIMIT 3", sent));
        // Three rows are needed and two pages give four, so reading stops after the second page.
        assertEquals(2, sent.size(), "no page is read past the limit");
        // The second key breaks ties on Number: DES-2 comes before ENG-2, and DES-1 before ENG-1.
        assertEquals(List.of("ENG-3", "DES-2", "ENG-2", "DES-1", "ENG-1"), rows("SELECT Identifier FROM Issue ORDER BY Number DESC, Identifier", sent));
    }

    @Test
    void filterMapping() throws Exception {
        List<String> sent = new ArrayList<>();
        assertEquals(List.of("Add dark mode"), rows("SELECT Title FROM Issue WHERE Title LIKE 'Add%' AND Priority IN (1, 3)", sent));
        // LIKE 'Add%' becomes startsWith, and IN (1, 3) becomes an in list, both inside the same
        // filter object.
        assertTrue(sent.get(0).contains("{\"filter\":{\"title\":{\"startsWith\":\"Add\"},\"priority\":{\"in\":[1,3]}}"), sent.get(0));
        assertEquals(List.of("Refresh the icon set"), rows("SELECT Title FROM Issue WHERE Title LIKE '%icon%'", sent));
        // A pattern wrapped in % becomes contains; one with only a leading % becomes endsWith.
        assertTrue(sent.get(0).contains("{\"contains\":\"icon\"}"));
        assertEquals(List.of("Typo in the onboarding copy"), rows("SELECT Title FROM Issue WHERE Title LIKE '%copy'", sent));
        assertTrue(sent.get(0).contains("{\"endsWith\":\"copy\"}"));
        // A negated operator on a column that may be NULL excludes the NULLs, as SQL does.
        assertEquals(3, rows("SELECT Title FROM Issue WHERE AssigneeId <> 'x'", sent).size());
        assertTrue(sent.get(0).contains("{\"assignee\":{\"id\":{\"neq\":\"x\"},\"null\":false}}"), sent.get(0));
        assertEquals(List.of("Crash when saving a draft", "Typo in the onboarding copy"), rows("SELECT Title FROM Issue WHERE AssigneeId IS NULL", sent));
        assertTrue(sent.get(0).contains("{\"assignee\":{\"null\":true}}"));
        // Title has no IS in its other:filter; the same column twice keeps the second out of the request.
        assertEquals(5, rows("SELECT Title FROM Issue WHERE Title IS NOT NULL", sent).size());
        // Only the first Priority condition is sent; Priority > 3 is tested on the rows, which
        // leaves one title.
        assertEquals(List.of("Refresh the icon set"), rows("SELECT Title FROM Issue WHERE Priority > 1 AND Priority > 3", sent));
        assertTrue(sent.get(0).contains("{\"priority\":{\"gt\":1}}"));
    }

    @Test
    void conditionsTheServiceCannotFilterOnAreTestedOnTheRows() throws Exception {
        List<String> sent = new ArrayList<>();
        // '%a_k%' has an inner wildcard that no string operator covers, and inside an OR nothing
        // can be sent, so every row is read and tested.
        assertEquals(List.of("Add dark mode", "Typo in the onboarding copy"), rows("SELECT Title FROM Issue WHERE Title LIKE '%a_k%' OR Priority = 0", sent));
        assertFalse(sent.get(0).contains("filter"));
        // The combination of the equality and the negated comparison is tested on the rows and
        // leaves ENG-2.
        assertEquals(List.of("ENG-2"), rows("SELECT Identifier FROM Issue WHERE Identifier = 'ENG-2' AND NOT Priority < 1", sent));
    }

    @Test
    void joinAndRelationTable() throws Exception {
        List<String> sent = new ArrayList<>();
        assertEquals(List.of("Refresh the icon set|Design", "Typo in the onboarding copy|Design"),
                rows("SELECT i.Title, t.Name FROM Issue i JOIN Team t ON i.TeamId = t.Id WHERE t.Key = 'DES' ORDER BY i.Title", sent));
        // The condition on the joined table is sent with that table's request as key eq "DES".
        assertTrue(sent.get(0).contains("{\"key\":{\"eq\":\"DES\"}}"));
        String id = rows("SELECT Id FROM Issue WHERE Title = 'Crash when saving a draft'", sent).get(0);
        assertEquals(2, rows("SELECT LabelId FROM IssueLabels WHERE IssueId = ?", sent, id).size());
        // The relation table is read through the issues query with a filter, not as a listing of
        // all pairs.
        assertTrue(sent.get(0).contains("issues(filter: $filter"), sent.get(0));
        // With no condition, all six issue-label pairs are returned.
        assertEquals(6, rows("SELECT * FROM IssueLabels", sent).size());
    }

    @Test
    void preparedStatementAndResults() throws Exception {
        try (PreparedStatement ps = conn.prepareStatement("SELECT Title, Priority, Estimate, CreatedAt FROM Issue WHERE Priority >= ? AND Title LIKE ?")) {
            // Both placeholders are counted before any value is bound.
            assertEquals(2, ps.getParameterMetaData().getParameterCount());
            ps.setInt(1, 2);
            ps.setString(2, "C%");
            try (ResultSet rs = ps.executeQuery()) {
                // Priority >= 2 with 'C%' leaves only "Crash when saving a draft": priority 2,
                // estimate 3.0, created 2024-01-12 12:00 UTC.
                assertTrue(rs.next());
                assertEquals(2, rs.getInt("Priority"));
                assertEquals(3.0, rs.getDouble(3));
                assertEquals(Instant.parse("2024-01-12T12:00:00Z"), rs.getTimestamp(4).toInstant());
                ResultSetMetaData md = rs.getMetaData();
                assertEquals(Types.TIMESTAMP, md.getColumnType(4));
                assertFalse(rs.next());
            }
            // The same statement is run again with new values, which checks that rebinding
            // replaces the first values.
            ps.setInt(1, 0);
            ps.setString(2, "%e%");
            try (ResultSet rs = ps.executeQuery()) {
                int n = 0;
                while (rs.next()) {
                    n++;
                    if (rs.getString(1).startsWith("Refresh")) {
                        rs.getDouble(3);
                        // That issue has no estimate: getDouble gives 0 and wasNull reports the
                        // NULL.
                        assertTrue(rs.wasNull());
                    }
                }
                assertEquals(4, n);
            }
        }
        try (Statement st = conn.createStatement()) {
            // setMaxRows(1) caps the result at one row even though five issues match.
            st.setMaxRows(1);
            try (ResultSet rs = st.executeQuery("SELECT Title FROM Issue")) {
                assertTrue(rs.next());
                assertFalse(rs.next());
            }
        }
    }

    @Test
    void errors() {
        List<String> sent = new ArrayList<>();
        // A column that can only be written cannot be selected, and the error says so.
        assertTrue(assertThrows(SQLException.class, () -> rows("SELECT subscriberIds FROM Issue", sent)).getMessage()
                .startsWith("Cannot select 'subscriberIds' from 'Issue': the column is input-only"));
    }
}
