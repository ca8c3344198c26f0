package ElreTra;

/**
 * A message that takes the place of an error's own, as ErrorFactory.combine lays it over the error.
 */
public class ErrorMessage {
    private final String text;

    public ErrorMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
