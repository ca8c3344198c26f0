package ElreTra;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Captures the errors a GraphQL response carries in its body (such as /json/errors/message), so
 * that they become the driver's error with the server's message.
 */
public class CaptureHandler {
    private final String[] messagePaths;
    private final String[][] codePaths;
    private final List<String> messages = new ArrayList<>();
    private String code;

    /**
     * @param messagePaths where the error messages are
     * @param codePaths further lists of where an error's code may be; the first found is kept
     */
    public CaptureHandler(String[] messagePaths, String[]... codePaths) {
        this.messagePaths = messagePaths;
        this.codePaths = codePaths;
    }

    /** Reads the response document. */
    public void capture(JsonElement document) {
        for (String path : messagePaths) {
            for (JsonElement e : PathList.select(document, path)) {
                messages.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
            }
        }
        for (String[] paths : codePaths == null ? new String[0][] : codePaths) {
            for (int i = 0; paths != null && i < paths.length && code == null; i++) {
                List<JsonElement> found = PathList.select(document, paths[i]);
                code = found.isEmpty() ? null : found.get(0).getAsString();
            }
        }
    }

    /** The service's error, with its messages one a line; null when the response had none. */
    public QueryException getError() {
        if (messages.isEmpty()) {
            return null;
        }
        ErrorContext.Builder b = new ErrorContext.Builder().message(String.join(SettingsUtils.NEWLINE, messages))
                .component(Component.SERVICE);
        if (code != null) {
            b.detail("exception.code", code);
        }
        return ErrorFactory.createException(b.build());
    }
}
