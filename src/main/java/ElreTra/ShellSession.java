/*
 * Runs an interactive shell over an SSH session channel. doConnect opens the channel, requests a
 * pty when enabled and then the shell, and, when a shell prompt or prompt expression is set, keeps
 * processing input until fireStdout sees the prompt. fireStdout buffers output, answers an extra
 * user or password prompt by sending the configured value with a line ending, and otherwise sets
 * promptReceived on a literal or regex prompt match. Prompt and credential values are read and
 * written through config, and events go to an optional ShellEventListener.
 */
package ElreTra;

public class ShellSession extends SshClient {
    /**
     * Empty arrays mean nothing is configured; matchesIgnoringTrailingSpace returns false for an
     * empty prompt.
     */
    private byte[] shellPrompt = EMPTY_BYTES;
    private byte[] extraUserPrompt = EMPTY_BYTES;
    private byte[] extraUser = EMPTY_BYTES;
    private byte[] extraPasswordPrompt = EMPTY_BYTES;
    private byte[] extraPassword = EMPTY_BYTES;
    private String shellPromptExpression = "";

    /**
     * Collects stdout for prompt matching, only while a shell prompt or expression is set.
     */
    private ByteArrayBuilder outputBuffer = new ByteArrayBuilder();
    private ShellEventListener listener = null;

    /**
     * The user object doubles as the event listener when it implements ShellEventListener.
     */
    public ShellSession(Object user, Object pass) {
        super(user, pass);
        if (user instanceof ShellEventListener) {
            listener = (ShellEventListener) user;
        }
        reset();
    }

    /**
     * Restores defaults: pty enabled, terminal vt100, every prompt and credential cleared and a
     * fresh output buffer; used by the constructor and by resetSettings.
     */
    private void reset() {
        this.shellPrompt = EMPTY_BYTES;
        this.usePty = true;
        this.terminalType = "vt100";
        this.extraUserPrompt = EMPTY_BYTES;
        this.extraUser = EMPTY_BYTES;
        this.extraPasswordPrompt = EMPTY_BYTES;
        this.extraPassword = EMPTY_BYTES;
        this.shellPromptExpression = "";
        outputBuffer = new ByteArrayBuilder();
    }

    public void setOwner(Object caller) {
        if (caller instanceof ShellEventListener) {
            listener = (ShellEventListener) caller;
        }
        super.setOwner(caller);
    }

    public void resetSettings() {
        super.resetSettings();
        reset();
    }

    /**
     * Each handled name returns its current value on a query and stores the new value on a set,
     * which returns an empty string; byte settings pass through ByteConverter. Unknown names go to
     * the superclass.
     */
    protected String config(ConfigSetting request) {
        if (request.hasName("ShellPrompt")) {
            if (request.isQuery()) {
                return ByteConverter.bytesToString(shellPrompt);
            } else {
                shellPrompt = ByteConverter.stringToBytes(request.getValue());
            }
        } else if (request.hasName("ShellPromptExpression")) {
            if (request.isQuery()) {
                return shellPromptExpression;
            } else {
                shellPromptExpression = request.getValue();
            }
        } else if (request.hasName("ExtraUserPrompt")) {
            if (request.isQuery()) {
                return ByteConverter.bytesToString(extraUserPrompt);
            } else {
                extraUserPrompt = ByteConverter.stringToBytes(request.getValue());
            }
        } else if (request.hasName("ExtraUser")) {
            if (request.isQuery()) {
                return ByteConverter.bytesToString(extraUser);
            } else {
                extraUser = ByteConverter.stringToBytes(request.getValue());
            }
        } else if (request.hasName("ExtraPasswordPrompt")) {
            if (request.isQuery()) {
                return ByteConverter.bytesToString(extraPasswordPrompt);
            } else {
                extraPasswordPrompt = ByteConverter.stringToBytes(request.getValue());
            }
        } else if (request.hasName("ExtraPassword")) {
            if (request.isQuery()) {
                return ByteConverter.bytesToString(extraPassword);
            } else {
                extraPassword = ByteConverter.stringToBytes(request.getValue());
            }
        } else if (request.hasName("UpdateTerminalSize") && request.isQuery()) {
            if (usePty) {
                sendWindowChange(channel, terminalWidth, terminalHeight, terminalPixelWidth);
            }
        } else if (request.hasName("StripANSI")) {
            if (request.isQuery()) {
                return (isStripAnsi() ? "True" : "False");
            } else {
                setStripAnsi(request.getBooleanValue());
            }
        } else {
            return super.config(request);
        }
        return "";
    }

