/*
 * Reads lines from the reader given to setReader until end of input or quit/exit, strips one
 * trailing semicolon and hands each non-empty line to execute. The one open connection is held in
 * a field that execute replaces and close releases when run ends. setReader must be called before
 * run, since run reads from the reader field.
 */
package ElreTra;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The tool's interactive console, a client of the driver through java.sql. Each line read is a
 * connection URL (jdbc:...), which opens a connection in place of the current one, an SQL
 * statement, which runs on the current connection, or "quit". Rows are printed under their column
 * names, updates as a count, and errors as messages; the console goes on after an error.
 */
public class InteractiveConsole {
    private BufferedReader reader;
    private Connection connection;

    public void setReader(Reader reader) {
        this.reader = new BufferedReader(reader);
    }

    public void run(CommandLine config) throws IOException {
        System.out.println("Enter a jdbc:linear: URL to connect, then SQL statements, one a line. Type quit to exit.");
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Only one trailing semicolon is removed, so "quit;" also ends the loop and
                // "select 1;;" still keeps one.
                if (line.endsWith(";")) {
                    line = line.substring(0, line.length() - 1).trim();
                }
                if (line.equalsIgnoreCase("quit") || line.equalsIgnoreCase("exit")) {
                    break;
                }
                if (!line.isEmpty()) {
                    try {
                        execute(line);
                    } catch (SQLException e) {
                        System.out.println("Error: " + SettingsUtils.getMessage(e));
                    }
                }
            }
        } finally {
            close();
        }
    }

    private void execute(String line) throws SQLException {
        // The prefix test ignores case, so "JDBC:..." also connects. The old connection is closed
        // first, so a failed getConnection leaves the console unconnected.
        if (line.regionMatches(true, 0, "jdbc:", 0, 5)) {
            close();
            connection = DriverManager.getConnection(line);
            System.out.println("Connected.");
            return;
        }
        if (connection == null) {
            System.out.println("Error: Not connected. Enter a jdbc:linear: URL first.");
            return;
        }
        // The statement is closed after each line, which also closes its result set, so rows must
        // be printed inside this block.
        try (Statement stmt = connection.createStatement()) {
            if (stmt.execute(line)) {
                printRows(stmt.getResultSet());
            } else {
                System.out.println(stmt.getUpdateCount() + " row(s) affected.");
            }
        }
    }

    private static void printRows(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        int columns = md.getColumnCount();
        StringBuilder header = new StringBuilder();
        for (int i = 1; i <= columns; i++) {
            // Labels and values are separated by tabs. A NULL value prints as "null" because
            // getString returns null for it.
            header.append(i > 1 ? "\t" : "").append(md.getColumnLabel(i));
        }
        System.out.println(header);
        int count = 0;
        while (rs.next()) {
            StringBuilder row = new StringBuilder();
            for (int i = 1; i <= columns; i++) {
                row.append(i > 1 ? "\t" : "").append(rs.getString(i));
            }
            System.out.println(row);
            count++;
        }
        System.out.println(count + " row(s).");
    }

    private void close() {
        if (connection != null) {
            try {
                connection.close();
            } catch (SQLException e) {
                System.out.println("Error: " + SettingsUtils.getMessage(e));
            }
            connection = null;
        }
    }
}
