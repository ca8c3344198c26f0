package stubs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LinearStandInTest {
    private static LinearStandIn server;

    @BeforeAll
    static void start() throws Exception {
        server = new LinearStandIn(0, "test-key").start();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    private static Map<?, ?> post(String auth, String query, String variables) throws Exception {
        HttpRequest.Builder req = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port() + "/graphql"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"query\":" + LinearStandIn.Json.write(query) + ",\"variables\":" + variables + "}"));
        if (auth != null) {
            req.header("Authorization", auth);
        }
        return (Map<?, ?>) LinearStandIn.Json.parse(HttpClient.newHttpClient().send(req.build(), HttpResponse.BodyHandlers.ofString()).body());
    }

    private static Object at(Object o, Object... path) {
        for (Object p : path) {
            o = p instanceof Integer ? ((List<?>) o).get((Integer) p) : ((Map<?, ?>) o).get(p);
        }
        return o;
    }

    @Test
    void filtersSortsAndPages() throws Exception {
        String q = "query($c: String) { issues(filter: {labels: {some: {name: {eq: \"Bug\"}}}, priority: {gte: 1}}, first: 1, after: $c,"
                + " sort: [{priority: {order: Descending}}]) { nodes { identifier } pageInfo { hasNextPage endCursor } } }";
        Map<?, ?> first = post("test-key", q, "{}");
        assertEquals("ENG-3", at(first, "data", "issues", "nodes", 0, "identifier"));
        assertEquals(true, at(first, "data", "issues", "pageInfo", "hasNextPage"));
        Map<?, ?> second = post("Bearer test-key", q, "{\"c\":\"" + at(first, "data", "issues", "pageInfo", "endCursor") + "\"}");
        assertEquals("ENG-1", at(second, "data", "issues", "nodes", 0, "identifier"));
        assertEquals(false, at(second, "data", "issues", "pageInfo", "hasNextPage"));
    }

    @Test
    void createdIssueIsFoundByItsLabel() throws Exception {
        Map<?, ?> created = post("test-key", "mutation($t: String!, $l: String!) { issueCreate(input: {teamId: $t, title: \"Stand-in\", labelIds: [$l]})"
                + " { success issue { identifier } } }", "{\"t\":\"" + LinearStandIn.id("DES") + "\",\"l\":\"" + LinearStandIn.id("Feature") + "\"}");
        assertEquals("DES-3", at(created, "data", "issueCreate", "issue", "identifier"));
        Map<?, ?> found = post("test-key", "{ issues(filter: {labels: {some: {name: {eq: \"Feature\"}}}, team: {key: {eq: \"DES\"}}}) { nodes { title } } }", "{}");
        assertEquals(List.of("Refresh the icon set", "Stand-in"), ((List<?>) at(found, "data", "issues", "nodes")).stream().map(n -> at(n, "title")).toList());
    }

    @Test
    void requestWithoutTheKeyGetsAnError() throws Exception {
        for (String auth : new String[] {null, "other-key"}) {
            Map<?, ?> r = post(auth, "{ viewer { id } }", "{}");
            assertEquals("Authentication required, not authenticated", at(r, "errors", 0, "message"));
            assertEquals(null, r.get("data"));
        }
    }
}
