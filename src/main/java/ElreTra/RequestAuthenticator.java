/*
 * Produces the Authorization header value for a connection, choosing by AuthScheme: the bare API
 * key, an OAuth access token taken as set, or a bearer token obtained or renewed through OAuth.
 * getAuthorization is the entry point; when a token must be obtained, it holds the class lock. For
 * OAuth it then calls renew, which reads stored tokens from a Properties file or a
 * TokenStoreFactory store, refreshes them through the callback or the token endpoint, or runs the
 * authorization-code flow by awaitCode, and writes the result back. request posts form bodies to
 * the token endpoint and maps the JSON answer onto the four TOKENS names. The new values are
 * copied into the connection's properties, so later calls reuse them while isValid holds.
 */
package ElreTra;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Gives the Authorization header of a connection's requests, as AuthScheme says. APIKey: the key.
 * OAuth: OAuthAccessToken as a bearer token; with InitiateOAuth=REFRESH a missing or expired token
 * is renewed from the refresh token (at the token endpoint, or by the OAuthTokenRefresh callback),
 * with GETANDREFRESH and no tokens a code (OAuthVerifier, or one reaching CallbackURL) is exchanged;
 * the tokens are kept in OAuthSettingsLocation or, under its lock, in the TokenStoreFactory's store.
 * OAuthClient: a token for the client's own credentials. The endpoints are Linear's, or at the
 * origin of the URL setting.
 */
public class RequestAuthenticator {
    /**
     * getSettingsLocation rewrites %APPDATA% and, where the separator is '/', the backslashes, so
     * this default becomes a nested path under APPDATA or the home directory.
     */
    static final String DEFAULT_SETTINGS = "%APPDATA%\\CData\\Linear Data Provider\\OAuthSettings.txt";
    /**
     * The four token settings; getAuthorization and renew read, copy and write them by looping
     * over this list.
     */
    static final String[] TOKENS = { "OAuthAccessToken", "OAuthRefreshToken", "OAuthExpiresIn", "OAuthTokenTimestamp" };

    private final ConnectionContext context;

    public RequestAuthenticator(ConnectionContext context) {
        this.context = context;
    }

    /**
     * Returns a full header value: the bare key for APIKey, otherwise "Bearer " plus a token.
     * AuthScheme defaults to APIKey and InitiateOAuth to OFF; InitiateOAuth is upper-cased so the
     * later equals checks ignore case.
     */
    public String getAuthorization() throws QueryException {
        String scheme = SettingsUtils.defaultIfEmpty(context.getProperty("authscheme"), "APIKey");
        boolean client = SettingsUtils.equalsIgnoreCase(scheme, "OAuthClient");
        String initiate = SettingsUtils.defaultIfEmpty(context.getProperty("initiateoauth"), "OFF").toUpperCase();
        if (SettingsUtils.equalsIgnoreCase(scheme, "APIKey")) {
            String key = context.getProperty("apikey");
            if (SettingsUtils.isEmpty(key)) {
                throw new QueryException("AUTH", "The APIKey connection property is required with AuthScheme APIKey.");
            }
            // The key goes out without a "Bearer " prefix, unlike each OAuth branch.
            return key;
        } else if (!client && !SettingsUtils.equalsIgnoreCase(scheme, "OAuth")) {
            // Any scheme other than APIKey, OAuth and OAuthClient, compared ignoring case, ends
            // here.
            throw new QueryException("AUTH", SettingsUtils.format("AuthScheme '{0}' is not supported; use APIKey, OAuth or OAuthClient.", new Object[] { scheme }));
        } else if (!client && initiate.equals("OFF")) {
            String token = context.getProperty("oauthaccesstoken");
            if (SettingsUtils.isEmpty(token)) {
                throw new QueryException("AUTH", "AuthScheme OAuth needs OAuthAccessToken, or InitiateOAuth=REFRESH or GETANDREFRESH.");
            }
            return "Bearer " + token;
        }
        // Locking on the class serializes token checks and renewal across every connection in this
        // JVM, so two connections sharing a settings file cannot renew it at the same time here.
        synchronized (RequestAuthenticator.class) {
            Map<String, String> tokens = new HashMap<>();
            // Starts from the connection's own properties; if they are still valid, the lock
            // covers only this check and no request is made.
            for (String name : TOKENS) {
                tokens.put(name, context.getProperty(name));
            }
            try {
                if (!isValid(tokens)) {
                    // OAuthClient always asks the token endpoint with client credentials and no
                    // fallback refresh token, ignoring stored tokens; OAuth goes through renew,
                    // which may find valid stored tokens without any request. Example:
                    // InitiateOAuth=REFRESH passes get=false, so with no refresh token renew fails
                    // instead of starting the browser flow.
                    tokens = client ? request("grant_type=client_credentials", null) : renew(tokens, initiate.equals("GETANDREFRESH"));
                    // request already fails on a missing access_token, and renew returns stored
                    // tokens only when valid, so this mainly catches a refresh callback that
                    // answered without one.
                    if (SettingsUtils.isEmpty(tokens.get("OAuthAccessToken"))) {
                        throw new QueryException("AUTH", "No OAuth access token was given.");
                    }
                    // Copies the new tokens into the connection so the next call finds them valid
                    // and skips renewal; each of the four names is set, even when its value is
                    // null.
                    for (String name : TOKENS) {
                        context.setProperty(name, tokens.get(name));
                    }
                }
            } catch (QueryException e) {
                // QueryExceptions pass through unchanged; any other failure, such as file, store
                // or callback errors, is wrapped with the AUTH code and its message.
                throw e;
            } catch (Exception e) {
                throw new QueryException("AUTH", "The OAuth tokens could not be obtained: " + SettingsUtils.getMessage(e), e);
            }
            return "Bearer " + tokens.get("OAuthAccessToken");
        }
    }