    protected void doConnect() {
        // finishConnect runs in finally, so it follows both a completed connect and an exception
        // from any step.
        synchronized (sessionLock) {
            try {
                super.doConnect();
                // The pty is requested before the shell request so the shell starts with a
                // terminal.
                channel = openChannel("session");
                if (usePty) {
                    requestPty(channel, getTerminalType(), terminalWidth, terminalHeight, terminalPixelWidth,
                            ByteConverter.bytesToString(terminalModes));
                }
                sendChannelRequest(channel, "shell", null);
                // With no prompt string or expression there is nothing to wait for, so connect
                // returns right after the shell request. Otherwise the loop ends only when
                // fireStdout sets promptReceived or processIncoming throws.
                if (shellPrompt.length > 0 || shellPromptExpression != null && shellPromptExpression.length() > 0) {
                    while (!promptReceived) {
                        processIncoming();
                    }
                }
            } finally {
                finishConnect();
            }
        }
    }

    public void fireStatus(int channelNumber, String message) {
        if (listener != null) {
            listener.onStatus(channelNumber, message);
        }
    }

    public void fireLog(int channelNumber, String message) {
        if (listener != null) {
            listener.onLog(channelNumber, message);
        }
    }

    public void fireError(int channelNumber, String message) {
        if (listener != null) {
            listener.onError(channelNumber, message);
        }
    }

    public void fireStderr(byte[] standardErrorData) {
        if (listener != null) {
            listener.onStderr(standardErrorData);
        }
    }

    /**
     * The listener sees every chunk first; prompt handling runs only while a shell prompt or
     * expression is set.
     */
    public void fireStdout(byte[] standardOutputData) {
        if (listener != null) {
            listener.onStdout(standardOutputData);
        }
        if (shellPrompt.length > 0 || shellPromptExpression != null && shellPromptExpression.length() > 0) {
            outputBuffer.append(standardOutputData);
            // The extra user prompt is checked before the password prompt, and promptReceived is
            // recomputed only when neither matched.
            if (matchesIgnoringTrailingSpace(outputBuffer.toByteArray(), extraUserPrompt)) {
                send(withLineEnding(extraUser));
            } else if (matchesIgnoringTrailingSpace(outputBuffer.toByteArray(), extraPasswordPrompt)) {
                send(withLineEnding(extraPassword));
            } else {
                promptReceived = matchesIgnoringTrailingSpace(outputBuffer.toByteArray(), shellPrompt)
                        || matchesRegex(outputBuffer.toByteArray(), shellPromptExpression);
            }
            outputBuffer.compact(standardOutputData);
        }
    }

    /**
     * Appends the line ending unless the text already ends with it, so "admin" is sent as "admin"
     * followed by the line ending, while a value already ending with it is unchanged.
     */
    private byte[] withLineEnding(byte[] input) {
        String tmp = ByteConverter.bytesToString(input);
        if (!tmp.endsWith(getLineEnding())) {
            tmp = tmp + getLineEnding();
        }
        return ByteConverter.stringToBytes(tmp);
    }

    /**
     * Tries an exact suffix match first, then again after trimming trailing spaces; a buffer
     * "login: " matches the prompt "login:" on the second try. A buffer of only spaces, or with no
     * trailing spaces, gets no second try.
     */
    private boolean matchesIgnoringTrailingSpace(byte[] buffer, byte[] prompt) {
        if (prompt.length <= 0) {
            return false;
        }
        boolean match = ByteArrayBuilder.endsWith(buffer, prompt);
        if (!match) {
            int length = buffer.length;
            while (length > 0 && buffer[length - 1] == ' ') {
                length--;
            }
            if (length > 0 && length < buffer.length) {
                byte[] temp = new byte[length];
                System.arraycopy(buffer, 0, temp, 0, temp.length);
                match = ByteArrayBuilder.endsWith(temp, prompt);
            }
        }
        return match;
    }

    /**
     * Builds a case-insensitive Regex on each call and tests the buffered output, converted to
     * text, against it; a null or empty expression matches nothing.
     */
    private boolean matchesRegex(byte[] buffer, String exp) {
        if (exp != null && exp.length() > 0) {
            Regex r = new Regex(exp, java.util.regex.Pattern.CASE_INSENSITIVE);
            return r.matches(ByteConverter.bytesToString(buffer));
        }
        return false;
    }
}
