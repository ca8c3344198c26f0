/*
 * Tests the driver's OAuth handling against the OAuth side of a local LinearStandIn server. One
 * server, with client cid/secret registered, serves all tests, and base holds the shared URL and
 * client settings that each test extends. The flows covered are exchanging a verifier, refreshing
 * from a stored refresh token, taking a code that reaches a callback URL, plugging in a custom
 * token store and refresh callback, the client-credentials scheme, and request logging. Tokens
 * written to the settings file are read back as a Properties file to check what the driver kept.
 */
package ElreTra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdata.jdbc.linear.IOAuthTokenRefresh;
import cdata.jdbc.linear.ITokenStore;
import cdata.jdbc.linear.ITokenStoreFactory;
import cdata.jdbc.linear.LinearConnection;

import java.io.FileReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.LinearStandIn;

class OAuthTest {
    private static LinearStandIn server;
    private static String base;

    @BeforeAll
    static void start() throws Exception {
        // Loading the driver class registers it with DriverManager before any jdbc:linear URL is
        // opened.
        Class.forName("cdata.jdbc.linear.LinearDriver");
        server = new LinearStandIn(0, "key").start();
        server.oauth().addClient("cid", "secret");
        base = "jdbc:linear:URL=http://127.0.0.1:" + server.port() + "/graphql;OAuthClientId=cid;OAuthClientSecret=secret;";
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * The cast gives access to testConnection, which is used in every test to force
     * authentication.
     */
    private static LinearConnection connect(String settings) throws Exception {
        return (LinearConnection) DriverManager.getConnection(base + settings);
    }

    private static Properties load(Path file) throws Exception {
        Properties p = new Properties();
        try (FileReader r = new FileReader(file.toFile())) {
            p.load(r);
        }
        return p;
    }

    @Test
    void verifierThenRefreshTokenAloneKeepRenewedTokensInTheSettingsFile(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("tokens.txt");
        // An authorization code is issued for the client and this redirect URL, ready to be passed
        // in as OAuthVerifier.
        String code = server.oauth().issueCode("cid", "http://localhost:33333");
        connect("AuthScheme=OAuth;InitiateOAuth=GETANDREFRESH;OAuthVerifier=" + code + ";OAuthSettingsLocation=" + file).testConnection();
        String refresh = load(file).getProperty("OAuthRefreshToken");
        // The file is deleted so the next connection starts from the refresh token alone, not from
        // tokens saved earlier.
        Files.delete(file);
        // A one-second token lifetime makes expiry testable; the finally block puts back 3600 for
        // the other tests.
        server.oauth().setTokenLifetime(1);
        try {
            LinearConnection c = connect("AuthScheme=OAuth;InitiateOAuth=REFRESH;OAuthRefreshToken=" + refresh + ";OAuthSettingsLocation=" + file);
            c.testConnection();
            Properties first = load(file);
            // A refresh hands out a new refresh token, and the driver stores it in place of the
            // old one.
            assertNotEquals(refresh, first.getProperty("OAuthRefreshToken"));
            assertEquals("1", first.getProperty("OAuthExpiresIn"));
            // 1100 ms is longer than the one-second lifetime, so the second testConnection must
            // renew the access token.
            Thread.sleep(1100);
            c.testConnection();
            assertNotEquals(first.getProperty("OAuthAccessToken"), load(file).getProperty("OAuthAccessToken"), "the expired token is renewed");
        } finally {
            server.oauth().setTokenLifetime(3600);
        }
        // A REFRESH with no refresh token, and a settings file that does not exist, fails with a
        // message naming the missing setting.
        Exception e = assertThrows(Exception.class, () -> connect("AuthScheme=OAuth;InitiateOAuth=REFRESH;OAuthSettingsLocation=" + dir.resolve("none")).testConnection());
        assertTrue(e.getMessage().contains("needs OAuthRefreshToken"), e.getMessage());
    }

    @Test
    void codeReachingCallbackUrlIsExchanged(@TempDir Path dir) throws Exception {
        Path log = dir.resolve("driver.log");
        // This task plays the browser. Every 50 ms it reads the log, and once the authorize URL
        // appears it opens that URL and returns the HTTP status.
        FutureTask<Integer> browser = new FutureTask<>(() -> {
            for (Matcher m; ; Thread.sleep(50)) {
                m = Pattern.compile("http\\S+/oauth/authorize\\S+").matcher(Files.exists(log) ? Files.readString(log) : "");
                if (m.find()) {
                    return ((HttpURLConnection) new URL(m.group()).openConnection()).getResponseCode();
                }
            }
        });
        new Thread(browser).start();
        int port;
        // Binding port 0 and closing the socket yields a port that is free for the callback URL.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Timeout=10 bounds the wait for the code. The Logfile is where the browser task finds the
        // authorize URL.
        connect("AuthScheme=OAuth;InitiateOAuth=GETANDREFRESH;CallbackURL=http://127.0.0.1:" + port + "/cb;Timeout=10;Logfile=" + log
                + ";OAuthSettingsLocation=" + dir.resolve("t.txt")).testConnection();
        // The browser task must finish within 10 seconds and its request must get status 200.
        assertEquals(200, browser.get(10, TimeUnit.SECONDS));
        assertTrue(load(dir.resolve("t.txt")).getProperty("OAuthAccessToken").startsWith("lin_oauth_"));
    }

    @Test
    void storeUnderItsLockAndRefreshCallbackReplaceFileAndEndpoint(@TempDir Path dir) throws Exception {
        List<String> calls = new ArrayList<>();
        // The map acts as the token store, seeded with refresh token r1; the fake store also
        // records each call in calls.
        Map<String, String> tokens = new HashMap<>();
        tokens.put("OAuthRefreshToken", "r1");
        ConnectionContext.setTokenStoreFactory(new TokenStoreFactoryAdapter((ITokenStoreFactory) name -> new ITokenStore() {
            public String readToken(String t) { return tokens.get(t); }
            public void writeToken(String t, String v) { calls.add("write"); tokens.put(t, v); }
            public void acquireLock(String l, int wait) { calls.add("lock"); }
            public void releaseLock(String l) { calls.add("release"); }
        }));
        List<String> seen = new ArrayList<>();
        ConnectionContext.setOAuthTokenRefresh(new OAuthTokenRefreshAdapter((IOAuthTokenRefresh) params -> {
            seen.add(params.get("OAuthRefreshToken"));
            // Only the first refresh succeeds, so the later connection meets a refresh failure.
            if (seen.size() > 1) {
                throw new IllegalStateException("refused");
            }
            Map<String, String> answer = new HashMap<>();
            // The access token is given under a lower-case key, and its value is the key the
            // server accepts, so testConnection passes.
            answer.put("oauthaccesstoken", "key");
            answer.put("OAuthRefreshToken", "r2");
            return answer;
        }));
        try {
            connect("AuthScheme=OAuth;InitiateOAuth=REFRESH;OAuthSettingsLocation=" + dir.resolve("unused")).testConnection();
            assertEquals(List.of("r1"), seen);
            assertEquals("r2", tokens.get("OAuthRefreshToken"));
            // The single refresh runs under one lock: four token writes between one acquire and
            // one release.
            assertEquals(List.of("lock", "write", "write", "write", "write", "release"), calls);
            // With a token store set, the settings file path is never written.
            assertTrue(Files.notExists(dir.resolve("unused")));
            // Without an access token in the store the next connection must refresh again, and
            // this time the callback throws.
            tokens.remove("OAuthAccessToken");
            calls.clear();
            assertThrows(Exception.class, () -> connect("AuthScheme=OAuth;InitiateOAuth=REFRESH;").testConnection());
            assertEquals(List.of("lock", "release"), calls, "a failed refresh still releases the lock");
        } finally {
            // Both hooks are static on ConnectionContext, so they are reset to null or later
            // connections would keep using these fakes.
            ConnectionContext.setTokenStoreFactory(null);
            ConnectionContext.setOAuthTokenRefresh(null);
        }
    }

    @Test
    void clientCredentialsAndAccessTokenAreBearerTokens() throws Exception {
        // OAuthClient gets its token with the client id and secret from base; a wrong secret is
        // rejected with invalid_client.
        connect("AuthScheme=OAuthClient;").testConnection();
        Exception e = assertThrows(Exception.class, () -> connect("AuthScheme=OAuthClient;OAuthClientSecret=wrong;").testConnection());
        assertTrue(e.getMessage().contains("invalid_client"), e.getMessage());
        // An access token the server does not know is rejected, and no refresh is attempted.
        e = assertThrows(Exception.class, () -> connect("AuthScheme=OAuth;OAuthAccessToken=stale;").testConnection());
        assertTrue(e.getMessage().contains("Authentication required"), e.getMessage());
    }

    @Test
    void verbosityThreeLogsEachRequestAndResponseAndErrorsAtOne(@TempDir Path dir) throws Exception {
        Path log = dir.resolve("requests.log");
        // Listing tables makes at least one GraphQL request, so the log must hold both the POST
        // body and the response at level 3.
        connect("AuthScheme=APIKey;APIKey=key;Verbosity=3;Logfile=" + log).getMetaData().getTables(null, null, "Team", null).close();
        String text = Files.readString(log);
        assertTrue(text.contains("[3|REQUEST] POST http://127.0.0.1:" + server.port() + "/graphql: {") && text.contains("[3|REQUEST] Response: {\"data\""), text);
        // Without Verbosity set, the authentication error is still logged at level 1 to the same
        // file.
        assertThrows(Exception.class, () -> connect("AuthScheme=OAuth;Logfile=" + log).testConnection());
        assertTrue(Files.readString(log).contains("[1|AUTHENTICATION] AuthScheme OAuth needs OAuthAccessToken"));
    }
}
