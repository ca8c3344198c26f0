// The OAuth 2.0 endpoints of the Linear stand-in, for tests and local tries: /oauth/authorize
// hands out codes (redirecting to the client's redirect URI), /oauth/token exchanges codes,
// refresh tokens and client credentials for access tokens that expire. LinearStandIn accepts its
// unexpired access tokens as bearer tokens.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OAuthStandIn {
    private final Map<String, String> clients = new ConcurrentHashMap<>();
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final Map<String, Long> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private volatile long lifetimeSeconds = 3600;

    public void addClient(String clientId, String clientSecret) {
        clients.put(clientId, clientSecret);
    }

    /** How long new access tokens live. */
    public void setTokenLifetime(long seconds) {
        lifetimeSeconds = seconds;
    }

    boolean isValid(String accessToken) {
        Long expires = accessToken == null ? null : accessTokens.get(accessToken);
        return expires != null && System.currentTimeMillis() < expires;
    }

    /** A code for the client, as a user's consent at the authorize page would give it. */
    public String issueCode(String clientId, String redirectUri) {
        String code = UUID.randomUUID().toString();
        codes.put(code, new String[] { clientId, redirectUri });
        return code;
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = form(path.endsWith("/authorize") ? ex.getRequestURI().getRawQuery()
                : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (path.endsWith("/authorize")) {
            // The response_type parameter is never checked here, unlike an OAuth 2.0 authorization
            // server, which rejects a request without response_type=code.
            if (!clients.containsKey(String.valueOf(p.get("client_id"))) || p.get("redirect_uri") == null) {
                reply(ex, 400, error("invalid_client"));
                return;
            }
            String uri = p.get("redirect_uri");
            String code = issueCode(p.get("client_id"), uri);
            ex.getResponseHeaders().set("Location", uri + (uri.contains("?") ? "&" : "?") + "code=" + code
                    + (p.get("state") == null ? "" : "&state=" + p.get("state")));
            ex.sendResponseHeaders(302, -1);
            ex.close();
            return;
        }
        String secret = clients.get(String.valueOf(p.get("client_id")));
        if (secret == null || !secret.equals(p.get("client_secret"))) {
            reply(ex, 401, error("invalid_client"));
            return;
        }
        String grant = String.valueOf(p.get("grant_type"));
        if (grant.equals("authorization_code")) {
            // Codes here never expire, and the token request's redirect_uri is not compared with
            // the one stored in issued[1]. An OAuth 2.0 token endpoint does both: its codes are
            // short-lived, and it rejects the exchange when the redirect URI does not match the
            // one used at authorization.
            String[] issued = codes.remove(String.valueOf(p.get("code")));
            if (issued == null || !issued[0].equals(p.get("client_id"))) {
                reply(ex, 400, error("invalid_grant"));
                return;
            }
            reply(ex, 200, tokens(p.get("client_id"), true));
        } else if (grant.equals("refresh_token")) {
            String client = refreshTokens.remove(String.valueOf(p.get("refresh_token")));
            if (client == null || !client.equals(p.get("client_id"))) {
                reply(ex, 400, error("invalid_grant"));
                return;
            }
            reply(ex, 200, tokens(client, true));
        } else if (grant.equals("client_credentials")) {
            reply(ex, 200, tokens(p.get("client_id"), false));
        } else {
            reply(ex, 400, error("unsupported_grant_type"));
        }
    }

    private Map<String, Object> tokens(String clientId, boolean withRefresh) {
        Map<String, Object> t = new LinkedHashMap<>();
        String access = "lin_oauth_" + UUID.randomUUID();
        accessTokens.put(access, System.currentTimeMillis() + lifetimeSeconds * 1000);
        t.put("access_token", access);
        t.put("token_type", "Bearer");
        t.put("expires_in", (int) lifetimeSeconds);
        if (withRefresh) {
            String refresh = "lin_refresh_" + UUID.randomUUID();
            refreshTokens.put(refresh, clientId);
            t.put("refresh_token", refresh);
        }
        return t;
    }

    private static Map<String, Object> error(String code) {
        Map<String, Object> e = new HashMap<>();
        e.put("error", code);
        return e;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> p = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private static void reply(HttpExchange ex, int status, Object body) throws IOException {
        byte[] out = LinearStandIn.Json.write(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
