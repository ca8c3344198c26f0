package ElreTra;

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
        model.read(ServiceConnection.parse(connection.post(request)));
    }
}
