package ElreTra;

import com.google.gson.JsonObject;

/**
 * Makes the body of a GraphQL request: the query text and its operation name, as JSON.
 */
public final class RequestBuilder {
    private RequestBuilder() {
    }

    public static String build(String query, String operationName) {
        JsonObject request = new JsonObject();
        request.addProperty("query", query);
        if (!SettingsUtils.isEmpty(operationName)) {
            request.addProperty("operationName", operationName);
        }
        return request.toString();
    }
}
