package ElreTra;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Where a connection's GraphQL requests go: the endpoint (the URL setting, else Linear's public
 * one), authenticated as the AuthScheme setting says (APIKey, the default: the key in the
 * Authorization header).
 */
public class ServiceConnection {
    public static final String DEFAULT_URL = "https://api.linear.app/graphql";

    private final ConnectionContext context;

    public ServiceConnection(ConnectionContext context) {
        this.context = context;
    }

    public String getUrl() {
        return SettingsUtils.defaultIfEmpty(context.getProperty("url"), DEFAULT_URL);
    }

    /**
     * Posts the JSON request and returns the response body. A response with an error status is
     * returned too when it has a body, since GraphQL services tell their errors there.
     */
    public String post(String request) throws QueryException {
        String scheme = SettingsUtils.defaultIfEmpty(context.getProperty("authscheme"), "APIKey");
        if (!SettingsUtils.equalsIgnoreCase(scheme, "APIKey")) {
            throw new QueryException("AUTH", SettingsUtils.format("AuthScheme '{0}' is not supported yet; use APIKey.", new Object[] { scheme }));
        }
        String key = context.getProperty("apikey");
        if (SettingsUtils.isEmpty(key)) {
            throw new QueryException("AUTH", "The APIKey connection property is required with AuthScheme APIKey.");
        }
        WebClient client = new WebClient(context, this);
        client.setStoreResponse(true);
        client.setOtherHeaders("Accept: application/json\r\nAuthorization: " + key);
        try {
            client.post(getUrl(), "application/json", request.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            byte[] body = client.getResponse();
            if (body == null || body.length == 0) {
                throw new QueryException("HTTP", SettingsUtils.format("The request to {0} failed: {1}",
                        new Object[] { getUrl(), SettingsUtils.getMessage(e) }), e);
            }
        }
        return SettingsUtils.toText(client.getResponse());
    }
}
