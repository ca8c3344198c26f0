package ElreTra;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Sends one GraphQL request over the service connection and hands the response document to the
 * model that reads it.
 */
public class RequestExecutor {
    private final ServiceConnection connection;
    private final SchemaModel model;
    private String request;

    public RequestExecutor(ServiceConnection connection, SchemaModel model) {
        this.connection = connection;
        this.model = model;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void execute() throws QueryException {
        String body = connection.post(request);
        JsonElement document;
        try {
            document = JsonParser.parseString(body);
        } catch (JsonParseException e) {
            throw new QueryException("RESPONSE", SettingsUtils.format("The service sent no JSON document: {0}",
                    new Object[] { body.length() > 200 ? body.substring(0, 200) : body }), e);
        }
        model.read(document);
    }
}
