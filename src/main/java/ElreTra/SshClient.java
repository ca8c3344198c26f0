package ElreTra;

import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * SSH client with one session channel, logging in with a user and password; the SSH protocol is
 * JSch's. The server's host key is accepted without checking. Output is read by processIncoming
 * and handed to the fire methods, which subclasses override.
 */
public class SshClient {
    protected static final byte[] EMPTY_BYTES = new byte[0];
    private static final Pattern ANSI = Pattern.compile("\u001B(\\[[0-?]*[ -/]*[@-~]|[@-Z\\\\-_])");

    protected final Object sessionLock = new Object();
    protected ChannelShell channel;
    protected boolean promptReceived;
    protected boolean usePty;
    protected String terminalType;
    protected int terminalWidth;
    protected int terminalHeight;
    protected int terminalPixelWidth;
    protected byte[] terminalModes;

    private final String user;
    private final String password;
    private String host;
    private int port;
    private Session session;
    private InputStream stdout;
    private InputStream stderr;
    private boolean stripAnsi;

    public SshClient(Object user, Object pass) {
        this.user = String.valueOf(user);
        this.password = String.valueOf(pass);
        resetSettings();
    }

    /** Events go to the owner; this base has none to give, subclasses take their listener from it. */
    public void setOwner(Object caller) {
    }

    public void resetSettings() {
        usePty = false;
        terminalType = "dumb";
        terminalWidth = 80;
        terminalHeight = 24;
        terminalPixelWidth = 0;
        terminalModes = EMPTY_BYTES;
        stripAnsi = false;
    }

    /** Handles TerminalType, TerminalWidth, TerminalHeight and UsePty; a query returns the value. */
    protected String config(ConfigSetting request) {
        if (request.hasName("TerminalType")) {
            if (request.isQuery()) {
                return terminalType;
            }
            terminalType = request.getValue();
        } else if (request.hasName("TerminalWidth")) {
            if (request.isQuery()) {
                return String.valueOf(terminalWidth);
            }
            terminalWidth = Integer.parseInt(request.getValue().trim());
        } else if (request.hasName("TerminalHeight")) {
            if (request.isQuery()) {
                return String.valueOf(terminalHeight);
            }
            terminalHeight = Integer.parseInt(request.getValue().trim());
        } else if (request.hasName("UsePty")) {
            if (request.isQuery()) {
                return usePty ? "True" : "False";
            }
            usePty = request.getBooleanValue();
        } else {
            throw new IllegalArgumentException("Unknown setting");
        }
        return "";
    }

    public void connect(String host, int port) {
        this.host = host;
        this.port = port;
        doConnect();
    }

    public void disconnect() {
        if (channel != null) {
            channel.disconnect();
            channel = null;
        }
        if (session != null) {
            session.disconnect();
            session = null;
        }
    }

    /** Opens the SSH session and logs in; the subclass then opens its channel. */
    protected void doConnect() {
        promptReceived = false;
        fireLog(0, "Connecting to " + host + ":" + port);
        try {
            session = new JSch().getSession(user, host, port);
            session.setPassword(password);
            session.setConfig("StrictHostKeyChecking", "no");
            session.connect();
        } catch (Exception e) {
            throw failure(e);
        }
    }

    /** Ends connecting: reports the open shell, or closes what a failed connect left open. */
    protected void finishConnect() {
        if (channel != null && channel.isConnected()) {
            fireStatus(channel.getId(), "Shell started");
        } else {
            fireError(0, "Connecting failed");
            disconnect();
        }
    }

    /** JSch names a session channel by the request it will carry, so "session" opens a shell channel. */
    protected ChannelShell openChannel(String type) {
        try {
            ChannelShell opened = (ChannelShell) session.openChannel("session".equals(type) ? "shell" : type);
            opened.setPty(false);
            stdout = opened.getInputStream();
            stderr = opened.getExtInputStream();
            return opened;
        } catch (Exception e) {
            throw failure(e);
        }
    }

    protected void requestPty(ChannelShell target, String type, int width, int height, int pixelWidth, String modes) {
        target.setPty(true);
        target.setPtyType(type, width, height, pixelWidth, 0);
        if (!modes.isEmpty()) {
            target.setTerminalMode(ByteConverter.stringToBytes(modes));
        }
    }

    /** Sends the request that starts the channel; only "shell", which has no data, is known. */
    protected void sendChannelRequest(ChannelShell target, String request, byte[] data) {
        if (!"shell".equals(request)) {
            throw new IllegalArgumentException("Unsupported channel request: " + request);
        }
        try {
            target.connect();
        } catch (Exception e) {
            throw failure(e);
        }
    }

    protected void sendWindowChange(ChannelShell target, int width, int height, int pixelWidth) {
        target.setPtySize(width, height, pixelWidth, 0);
    }

    /** Waits for output, hands what arrived to fireStderr or fireStdout, and throws once the channel has closed. */
    protected void processIncoming() {
        byte[] buffer = new byte[4096];
        try {
            while (true) {
                for (InputStream in : new InputStream[] {stderr, stdout}) {
                    if (in.available() > 0) {
                        byte[] data = Arrays.copyOf(buffer, in.read(buffer));
                        if (stripAnsi) {
                            data = ByteConverter.stringToBytes(ANSI.matcher(ByteConverter.bytesToString(data)).replaceAll(""));
                        }
                        if (in == stderr) {
                            fireStderr(data);
                        } else {
                            fireStdout(data);
                        }
                        return;
                    }
                }
                if (channel == null || channel.isClosed()) {
                    throw new IOException("The channel is closed");
                }
                Thread.sleep(10);
            }
        } catch (IOException | InterruptedException e) {
            throw failure(e);
        }
    }

    public void send(byte[] data) {
        try {
            OutputStream out = channel.getOutputStream();
            out.write(data);
            out.flush();
        } catch (IOException e) {
            throw failure(e);
        }
    }

    public String getLineEnding() {
        return "\n";
    }

    public String getTerminalType() {
        return terminalType;
    }

    public boolean isStripAnsi() {
        return stripAnsi;
    }

    public void setStripAnsi(boolean stripAnsi) {
        this.stripAnsi = stripAnsi;
    }

    public void fireStatus(int channelNumber, String message) {
    }

    public void fireLog(int channelNumber, String message) {
    }

    public void fireError(int channelNumber, String message) {
    }

    public void fireStdout(byte[] data) {
    }

    public void fireStderr(byte[] data) {
    }

    private static RuntimeException failure(Exception e) {
        return new IllegalStateException("SSH: " + e.getMessage(), e);
    }
}
