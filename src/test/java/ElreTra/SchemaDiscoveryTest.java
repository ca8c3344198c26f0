/*
 * Tests the driver's metadata discovery against a local GraphQL server that is started once for
 * the class on a free port and shared by every test. Each test opens its own connection with
 * connect, which builds the JDBC URL from an API key and the server's port. Most checks go through
 * DatabaseMetaData result sets, flattened to one column's values by column. The rest reach the
 * connection's SchemaLoader through schema and read string properties of tables and columns
 * directly. The server must be running before any test connects, and it is stopped after the last
 * one.
 */
package ElreTra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdata.jdbc.linear.ISchemaDefinition;
import cdata.jdbc.linear.LinearConnection;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.LinearStandIn;

class SchemaDiscoveryTest {
    private static LinearStandIn server;

    @BeforeAll
    static void start() throws Exception {
        // Loading the driver class lets it register itself with DriverManager, so that the
        // "jdbc:linear:" URLs in connect resolve to it.
        Class.forName("cdata.jdbc.linear.LinearDriver");
        // Port 0 asks for any free port, which port() reports later. "key" is the API key the
        // tests treat as accepted, and "wrong" is the one they treat as rejected.
        server = new LinearStandIn(0, "key").start();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    private static Connection connect(String key) throws SQLException {
        // The key is spliced into the semicolon-separated property list without escaping. Passing
        // "wrong;ConnectOnOpen=true" therefore sets a second property, and the first test relies
        // on this.
        return DriverManager.getConnection("jdbc:linear:APIKey=" + key + ";URL=http://127.0.0.1:" + server.port() + "/graphql;");
    }

    /**
     * Reads rows until next() returns false, so the result set is consumed and is not closed here.
     * Values keep the driver's row order, which the assertions compare exactly.
     */
    private static List<String> column(ResultSet rs, String name) throws SQLException {
        List<String> values = new ArrayList<>();
        while (rs.next()) {
            values.add(rs.getString(name));
        }
        return values;
    }

    private static SchemaLoader schema(Connection c) throws Exception {
        // Goes past the JDBC interfaces to the connection's context to get its loader. The
        // associations test shows that two calls on one connection return the same instance.
        return SchemaLoader.forConnection(ConnectionUtils.getHandle(c).getContext());
    }

    /**
     * Keyed by column name, so a repeated name would keep only the last ColumnInfo.
     */
    private static Map<String, ColumnInfo> columns(SchemaLoader s, String table) {
        Map<String, ColumnInfo> m = new HashMap<>();
        for (ColumnInfo c : s.getColumns(null, null, table)) {
            m.put(c.getName(), c);
        }
        return m;
    }

    @Test
    void testConnectionReportsTheServersMessageForAWrongKey() throws Exception {
        // The accepted key must pass testConnection, otherwise the failures below would prove
        // nothing about the key.
        try (Connection c = connect("key")) {
            ((LinearConnection) c).testConnection();
        }
        try (Connection c = connect("wrong")) {
            // The server's own error text becomes the SQLException message unchanged.
            SQLException e = assertThrows(SQLException.class, () -> ((LinearConnection) c).testConnection());
            assertEquals("Authentication required, not authenticated", e.getMessage());
            // Schema discovery through getTables fails with the same message, so listing tables
            // also needs a valid key.
            e = assertThrows(SQLException.class, () -> c.getMetaData().getTables(null, null, "%", null));
            assertEquals("Authentication required, not authenticated", e.getMessage());
        }
        // With ConnectOnOpen=true the key is checked inside getConnection, so connect throws
        // before any Connection exists.
        assertEquals("Authentication required, not authenticated", assertThrows(SQLException.class, () -> connect("wrong;ConnectOnOpen=true")).getMessage());
    }

    @Test
    void getTablesListsTablesViewsJunctionAndRelationTables() throws Exception {
        try (Connection c = connect("key")) {
            DatabaseMetaData md = c.getMetaData();
            // With type TABLE only tables come back, sorted by name. The junction tables
            // IssueLabels and IssueSubscribers count as tables here.
            assertEquals(List.of("Issue", "IssueLabel", "IssueLabels", "IssueSubscribers", "Team"), column(md.getTables(null, null, "%", new String[] { "TABLE" }), "TABLE_NAME"));
            // A null name pattern matches every name, like "%". Relation tables and User are
            // reported as views.
            assertEquals(List.of("IssueLabelIssues", "TeamIssues", "TeamLabels", "User", "UserAssignedIssues", "ViewerAssignedIssues"),
                    column(md.getTables(null, null, null, new String[] { "VIEW" }), "TABLE_NAME"));
            // Name patterns match case-insensitively, and with no type filter tables are listed
            // before views. That is why IssueLabelIssues comes after IssueLabels. Catalog "Linear"
            // and schema pattern "Lin%" both match the single schema.
            assertEquals(List.of("IssueLabel", "IssueLabels", "IssueLabelIssues"), column(md.getTables("Linear", "Lin%", "issuelabel%", null), "TABLE_NAME"));
            // "_" matches exactly one character, so "issuelabel_%" needs at least one more
            // character after the prefix and drops IssueLabel.
            assertEquals(List.of("IssueLabels", "IssueLabelIssues"), column(md.getTables(null, null, "issuelabel_%", null), "TABLE_NAME"));
            // An unknown catalog yields an empty result rather than an error.
            assertEquals(List.of(), column(md.getTables("Other", null, "%", null), "TABLE_NAME"));
            assertEquals(List.of("Linear"), column(md.getSchemas(), "TABLE_SCHEM"));
            assertEquals(List.of("Linear"), column(md.getCatalogs(), "TABLE_CAT"));
        }
    }

    @Test
    void getColumnsOfIssueShowKeyReferenceEnumListAndDateColumns() throws Exception {
        try (Connection c = connect("key")) {
            DatabaseMetaData md = c.getMetaData();
            Map<String, Object[]> cols = new HashMap<>();
            List<String> order = new ArrayList<>();
            // A null column pattern returns every column of Issue.
            ResultSet rs = md.getColumns(null, null, "Issue", null);
            while (rs.next()) {
                order.add(rs.getString("COLUMN_NAME"));
                // Slots 0, 1 and 2 hold DATA_TYPE, NULLABLE and IS_GENERATEDCOLUMN, which the
                // asserts below index.
                cols.put(rs.getString("COLUMN_NAME"), new Object[] { rs.getInt("DATA_TYPE"), rs.getInt("NULLABLE"), rs.getString("IS_GENERATEDCOLUMN") });
            }
            List<String> sorted = new ArrayList<>(order);
            sorted.sort(String.CASE_INSENSITIVE_ORDER);
            // Columns arrive in case-insensitive name order, and the check compares the received
            // order against a sorted copy.
            assertEquals(sorted, order);
            assertEquals(Types.VARCHAR, cols.get("teamId")[0]);
            // The team reference is required, so it is NOT NULL, while the assignee reference
            // below may be null.
            assertEquals(DatabaseMetaData.columnNoNulls, cols.get("teamId")[1]);
            assertEquals(DatabaseMetaData.columnNullable, cols.get("assigneeId")[1]);
            // A date-only field maps to DATE, and a date-time field such as createdAt maps to
            // TIMESTAMP.
            assertEquals(Types.DATE, cols.get("dueDate")[0]);
            assertEquals(Types.TIMESTAMP, cols.get("createdAt")[0]);
            assertEquals(Types.DOUBLE, cols.get("priority")[0]);
            // The list-valued labelIds column is reported as plain VARCHAR.
            assertEquals(Types.VARCHAR, cols.get("labelIds")[0]);
            // identifier is marked as generated, while title is not.
            assertEquals("YES", cols.get("identifier")[2]);
            assertEquals("NO", cols.get("title")[2]);
            // Column patterns also match case-insensitively: "ROLE" finds role, and "upd%" finds
            // updatedAt.
            assertEquals(List.of("role"), column(md.getColumns(null, null, "User", "ROLE"), "COLUMN_NAME"));
            assertEquals(List.of("updatedAt"), column(md.getColumns(null, null, "User", "upd%"), "COLUMN_NAME"));
            assertEquals(List.of("id"), column(md.getPrimaryKeys(null, null, "Issue"), "COLUMN_NAME"));
            // The junction table has a composite key made of both ids, in this order.
            assertEquals(List.of("issueId", "labelId"), column(md.getPrimaryKeys(null, null, "IssueLabels"), "COLUMN_NAME"));
        }
    }

    @Test
    void schemaDefinitionTableAppearsAndDisappears() throws Exception {
        // One "table:" block with indented properties, then one "column:" block per column. The
        // Java "\\n" puts a literal backslash-n into Description, which the loader turns into a
        // real line break, as checked on REMARKS below.
        String def = "table: Notes\n  TableType: VIEW\n  Description: Kept notes.\\nTwo lines.\n  other:possiblePaths: /json/data/notes/nodes\n"
                + "column: id\n  DataType: string\n  IsNullable: false\n  IsKey: true\ncolumn: words\n  DataType: int\n  IsNullable: true\n";
        try (Connection c = connect("key")) {
            DatabaseMetaData md = c.getMetaData();
            ((LinearConnection) c).setSchemaDefinition(new ISchemaDefinition() {
                // listSchemas names the extra tables, and getSchema returns the same text whatever
                // name it is asked for.
                public List<String> listSchemas() {
                    return List.of("Notes");
                }

                public String getSchema(String name) {
                    return def;
                }
            });
            assertEquals(List.of("Kept notes.\nTwo lines."), column(md.getTables(null, null, "Notes", null), "REMARKS"));
            assertEquals(List.of("id", "words"), column(md.getColumns(null, null, "Notes", null), "COLUMN_NAME"));
            // IsKey: true is what makes id the primary key of Notes.
            assertEquals(List.of("id"), column(md.getPrimaryKeys(null, null, "Notes"), "COLUMN_NAME"));
            SchemaLoader s = schema(c);
            // Writing the loaded table and its columns back reproduces the input text exactly,
            // including the escaped line break, property order and indentation.
            assertEquals(def, SchemaWriter.write(s.getTable(null, null, "Notes"), List.of(s.getColumns(null, null, "Notes"))));
            ((LinearConnection) c).setSchemaDefinition((ISchemaDefinition) null);
            assertEquals(List.of(), column(md.getTables(null, null, "Notes", null), "TABLE_NAME"));
            ((LinearConnection) c).setSchemaDefinition((Object) new Object() {
                public List<String> listSchemas() {
                    return List.of("Bad");
                }

                public String getSchema(String name) {
                    // An indented property with no "table:" header before it is invalid on the
                    // first line.
                    return "  DataType: int\n";
                }
            });
            // The definition's parse error reaches getTables as an SQLException whose message
            // names the line.
            assertTrue(assertThrows(SQLException.class, () -> md.getTables(null, null, "%", null)).getMessage().contains("line 1"));
        }
    }

    @Test
    void associationsRelationsAndMutationFlags() throws Exception {
        try (Connection c = connect("key")) {
            SchemaLoader s = schema(c);
            // The loader is discovered once per connection, and later calls return the same
            // object.
            assertTrue(s == schema(c), "discovered once and kept");
            TableInfo issue = s.getTable(null, null, "Issue");
            assertEquals("issueCreate", issue.getProperty("other:insertMutationName"));
            // The update configuration lists the mutation's arguments as name:Type pairs, where
            // "!" marks a required type. All properties are strings, so flags read "true" rather
            // than a boolean.
            assertEquals("id:String!,input:IssueUpdateInput!", issue.getProperty("other:updateMutationConfig"));
            assertEquals("true", issue.getProperty("IsDeletable"));
            // User has no IsInsertable property at all, which leaves it read-only for inserts.
            assertNull(s.getTable(null, null, "User").getProperty("IsInsertable"));
            TableInfo labels = s.getTable(null, null, "IssueLabels");
            // IssueLabels links rows through dedicated add and remove mutations, so it has no
            // array field.
            assertEquals("issueAddLabel", labels.getProperty("other:insertMutationName"));
            assertEquals("issueRemoveLabel", labels.getProperty("other:deleteMutationName"));
            assertNull(labels.getProperty("other:m2marrayfield"));
            TableInfo subscribers = s.getTable(null, null, "IssueSubscribers");
            // IssueSubscribers instead rewrites the issue's subscriberIds array through
            // issueUpdate. issueId names the parent row and subscriberId the element being added
            // or removed.
            assertEquals("issueUpdate", subscribers.getProperty("other:insertMutationName"));
            assertEquals("subscriberIds", subscribers.getProperty("other:m2marrayfield"));
            assertEquals("issueId", subscribers.getProperty("other:m2mparentkey"));
            assertEquals("subscriberId", subscribers.getProperty("other:m2mchildkey"));
            // possiblePaths is the path to the rows inside the JSON response, going through each
            // nested connection's nodes.
            assertEquals("/json/data/teams/nodes/issues/nodes", s.getTable(null, null, "TeamIssues").getProperty("other:possiblePaths"));
            assertEquals("/json/data/viewer/assignedIssues/nodes", s.getTable(null, null, "ViewerAssignedIssues").getProperty("other:possiblePaths"));

            Map<String, ColumnInfo> issueCols = columns(s, "Issue");
            // insertMutation places the column's value at input/title in the create mutation's
            // arguments.
            assertEquals("input/title", issueCols.get("title").getProperty("other:insertMutation"));
            // After an insert, the new id is read from issueCreate/issue/id in the mutation
            // result.
            assertEquals("issueCreate/issue/id", issueCols.get("id").getProperty("other:insertResolvePath"));
            assertEquals("id", issueCols.get("id").getProperty("other:deleteMutation"));
            assertEquals("true", issueCols.get("subscriberIds").getProperty("other:writeonly"));
            // Notes records the referenced table and column, and relativePath says where the value
            // sits in the nested object.
            assertEquals("Team.id", issueCols.get("teamId").getProperty("Notes"));
            assertEquals("team/id", issueCols.get("teamId").getProperty("other:relativePath"));
            assertEquals("true", issueCols.get("updatedAt").getProperty("other:CanOrderTimeCheckColumn"));
            // Enum values are joined with commas in declaration order.
            assertEquals("owner,admin,user,guest", columns(s, "User").get("role").getProperty("other:enumvalues"));

            Map<String, ColumnInfo> labelCols = columns(s, "IssueLabels");
            assertEquals("labelId", labelCols.get("labelId").getProperty("other:insertMutation"));
            // The label id is written straight into the mutation, and it names the issue's labels
            // collection and the filter type used to query it.
            assertEquals("labels", labelCols.get("labelId").getProperty("other:parentcollectionrelation"));
            assertEquals("IssueFilter", labelCols.get("labelId").getProperty("other:parentcollectionfiltertype"));
            Map<String, ColumnInfo> teamIssues = columns(s, "TeamIssues");
            // Depth counts nesting levels: teamId comes from the team at level 1, and title from
            // its issues at level 2.
            assertEquals("1", teamIssues.get("teamId").getProperty("other:depth"));
            assertEquals("2", teamIssues.get("title").getProperty("other:depth"));
            // Columns of a relation view get no insert mapping.
            assertNull(teamIssues.get("teamId").getProperty("other:insertMutation"));
        }
    }

    @Test
    void paginationArgumentsAndOperatorLists() throws Exception {
        try (Connection c = connect("key")) {
            SchemaLoader s = schema(c);
            // Issue pages through a single cursor connection at depth 1. Page size goes in the Int
            // argument "first" and the cursor in the String argument "after", and the listed
            // pageInfo fields are requested.
            assertEquals("[{\"name\":\"issues\",\"type\":\"CURSOR\",\"depth\":\"1\",\"isConnection\":\"true\",\"pageSizeArgumentPath\":\"first\","
                    + "\"pageSizeArgumentType\":\"Int\",\"cursorPath\":\"after\",\"cursorType\":\"String\","
                    + "\"pageInfo\":[\"hasPreviousPage\",\"hasNextPage\",\"startCursor\",\"endCursor\"]}]",
                    s.getTable(null, null, "Issue").getProperty("other:paginationObjects"));
            // The viewer's assigned issues are nested one level down, so their connection sits at
            // depth 2.
            assertTrue(s.getTable(null, null, "ViewerAssignedIssues").getProperty("other:paginationObjects").contains("\"name\":\"assignedIssues\",\"type\":\"CURSOR\",\"depth\":\"2\""));
            Map<String, ColumnInfo> issue = columns(s, "Issue");
            // Text columns get LIKE and CONTAINS, and date columns get ordering comparisons plus
            // IS and IS_NOT. A nullable reference gets IS and IS_NOT but no ordering.
            assertEquals("filter:=,!=,IN,NOT_IN,LIKE,CONTAINS", issue.get("title").getProperty("other:filter"));
            assertEquals("filter:=,!=,IN,NOT_IN,<,<=,>,>=,IS,IS_NOT", issue.get("dueDate").getProperty("other:filter"));
            assertEquals("filter:=,!=,IN,NOT_IN,IS,IS_NOT", issue.get("assigneeId").getProperty("other:filter"));
            assertEquals("IssueFilter", issue.get("assigneeId").getProperty("other:argumentType"));
            // The generated identifier and the list-valued labelIds get no filter operators.
            assertNull(issue.get("identifier").getProperty("other:filter"));
            assertNull(issue.get("labelIds").getProperty("other:filter"));
        }
    }
}
