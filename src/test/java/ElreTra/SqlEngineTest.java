/*
 * Runs SQL through a driver connection whose rows come from an in-memory table source instead of a
 * server, and checks the error messages for names that cannot be resolved. connect opens the
 * connection with only an API key, then replaces its context's table source. sample builds an
 * Issues table and a Teams table whose shared name id makes unqualified references ambiguous.
 */
package ElreTra;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SqlEngineTest {
    static Connection connect(TableSource source) throws SQLException {
        Connection c = DriverManager.getConnection("jdbc:linear:APIKey=key;");
        // The table source must be replaced before any statement runs, because queries read from
        // whichever source the context holds.
        ConnectionUtils.getHandle(c).getContext().setTableSource(source);
        return c;
    }

    static MemoryTableSource sample() {
        return new MemoryTableSource().table("Issues", "id", "title", "#priority", "teamId")
                .row("Issues", "i1", "Crash", 1, "t1").row("Issues", "i2", "Typo", 3, "t2")
                .row("Issues", "i3", "Slow", 2, "t1").row("Issues", "i4", "Docs", null, null)
                .table("Teams", "id", "name").row("Teams", "t1", "Core").row("Teams", "t2", "Web").row("Teams", "t3", "Ops");
    }

    static List<String> rows(ResultSet rs) throws SQLException {
        List<String> out = new ArrayList<>();
        while (rs.next()) {
            StringBuilder line = new StringBuilder();
            // Cells are joined with "|". A NULL cell gives a null from getString, which
            // StringBuilder appends as "null".
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                line.append(i > 1 ? "|" : "").append(rs.getString(i));
            }
            out.add(line.toString());
        }
        return out;
    }

    @Test
    void unknownNamesAndAmbiguousColumnsAreClearErrors() throws Exception {
        try (Connection c = connect(sample())) {
            Statement st = c.createStatement();
            assertEquals("Unknown table 'Nope'.", assertThrows(SQLException.class, () -> st.executeQuery("SELECT id FROM Nope")).getMessage());
            // The message keeps the qualifier exactly as the query wrote it.
            assertEquals("Unknown column 'i.nope'.", assertThrows(SQLException.class, () -> st.executeQuery("SELECT i.nope FROM Issues i")).getMessage());
            assertEquals("The column name 'id' is ambiguous: qualify it with its table.",
                    assertThrows(SQLException.class, () -> st.executeQuery("SELECT id FROM Issues JOIN Teams ON teamId = Teams.id")).getMessage());
            // The function name appears upper-cased in the message.
            assertEquals("Unknown function 'NOPE'.", assertThrows(SQLException.class, () -> st.executeQuery("SELECT nope(id) FROM Issues")).getMessage());
        }
    }
}
