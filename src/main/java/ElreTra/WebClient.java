package ElreTra;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The core's HTTP client. Settings are given through config("Name=value") and read back through
 * config("Name"); EncodeURL=true encodes the characters a URL can't hold (such as spaces) before
 * the request is sent.
 */
public class WebClient {
    public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;

    private final Map<String, String> settings = new HashMap<>();
    private int method = METHOD_GET;
    private String otherHeaders;
    private String contentType;
    private boolean storeResponse;
    private int securityMode;
    private byte[] response;
    private int timeout;

    /** The context and owner are the connection and object the requests are made for; the connection's Timeout (seconds, 0: none) bounds each request. */
    public WebClient(Object context, Object owner) {
        if (context instanceof ConnectionContext) {
            timeout = SettingsUtils.toInt(((ConnectionContext) context).getProperty("timeout"), 60) * 1000;
        }
    }

    public String config(String setting) {
        int eq = setting.indexOf('=');
        if (eq < 0) {
            return settings.get(setting.toLowerCase());
        }
        settings.put(setting.substring(0, eq).trim().toLowerCase(), setting.substring(eq + 1).trim());
        return null;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    /** Header lines ("Name: value") separated by CRLF, sent with each request. */
    public void setOtherHeaders(String headers) {
        this.otherHeaders = headers;
    }

    /** Whether the response body is kept for getResponse. */
    public void setStoreResponse(boolean storeResponse) {
        this.storeResponse = storeResponse;
    }

    /** 1 requires HTTPS, so a plain http URL is refused. */
    public void setSecurityMode(int securityMode) {
        this.securityMode = securityMode;
    }

    public byte[] getResponse() {
        return response;
    }

    public void get(String url) throws IOException {
        send(url, null);
    }

    /** Posts the body, of the content type, with the method set to POST. */
    public void post(String url, String contentType, byte[] body) throws IOException {
        method = METHOD_POST;
        this.contentType = contentType;
        send(url, body);
    }

    /**
     * Sends the request with the set method and headers and reads the response. A status of 400 or
     * above is raised as an IOException with the status line and the body; the body is then still
     * kept for getResponse, as a service may describe the error in it.
     */
    protected void send(String url, byte[] body) throws IOException {
        String target = url;
        if (SettingsUtils.toBoolean(config("EncodeURL"), false)) {
            target = URI.create(url.replace(" ", "%20")).toASCIIString();
        }
        if (securityMode == 1 && !target.toLowerCase().startsWith("https:")) {
            throw new IOException("Only HTTPS requests are allowed: " + target);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        conn.setRequestMethod(method == METHOD_POST ? "POST" : "GET");
        if (!SettingsUtils.isEmpty(otherHeaders)) {
            for (String line : otherHeaders.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    conn.setRequestProperty(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        }
        if (body != null) {
            conn.setRequestProperty("Content-Type", contentType);
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
        }
        int status = conn.getResponseCode();
        InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
        byte[] data = new byte[0];
        if (in != null) {
            try (InputStream s = in) {
                data = s.readAllBytes();
            }
        }
        response = storeResponse ? data : null;
        if (status >= 400) {
            throw new IOException("HTTP " + status + " " + conn.getResponseMessage() + ": " + SettingsUtils.toText(data));
        }
    }
}
