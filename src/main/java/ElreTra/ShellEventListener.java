package ElreTra;

/**
 * Receives a shell session's events: status and log lines, errors, and the shell's output.
 */
public interface ShellEventListener {
    void onStatus(int channel, String message);

    void onLog(int channel, String message);

    void onError(int channel, String message);

    void onStdout(byte[] data);

    void onStderr(byte[] data);
}