    /** An access token is valid while OAuthTokenTimestamp (ms) plus OAuthExpiresIn (s) lies ahead, or when they are unknown. */
    static boolean isValid(Map<String, String> tokens) {
        if (SettingsUtils.isEmpty(tokens.get("OAuthAccessToken"))) {
            return false;
        }
        try {
            // Example: timestamp 1000000 ms and expires-in 3600 s give a deadline of 1000000 +
            // 3600 * 1000 = 4600000 ms. A null, empty or non-numeric value makes parseLong throw
            // NumberFormatException, which is the unknown case.
            return System.currentTimeMillis() < Long.parseLong(tokens.get("OAuthTokenTimestamp")) + Long.parseLong(tokens.get("OAuthExpiresIn")) * 1000;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Loads the stored tokens, keeps whichever set applies and renews only when that set is not
     * valid; get permits the authorization-code flow when there is no refresh token. New tokens
     * are written back to the same file or store before returning, but already valid tokens are
     * returned without a write.
     */
    private Map<String, String> renew(Map<String, String> tokens, boolean get) throws Exception {
        TokenStoreFactoryAdapter factory = ConnectionContext.getTokenStoreFactory();
        String location = getSettingsLocation();
        // With a factory the store replaces the file; its lock is taken with the Timeout setting
        // (default 60) and released in the finally below, so reading, renewing and writing happen
        // under it for this location.
        TokenStoreFactoryAdapter.Store store = factory == null ? null : factory.getStore(location);
        if (store != null) {
            store.acquireLock(location, SettingsUtils.toInt(context.getProperty("timeout"), 60));
        }
        try {
            Map<String, String> stored = new HashMap<>();
            Properties file = new Properties();
            // The file is read only when it exists; a missing file leaves every stored value null,
            // so the connection's own tokens are used.
            if (store == null && new File(location).isFile()) {
                try (InputStream in = new FileInputStream(location)) {
                    file.load(in);
                }
            }
            for (String name : TOKENS) {
                stored.put(name, store == null ? file.getProperty(name) : store.readToken(name));
            }
            // As soon as an access or a refresh token is stored, the stored values replace the
            // connection's entirely.
            if (!SettingsUtils.isEmpty(stored.get("OAuthAccessToken")) || !SettingsUtils.isEmpty(stored.get("OAuthRefreshToken"))) {
                tokens = stored;
            }
            // A valid stored token is returned with no request and no write.
            if (isValid(tokens)) {
                return tokens;
            }
            String refresh = tokens.get("OAuthRefreshToken");
            OAuthTokenRefreshAdapter callback = ConnectionContext.getOAuthTokenRefresh();
            // When both a refresh token and the OAuthTokenRefresh callback exist, the callback is
            // used instead of the token endpoint; it receives the current tokens plus the client
            // id and secret.
            if (!SettingsUtils.isEmpty(refresh) && callback != null) {
                Map<String, String> params = new HashMap<>(tokens);
                params.put("OAuthClientId", context.getProperty("oauthclientid"));
                params.put("OAuthClientSecret", context.getProperty("oauthclientsecret"));
                // Copying into a case-insensitive map lets the callback name its keys in any case,
                // so "oauthaccesstoken" is still read as OAuthAccessToken.
                Map<String, String> answer = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                answer.putAll(callback.refreshToken(params));
                tokens = new HashMap<>();
                for (String name : TOKENS) {
                    tokens.put(name, answer.get(name));
                }
                // putIfAbsent also replaces null values, so a callback that omits the refresh
                // token or timestamp gets the old refresh token and the current time; an omitted
                // OAuthExpiresIn leaves the token valid with no expiry in isValid.
                tokens.putIfAbsent("OAuthRefreshToken", refresh);
                tokens.putIfAbsent("OAuthTokenTimestamp", String.valueOf(System.currentTimeMillis()));
            } else if (!SettingsUtils.isEmpty(refresh)) {
                // The old refresh token is passed on so it is kept when the endpoint's answer
                // carries no refresh_token.
                tokens = request("grant_type=refresh_token&refresh_token=" + encode(refresh), refresh);
            } else if (get) {
                // The authorization-code flow runs only with GETANDREFRESH; CallbackURL has a
                // local default, and a set OAuthVerifier is exchanged directly instead of waiting
                // for the browser redirect.
                String callbackUrl = SettingsUtils.defaultIfEmpty(context.getProperty("callbackurl"), "http://localhost:33333");
                String code = SettingsUtils.defaultIfEmpty(context.getProperty("oauthverifier"), null);
                tokens = request("grant_type=authorization_code&redirect_uri=" + encode(callbackUrl) + "&code="
                        + encode(code != null ? code : awaitCode(callbackUrl)), null);
            } else {
                throw new QueryException("AUTH", "InitiateOAuth=REFRESH needs OAuthRefreshToken or stored tokens when there is no valid OAuthAccessToken.");
            }
            if (store == null) {
                // Properties rejects null values, so nulls are written as empty strings; the
                // parent directories are created first so a new location can be written.
                file.clear();
                tokens.forEach((k, v) -> file.put(k, SettingsUtils.defaultIfEmpty(v, "")));
                new File(location).getAbsoluteFile().getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(location)) {
                    file.store(out, "OAuth tokens");
                }
            } else {
                for (String name : TOKENS) {
                    // The store receives all four names, absent ones as empty strings.
                    store.writeToken(name, SettingsUtils.defaultIfEmpty(tokens.get(name), ""));
                }
            }
            return tokens;
        } finally {
            if (store != null) {
                // Releasing in finally frees the store's lock even when renewal throws.
                store.releaseLock(location);
            }
        }
    }

    /** OAuthSettingsLocation with %APPDATA% as the APPDATA variable (else the user's home), in the platform's separators. */
    String getSettingsLocation() {
        String home = SettingsUtils.defaultIfEmpty(System.getenv("APPDATA"), System.getProperty("user.home"));
        String path = SettingsUtils.defaultIfEmpty(context.getProperty("oauthsettingslocation"), DEFAULT_SETTINGS).replace("%APPDATA%", home);
        // Where the separator is '/', backslashes become '/', so the default turns into nested
        // directories instead of a single file name containing backslashes.
        return File.separatorChar == '/' ? path.replace('\\', '/') : path;
    }

    /** The token endpoint (or, with "authorize", the authorization page) at the URL setting's origin, else Linear's. */
    String getEndpoint(String name) {
        String url = context.getProperty("url");
        if (SettingsUtils.isEmpty(url)) {
            // With no URL setting, any name other than "token" gives the authorization page.
            return name.equals("token") ? "https://api.linear.app/oauth/token" : "https://linear.app/oauth/authorize";
        }
        URI uri = URI.create(url);
        return uri.getScheme() + "://" + uri.getRawAuthority() + "/oauth/" + name;
    }

    /**
     * Posts the grant form with the client id and secret to the token endpoint and maps the JSON
     * answer onto the four token names, stamping the current time; refresh is the fallback refresh
     * token when the answer has none.
     */
    private Map<String, String> request(String form, String refresh) throws QueryException {
        WebClient web = new WebClient(context, this);
        web.setStoreResponse(true);
        web.setOtherHeaders("Accept: application/json");
        // Encode turns a missing client id or secret into an empty value, so they are still sent,
        // just blank.
        String body = form + "&client_id=" + encode(context.getProperty("oauthclientid")) + "&client_secret=" + encode(context.getProperty("oauthclientsecret"));
        try {
            web.post(getEndpoint("token"), "application/x-www-form-urlencoded", body.getBytes(StandardCharsets.UTF_8));
            JsonObject json = JsonParser.parseString(SettingsUtils.toText(web.getResponse())).getAsJsonObject();
            Map<String, String> tokens = new HashMap<>();
            tokens.put("OAuthAccessToken", json.get("access_token").getAsString());
            tokens.put("OAuthRefreshToken", json.has("refresh_token") ? json.get("refresh_token").getAsString() : refresh);
            // Without expires_in the expiry is null, which isValid accepts while the access token
            // is present.
            tokens.put("OAuthExpiresIn", json.has("expires_in") ? json.get("expires_in").getAsString() : null);
            tokens.put("OAuthTokenTimestamp", String.valueOf(System.currentTimeMillis()));
            return tokens;
        } catch (IOException | RuntimeException e) {
            throw new QueryException("AUTH", SettingsUtils.format("The token endpoint {0} gave no token: {1}",
                    new Object[] { getEndpoint("token"), SettingsUtils.getMessage(e) }), e);
        }
    }

    /** Waits, up to the Timeout setting, for the redirect of the authorization page to bring a code to CallbackURL. */
    private String awaitCode(String callbackUrl) throws Exception {
        // The random state ties the redirect to this request; a redirect with another state gets a
        // 400 answer and the wait goes on.
        String state = UUID.randomUUID().toString();
        String authorize = getEndpoint("authorize") + "?response_type=code&client_id=" + encode(context.getProperty("oauthclientid"))
                + "&redirect_uri=" + encode(callbackUrl) + "&scope=" + encode(SettingsUtils.defaultIfEmpty(context.getProperty("scope"), "read,write"))
                + "&state=" + state;
        int seconds = SettingsUtils.toInt(context.getProperty("timeout"), 60);
        URI callback = URI.create(callbackUrl);
        String[] code = new String[1];
        // Listens on CallbackURL's host and port, using port 80 when none is given, with a backlog
        // of 5; closing it at the end of the try also ends an accept still blocked in the
        // listener.
        try (ServerSocket server = new ServerSocket(callback.getPort() < 0 ? 80 : callback.getPort(), 5, InetAddress.getByName(callback.getHost()))) {
            // Each accept gives up after Timeout seconds; the SocketTimeoutException is an
            // IOException, so the listener returns.
            server.setSoTimeout(seconds * 1000);
            // The listener answers each connection with 200 or 400 and loops until a valid code
            // arrives; code is a one-element array so the lambda can set it.
            Thread listener = ThreadManager.instance.newThread(() -> {
                while (code[0] == null) {
                    try (Socket s = server.accept()) {
                        String line = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
                        // Takes the query from the request line; for example, "GET
                        // /cb?code=abc&state=xyz HTTP/1.1" gives "code=abc&state=xyz", and a line
                        // with no '?' gives an empty query.
                        String query = line == null || !line.contains("?") ? "" : line.split(" ")[1].replaceFirst("^[^?]*\\?", "");
                        Map<String, String> p = new HashMap<>();
                        for (String pair : query.split("&")) {
                            String[] kv = pair.split("=", 2);
                            // Values are URL-decoded but keys are not, and a key without '=' maps
                            // to an empty string.
                            p.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                        }
                        boolean ok = state.equals(p.get("state")) && !SettingsUtils.isEmpty(p.get("code"));
                        s.getOutputStream().write(("HTTP/1.1 " + (ok ? "200 OK" : "400 Bad Request") + "\r\nContent-Type: text/plain\r\nConnection: close\r\n\r\n"
                                + (ok ? "The driver has the authorization code; this window can be closed." : "No authorization code.")).getBytes(StandardCharsets.UTF_8));
                        code[0] = ok ? p.get("code") : null;
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            listener.start();
            ConnectionLogger logger = context.getLogger();
            if (logger != null) {
                logger.log(1, LogCategory.AUTHENTICATION, "Waiting at {0} for the code of {1}", new Object[] { callbackUrl, authorize });
            }
            // The browser opens only where a desktop is available; otherwise the authorization URL
            // appears only in the log, when a logger exists, and in the timeout message.
            if (!GraphicsEnvironment.isHeadless() && Desktop.isDesktopSupported()) {
                Desktop.getDesktop().browse(URI.create(authorize));
            }
            // Waits at most Timeout seconds for the listener before leaving the try and closing
            // the socket.
            listener.join(seconds * 1000L);
        }
        // A timeout, a failed accept or only bad redirects all leave code null and end here.
        if (code[0] == null) {
            throw new QueryException("AUTH", SettingsUtils.format("No authorization code reached {0} within {1} seconds; open {2} or set OAuthVerifier to its code.",
                    new Object[] { callbackUrl, seconds, authorize }));
        }
        return code[0];
    }

    /**
     * Encodes form values as UTF-8, with null taken as the empty string.
     */
    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }
}
