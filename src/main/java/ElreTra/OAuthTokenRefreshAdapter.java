package ElreTra;

import java.util.Map;

/**
 * Calls the object given to LinearDriver.setOAuthTokenRefresh, of IOAuthTokenRefresh's shape.
 */
public class OAuthTokenRefreshAdapter extends ReflectiveAdapter {
    public OAuthTokenRefreshAdapter(Object refresh) {
        super(refresh, "refreshToken");
    }

    /** The new tokens for the connection's parameters. */
    @SuppressWarnings("unchecked")
    public Map<String, String> refreshToken(Map<String, String> connectionParams) throws Exception {
        return (Map<String, String>) call("refreshToken", new Class<?>[] { Map.class }, connectionParams);
    }
}
