package ElreTra;

/**
 * A message whose {0}, {1}, ... are filled with its arguments only when it is written.
 */
public class LogMessage {
    private final String pattern;
    private final Object[] args;

    public LogMessage(String pattern, Object[] args) {
        this.pattern = pattern;
        this.args = args;
    }

    @Override
    public String toString() {
        return SettingsUtils.format(pattern, args);
    }
}
