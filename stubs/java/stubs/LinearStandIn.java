// A stand-in for Linear's GraphQL API, for tests and local tries: graphql-java executes a small
// part of Linear's public schema (linear-standin.graphqls) over an in-memory store that filters,
// sorts and pages for real and that the mutations change. It listens on loopback only, and every
// request must carry the API key it was started with in its Authorization header (the raw key, or
// "Bearer <key>"), or an unexpired access token of its OAuth endpoints (OAuthStandIn). Start it with:
// mvn -q test-compile exec:java@standin -Dexec.args="PORT KEY [CLIENT_ID CLIENT_SECRET]"
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.GraphQLException;
import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLTypeUtil;
import graphql.schema.idl.FieldWiringEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.WiringFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class LinearStandIn {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    /**
     * Only mutations named issue, team or issueLabel followed by Create, Update, Delete, AddLabel
     * or RemoveLabel are matched, and mutate answers any other name with an "Unknown mutation"
     * error; this differs from Linear's API, which also has mutations for projects, cycles,
     * comments and more.
     */
    private static final Pattern MUTATION = Pattern.compile("(issue|team|issueLabel)(Create|Update|Delete|AddLabel|RemoveLabel)");
    /**
     * These are the only paged list queries this stub serves. Any other top-level field except
     * viewer is looked up as one record, by its id argument, in the table named by the field with
     * its first letter capitalised. Linear's API, by contrast, also lists projects, cycles,
     * comments and more.
     */
    private static final Map<String, String> LISTS = Map.of("issues", "Issue", "teams", "Team", "users", "User", "issueLabels", "IssueLabel");
    // "Type.field" -> {target type, key}: the key holds the target's id (or ids) on this record, or,
    // after "<", on the target's records.
    private static final Map<String, String[]> REFS = Map.of(
            "Issue.team", new String[] {"Team", "teamId"}, "Issue.assignee", new String[] {"User", "assigneeId"},
            "Issue.labels", new String[] {"IssueLabel", "labelIds"}, "Issue.subscribers", new String[] {"User", "subscriberIds"},
            "IssueLabel.team", new String[] {"Team", "teamId"}, "Team.issues", new String[] {"Issue", "<teamId"},
            "Team.labels", new String[] {"IssueLabel", "<teamId"}, "User.assignedIssues", new String[] {"Issue", "<assigneeId"},
            "IssueLabel.issues", new String[] {"Issue", "<labelIds"});

    private final Map<String, Map<String, Map<String, Object>>> store = new HashMap<>();
    private final String apiKey;
    private final OAuthStandIn oauth = new OAuthStandIn();
    private final HttpServer server;
    private final GraphQL graphql;
    private final String viewerId;
    private long lastSyncId;
    private final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private volatile int maxPageSize = Integer.MAX_VALUE;

    public LinearStandIn(int port, String apiKey) throws IOException {
        this.apiKey = apiKey;
        String sdl;
        try (InputStream in = LinearStandIn.class.getResourceAsStream("/linear-standin.graphqls")) {
            sdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        DataFetcher<Object> fetcher = this::fetch;
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(scalar("DateTime", s -> STAMP.format(s.length() == 10 ? LocalDate.parse(s).atStartOfDay(ZoneOffset.UTC).toInstant() : Instant.parse(s))))
                .scalar(scalar("TimelessDate", s -> LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s).toString()))
                .wiringFactory(new WiringFactory() {
                    @Override
                    public DataFetcher getDefaultDataFetcher(FieldWiringEnvironment env) {
                        return fetcher;
                    }
                }).build();
        graphql = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring)).build();
        viewerId = seed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/graphql", this::handle);
        server.createContext("/oauth", oauth::handle);
    }

    public LinearStandIn start() {
        server.start();
        return this;
    }

    /** The OAuth endpoints (/oauth/authorize, /oauth/token), whose access tokens this server accepts. */
    public OAuthStandIn oauth() {
        return oauth;
    }

    /** The bodies of the GraphQL requests received, oldest first. */
    public List<String> requests() {
        return requests;
    }

    /** Makes pages hold at most this many records, whatever the request asks (as services cap page sizes). */
    public void setMaxPageSize(int maxPageSize) {
        this.maxPageSize = maxPageSize;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2 && args.length != 4) {
            System.err.println("usage: LinearStandIn <port> <api key> [<OAuth client id> <client secret>]");
            System.exit(2);
        }
        LinearStandIn s = new LinearStandIn(Integer.parseInt(args[0]), args[1]);
        if (args.length == 4) {
            s.oauth().addClient(args[2], args[3]);
        }
        s.start();
        System.out.println("Linear stand-in listening on http://127.0.0.1:" + s.port() + "/graphql");
    }

    static String id(String name) {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static List<String> ids(String names) {
        return names.isEmpty() ? List.of() : Arrays.stream(names.split(",")).map(LinearStandIn::id).collect(Collectors.toList());
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            r.put((String) kv[i], kv[i + 1]);
        }
        return r;
    }

    /** A few teams, users, labels and issues; returns the viewer's id. */
    private String seed() {
        for (String[] t : new String[][] {{"ENG", "Engineering"}, {"DES", "Design"}}) {
            create("Team", m("id", id(t[0]), "name", t[1], "key", t[0], "createdAt", "2024-01-01T09:00:00.000Z"));
        }
        String[][] users = {{"alice", "Alice Admin", "admin"}, {"bob", "Bob Builder", "user"}, {"carol", "Carol Guest", "guest"}};
        for (int i = 0; i < users.length; i++) {
            String[] u = users[i];
            create("User", m("id", id(u[0]), "name", u[1], "displayName", u[0], "email", u[0] + "@example.com", "role", u[2],
                    "admin", u[2].equals("admin"), "active", i < 2, "createdAt", "2024-01-01T10:0" + i + ":00.000Z"));
        }
        String[][] labels = {{"Bug", "#eb5757", null}, {"Feature", "#bb87fc", null}, {"Improvement", "#4ea7fc", id("ENG")}};
        for (int i = 0; i < labels.length; i++) {
            create("IssueLabel", m("id", id(labels[i][0]), "name", labels[i][0], "color", labels[i][1], "teamId", labels[i][2],
                    "createdAt", "2024-01-01T11:0" + i + ":00.000Z"));
        }
        // team, title, priority, due date, assignee, labels, subscribers
        String[][] issues = {
            {"ENG", "Login fails on Safari", "1", "2024-03-01", "alice", "Bug", "bob"},
            {"ENG", "Add dark mode", "3", null, "bob", "Feature", ""},
            {"ENG", "Crash when saving a draft", "2", "2024-02-15", null, "Bug,Improvement", "alice,bob"},
            {"DES", "Refresh the icon set", "4", null, "carol", "Feature", ""},
            {"DES", "Typo in the onboarding copy", "0", null, null, "Bug", ""}};
        for (int i = 0; i < issues.length; i++) {
            String[] s = issues[i];
            create("Issue", m("teamId", id(s[0]), "title", s[1], "priority", Integer.valueOf(s[2]), "dueDate", s[3],
                    "assigneeId", s[4] == null ? null : id(s[4]), "estimate", i == 2 ? 3 : null, "labelIds", ids(s[5]),
                    "subscriberIds", ids(s[6]), "createdAt", "2024-01-1" + i + "T12:00:00.000Z"));
        }
        return id("alice");
    }

    private static GraphQLScalarType scalar(String name, UnaryOperator<String> normalize) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<String, String>() {
            @Override
            public String serialize(Object o) {
                return o.toString();
            }

            @Override
            public String parseValue(Object o) {
                try {
                    return normalize.apply(o.toString());
                } catch (RuntimeException e) {
                    throw new CoercingParseValueException("Invalid " + name + ": " + o);
                }
            }

            @Override
            public String parseLiteral(Object o) {
                try {
                    return normalize.apply(((StringValue) o).getValue());
                } catch (RuntimeException e) {
                    throw new CoercingParseLiteralException("Invalid " + name + ": " + o);
                }
            }
        }).build();
    }

    private void handle(HttpExchange ex) throws IOException {
        Object body;
        int status = 200;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            auth = auth.substring(7);
        }
        if (!apiKey.equals(auth) && !oauth.isValid(auth)) {
            status = 400;
            body = error("Authentication required, not authenticated", "AUTHENTICATION_ERROR");
        } else {
            try {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                requests.add(text);
                Map<?, ?> req = (Map<?, ?>) Json.parse(text);
                Map<String, Object> vars = req.get("variables") instanceof Map ? cast(req.get("variables")) : Map.of();
                ExecutionInput in = ExecutionInput.newExecutionInput().query((String) req.get("query")).variables(vars)
                        .operationName((String) req.get("operationName")).build();
                synchronized (this) {
                    body = graphql.execute(in).toSpecification();
                }
            } catch (RuntimeException e) {
                status = 400;
                body = error("Bad request: " + e.getMessage(), "BAD_REQUEST");
            }
        }
        byte[] out = Json.write(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, Object> error(String message, String code) {
        return m("errors", List.of(m("message", message, "extensions", m("code", code))));
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
        return (T) o;
    }

    private Object fetch(DataFetchingEnvironment env) {
        String type = ((GraphQLObjectType) env.getParentType()).getName();
        String field = env.getField().getName();
        Map<String, Object> args = env.getArguments();
        if (type.equals("Query")) {
            if (field.equals("viewer")) {
                return find("User", viewerId);
            }
            String listType = LISTS.get(field);
            return listType != null ? connection(listType, table(listType).values(), args)
                    : find(Character.toUpperCase(field.charAt(0)) + field.substring(1), (String) args.get("id"));
        }
        if (type.equals("Mutation")) {
            return mutate(field, args);
        }
        Object value = resolve(type, env.getSource(), field);
        if (GraphQLTypeUtil.unwrapAll(env.getFieldType()).getName().endsWith("Connection")) {
            return connection(REFS.get(type + "." + field)[0], cast(value), args);
        }
        return value;
    }

    private Map<String, Map<String, Object>> table(String type) {
        return store.computeIfAbsent(type, t -> new LinkedHashMap<>());
    }

    private Map<String, Object> find(String type, String id) {
        Map<String, Object> r = table(type).get(id);
        if (r == null) {
            throw new GraphQLException("Entity not found: " + type + " " + id);
        }
        return r;
    }

    /** A field of a record: a plain value, the referenced record (or null), or a list of records. */
    private Object resolve(String type, Map<String, Object> rec, String field) {
        String[] ref = REFS.get(type + "." + field);
        if (ref == null) {
            return rec.get(field);
        }
        if (ref[1].startsWith("<")) {
            String key = ref[1].substring(1);
            Object id = rec.get("id");
            return table(ref[0]).values().stream().filter(r -> r.get(key) instanceof List ? ((List<?>) r.get(key)).contains(id) : id.equals(r.get(key)))
                    .collect(Collectors.toList());
        }
        Object v = rec.get(ref[1]);
        if (v instanceof List) {
            return ((List<?>) v).stream().map(table(ref[0])::get).filter(r -> r != null).collect(Collectors.toList());
        }
        return v == null ? null : table(ref[0]).get(v);
    }

    private Map<String, Object> connection(String type, Collection<Map<String, Object>> records, Map<String, Object> args) {
        Map<String, Object> filter = cast(args.get("filter"));
        List<Map<String, Object>> rows = records.stream()
                .filter(r -> Boolean.TRUE.equals(args.get("includeArchived")) || r.get("archivedAt") == null)
                .filter(r -> matches(type, r, filter)).sorted(order(args)).collect(Collectors.toList());
        int start = 0;
        if (args.get("after") != null) {
            start = rows.stream().map(r -> r.get("id")).collect(Collectors.toList()).indexOf(args.get("after")) + 1;
            if (start == 0) {
                throw new GraphQLException("Cursor not found: " + args.get("after"));
            }
        }
        int first = Math.min(maxPageSize, args.get("first") == null ? 50 : (Integer) args.get("first"));
        if (first < 0) {
            throw new GraphQLException("first must not be negative");
        }
        List<Map<String, Object>> page = rows.subList(start, Math.min(rows.size(), start + first));
        List<Object> edges = page.stream().map(n -> m("node", n, "cursor", n.get("id"))).collect(Collectors.toList());
        return m("nodes", page, "edges", edges, "pageInfo", m("hasPreviousPage", start > 0, "hasNextPage", start + page.size() < rows.size(),
                "startCursor", page.isEmpty() ? null : page.get(0).get("id"), "endCursor", page.isEmpty() ? null : page.get(page.size() - 1).get("id")));
    }

    /** The sort inputs in turn (nulls last unless asked), then orderBy (createdAt by default), then id. */
    private static Comparator<Map<String, Object>> order(Map<String, Object> args) {
        Comparator<Map<String, Object>> c = (a, b) -> 0;
        List<Map<String, Object>> sort = args.get("sort") == null ? List.of() : cast(args.get("sort"));
        for (Map<String, Object> clause : sort) {
            for (Map.Entry<String, Object> e : clause.entrySet()) {
                Map<String, Object> how = e.getValue() == null ? Map.of() : cast(e.getValue());
                Comparator<Object> values = LinearStandIn::compare;
                if ("Descending".equals(how.get("order"))) {
                    values = values.reversed();
                }
                values = "first".equals(how.get("nulls")) ? Comparator.nullsFirst(values) : Comparator.nullsLast(values);
                c = c.thenComparing(r -> r.get(e.getKey()), values);
            }
        }
        String by = args.get("orderBy") == null ? "createdAt" : args.get("orderBy").toString();
        return c.thenComparing(r -> r.get(by), Comparator.nullsLast(LinearStandIn::compare)).thenComparing(r -> r.get("id"), LinearStandIn::compare);
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a.toString().compareTo(b.toString());
    }

    private boolean matches(String type, Map<String, Object> rec, Map<String, Object> filter) {
        if (filter == null) {
            return true;
        }
        for (Map.Entry<String, Object> e : filter.entrySet()) {
            String key = e.getKey();
            Object cond = e.getValue();
            if (cond == null) {
                continue;
            }
            boolean ok;
            if (key.equals("and") || key.equals("or")) {
                List<Map<String, Object>> parts = cast(cond);
                ok = key.equals("and") ? parts.stream().allMatch(f -> matches(type, rec, f)) : parts.stream().anyMatch(f -> matches(type, rec, f));
            } else {
                String[] ref = REFS.get(type + "." + key);
                Object value = resolve(type, rec, key);
                if (ref == null) {
                    ok = satisfies(value, cast(cond));
                } else if (value instanceof List) {
                    ok = matchesCollection(ref[0], cast(value), cast(cond));
                } else {
                    Map<String, Object> nested = new LinkedHashMap<>(cast(cond));
                    Object isNull = nested.remove("null");
                    ok = value == null ? !Boolean.FALSE.equals(isNull) && (isNull != null || nested.isEmpty())
                            : !Boolean.TRUE.equals(isNull) && matches(ref[0], cast(value), nested);
                }
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private boolean matchesCollection(String type, List<Map<String, Object>> members, Map<String, Object> filter) {
        for (Map.Entry<String, Object> e : filter.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            boolean ok = e.getKey().equals("every") ? members.stream().allMatch(r -> matches(type, r, cast(e.getValue())))
                    : members.stream().anyMatch(r -> matches(type, r, e.getKey().equals("some") ? cast(e.getValue()) : m(e.getKey(), e.getValue())));
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /** One comparator input (eq, neq, in, nin, lt, lte, gt, gte, null, contains, startsWith, endsWith). */
    private static boolean satisfies(Object v, Map<String, Object> comparator) {
        for (Map.Entry<String, Object> e : comparator.entrySet()) {
            Object a = e.getValue();
            if (a == null) {
                continue;
            }
            String op = e.getKey();
            boolean ok;
            if (op.equals("null")) {
                ok = (v == null) == (Boolean) a;
            } else if (op.equals("in") || op.equals("nin")) {
                ok = v != null && ((List<?>) a).stream().anyMatch(x -> compare(v, x) == 0);
                ok = op.equals("in") ? ok : !ok;
            } else if (v == null) {
                ok = op.equals("neq");
            } else {
                int c = compare(v, a);
                String s = v.toString();
                ok = switch (op) {
                    case "eq" -> c == 0;
                    case "neq" -> c != 0;
                    case "lt" -> c < 0;
                    case "lte" -> c <= 0;
                    case "gt" -> c > 0;
                    case "gte" -> c >= 0;
                    case "contains" -> s.contains(a.toString());
                    case "startsWith" -> s.startsWith(a.toString());
                    default -> s.endsWith(a.toString());
                };
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private Object mutate(String field, Map<String, Object> args) {
        Matcher mm = MUTATION.matcher(field);
        if (!mm.matches()) {
            throw new GraphQLException("Unknown mutation " + field);
        }
        String entity = mm.group(1);
        String type = Character.toUpperCase(entity.charAt(0)) + entity.substring(1);
        String id = (String) args.get("id");
        Map<String, Object> rec;
        switch (mm.group(2)) {
            case "Create":
                rec = create(type, cast(args.get("input")));
                break;
            case "Update":
                rec = find(type, id);
                apply(type, rec, cast(args.get("input")));
                break;
            case "Delete":
                delete(type, find(type, id), Boolean.TRUE.equals(args.get("permanentlyDelete")) || !type.equals("Issue"));
                return m("success", true, "lastSyncId", (double) ++lastSyncId, "entityId", id);
            default:
                rec = find(type, id);
                String labelId = (String) find("IssueLabel", (String) args.get("labelId")).get("id");
                List<Object> labels = new ArrayList<>(cast(rec.get("labelIds")));
                labels.remove(labelId);
                if (mm.group(2).equals("AddLabel")) {
                    labels.add(labelId);
                }
                rec.put("labelIds", labels);
        }
        rec.put("updatedAt", STAMP.format(Instant.now()));
        return m("success", true, "lastSyncId", (double) ++lastSyncId, entity, rec);
    }

    private Map<String, Object> create(String type, Map<String, Object> input) {
        Map<String, Object> rec = new HashMap<>(input);
        String id = input.get("id") == null ? UUID.randomUUID().toString() : (String) input.get("id");
        if (table(type).containsKey(id)) {
            throw new GraphQLException(type + " " + id + " already exists");
        }
        rec.put("id", id);
        if (rec.get("createdAt") == null) {
            rec.put("createdAt", STAMP.format(Instant.now()));
        }
        rec.put("updatedAt", rec.get("createdAt"));
        if (type.equals("Issue")) {
            rec.putIfAbsent("title", "");
            rec.putIfAbsent("priority", 0);
            rec.putIfAbsent("labelIds", List.of());
            rec.putIfAbsent("subscriberIds", List.of());
        } else if (type.equals("Team")) {
            String letters = input.get("name").toString().replaceAll("[^A-Za-z]", "").toUpperCase();
            rec.putIfAbsent("key", letters.substring(0, Math.min(3, letters.length())));
        } else if (type.equals("IssueLabel")) {
            rec.putIfAbsent("color", "#bec2c8");
        }
        apply(type, rec, rec);
        if (type.equals("Issue")) {
            Map<String, Object> team = find("Team", (String) rec.get("teamId"));
            double number = 1 + table("Issue").values().stream().filter(r -> team.get("id").equals(r.get("teamId")))
                    .mapToDouble(r -> (Double) r.get("number")).max().orElse(0);
            rec.put("number", number);
            rec.put("identifier", team.get("key") + "-" + (long) number);
        }
        table(type).put(id, rec);
        return rec;
    }

    /** Writes an input into a record: referenced ids must exist; numbers are kept as doubles. */
    private void apply(String type, Map<String, Object> rec, Map<String, Object> input) {
        for (Map.Entry<String, Object> e : new ArrayList<>(input.entrySet())) {
            Object v = e.getValue();
            for (Map.Entry<String, String[]> ref : REFS.entrySet()) {
                if (ref.getKey().startsWith(type + ".") && ref.getValue()[1].equals(e.getKey()) && v != null) {
                    for (Object id : v instanceof List ? (List<?>) v : List.of(v)) {
                        find(ref.getValue()[0], (String) id);
                    }
                }
            }
            rec.put(e.getKey(), v instanceof Integer ? Double.valueOf((Integer) v) : v instanceof List ? new ArrayList<>((List<?>) v) : v);
        }
    }

    /** Archives the record, or removes it and drops it from id lists; a record that others point at through a single reference stays. */
    private void delete(String type, Map<String, Object> rec, boolean permanently) {
        if (!permanently) {
            rec.put("archivedAt", STAMP.format(Instant.now()));
            return;
        }
        Object id = rec.get("id");
        for (Map.Entry<String, String[]> ref : REFS.entrySet()) {
            String key = ref.getValue()[1];
            if (!ref.getValue()[0].equals(type) || key.startsWith("<")) {
                continue;
            }
            for (Map<String, Object> other : table(ref.getKey().substring(0, ref.getKey().indexOf('.'))).values()) {
                if (other.get(key) instanceof List) {
                    ((List<?>) other.get(key)).remove(id);
                } else if (id.equals(other.get(key))) {
                    throw new GraphQLException(type + " " + id + " is still referenced by " + other.get("id"));
                }
            }
        }
        table(type).remove(id);
    }

    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            Json j = new Json(s);
            Object v = j.value();
            j.ws();
            if (j.i != s.length()) {
                throw new IllegalArgumentException("trailing text at " + j.i);
            }
            return v;
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private boolean eat(char c) {
            ws();
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!eat(c)) {
                throw new IllegalArgumentException("expected '" + c + "' at " + i);
            }
        }

        private Object value() {
            ws();
            if (eat('{')) {
                Map<String, Object> o = new LinkedHashMap<>();
                if (!eat('}')) {
                    do {
                        ws();
                        String k = (String) value();
                        expect(':');
                        o.put(k, value());
                    } while (eat(','));
                    expect('}');
                }
                return o;
            }
            if (eat('[')) {
                List<Object> a = new ArrayList<>();
                if (!eat(']')) {
                    do {
                        a.add(value());
                    } while (eat(','));
                    expect(']');
                }
                return a;
            }
            if (eat('"')) {
                StringBuilder b = new StringBuilder();
                for (char c; (c = s.charAt(i++)) != '"';) {
                    if (c == '\\') {
                        c = s.charAt(i++);
                        int k = "bfnrt".indexOf(c);
                        if (c == 'u') {
                            c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                            i += 4;
                        } else if (k >= 0) {
                            c = "\b\f\n\r\t".charAt(k);
                        }
                    }
                    b.append(c);
                }
                return b.toString();
            }
            for (String word : new String[] {"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int from = i;
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String n = s.substring(from, i);
            if (n.isEmpty()) {
                throw new IllegalArgumentException("unexpected text at " + from);
            }
            return n.matches("-?\\d{1,9}") ? (Object) Integer.valueOf(n) : (Object) Double.valueOf(n);
        }

        static String write(Object o) {
            if (o instanceof Map) {
                return ((Map<?, ?>) o).entrySet().stream().map(e -> write(String.valueOf(e.getKey())) + ":" + write(e.getValue()))
                        .collect(Collectors.joining(",", "{", "}"));
            }
            if (o instanceof List) {
                return ((List<?>) o).stream().map(Json::write).collect(Collectors.joining(",", "[", "]"));
            }
            if (o == null || o instanceof Number || o instanceof Boolean) {
                return String.valueOf(o);
            }
            StringBuilder b = new StringBuilder("\"");
            for (char c : o.toString().toCharArray()) {
                b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            return b.append('"').toString();
        }
    }
}
