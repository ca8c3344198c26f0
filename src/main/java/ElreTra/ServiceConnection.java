package ElreTra;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Where a connection's GraphQL requests go: the endpoint (the URL setting, else Linear's public
 * one), with the Authorization header of RequestAuthenticator. At Verbosity 3 the log holds each
 * request and response; failures are logged at level 1.
 */
public class ServiceConnection {
    public static final String DEFAULT_URL = "https://api.linear.app/graphql";

    private final ConnectionContext context;

    public ServiceConnection(ConnectionContext context) {
        this.context = context;
    }

    /**
     * Posts the request and returns the response document; an error the service answers in it is
     * thrown with the service's message.
     */
    public JsonElement execute(String request) throws QueryException {
        JsonElement document = parse(post(request));
        CaptureHandler errors = new CaptureHandler(new String[] { "/json/errors/message" }, new String[] { "/json/errors/extensions/code" });
        errors.capture(document);
        if (errors.getError() != null) {
            throw errors.getError();
        }
        return document;
    }

    /** The response body as a JSON document; a body that is no JSON is an error that shows its start. */
    public static JsonElement parse(String body) throws QueryException {
        try {
            return JsonParser.parseString(body);
        } catch (JsonParseException e) {
            throw new QueryException("RESPONSE", SettingsUtils.format("The service sent no JSON document: {0}",
                    new Object[] { body.length() > 200 ? body.substring(0, 200) : body }), e);
        }
    }

    public String getUrl() {
        return SettingsUtils.defaultIfEmpty(context.getProperty("url"), DEFAULT_URL);
    }

    /**
     * Posts the JSON request and returns the response body. A response with an error status is
     * returned too when it has a body, since GraphQL services tell their errors there.
     */
    public String post(String request) throws QueryException {
        ConnectionLogger logger = context.getLogger();
        WebClient client = new WebClient(context, this);
        client.setStoreResponse(true);
        try {
            client.setOtherHeaders("Accept: application/json\r\nAuthorization: " + new RequestAuthenticator(context).getAuthorization());
            if (logger != null) {
                logger.log(3, LogCategory.REQUEST, "POST {0}: {1}", new Object[] { getUrl(), request });
            }
            client.post(getUrl(), "application/json", request.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            byte[] body = client.getResponse();
            if (body == null || body.length == 0) {
                QueryException error = new QueryException("HTTP", SettingsUtils.format("The request to {0} failed: {1}",
                        new Object[] { getUrl(), SettingsUtils.getMessage(e) }), e);
                if (logger != null) {
                    logger.log(1, LogCategory.REQUEST, "{0}", new Object[] { error.getMessage() });
                }
                throw error;
            }
        } catch (QueryException e) {
            if (logger != null) {
                logger.log(1, LogCategory.AUTHENTICATION, "{0}", new Object[] { e.getMessage() });
            }
            throw e;
        }
        if (logger != null) {
            logger.log(3, LogCategory.REQUEST, "Response: {0}", new Object[] { SettingsUtils.toText(client.getResponse()) });
        }
        return SettingsUtils.toText(client.getResponse());
    }
}
