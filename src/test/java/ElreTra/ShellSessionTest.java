/*
 * Tests ShellSession against an embedded Apache SSHD server on a free local port. The server's
 * shell asks for a login and a password, then echoes each line after a prompt. Each test builds a
 * session with shell, which attaches an Events listener, applies "Name=Value" settings and
 * connects. connect answers the extra login prompts and, when a prompt is configured, returns only
 * once that prompt has arrived. The shell thread stores the terminal type the client asked for in
 * a static field that the test thread reads. Timeout(30) fails any test that is still waiting for
 * output after thirty seconds.
 */
package ElreTra;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(30)
class ShellSessionTest {
    static SshServer server;
    /**
     * Volatile because the server's shell thread writes it and the test thread reads it.
     */
    static volatile String term;

    @BeforeAll
    static void start() throws IOException {
        server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        server.setPort(0);
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        // Only this one user and password pass SSH authentication. The last test's wrong password
        // is refused here, before any shell starts.
        server.setPasswordAuthenticator((user, pass, session) -> "alice".equals(user) && "secret".equals(pass));
        // Each channel gets a fresh LoginShell with its own streams.
        server.setShellFactory(channel -> new LoginShell());
        server.start();
    }

    @AfterAll
    static void stop() throws IOException {
        server.stop();
    }

    // Asks for a user and a password, then answers each line after a "host$ " prompt.
    static class LoginShell implements Command, Runnable {
        InputStream in;
        OutputStream out;
        ExitCallback exit;

        public void setInputStream(InputStream in) {
            this.in = in;
        }

        public void setOutputStream(OutputStream out) {
            this.out = out;
        }

        public void setErrorStream(OutputStream err) {
        }

        public void setExitCallback(ExitCallback exit) {
            this.exit = exit;
        }

        public void start(ChannelSession channel, Environment env) {
            // Records TERM from the client's environment, which the first test expects to be
            // vt100.
            term = env.getEnv().get(Environment.ENV_TERM);
            // Runs the dialogue on its own thread so that start returns and the channel can carry
            // data.
            new Thread(this).start();
        }

        public void destroy(ChannelSession channel) {
        }

        void say(String text) throws IOException {
            // ISO-8859-1 maps each char to one byte, so the ESC in the prompt goes out as a single
            // byte.
            out.write(text.getBytes(ISO_8859_1));
            // Flushing after each write lets the client see a prompt without waiting for more
            // output.
            out.flush();
        }

        public void run() {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, ISO_8859_1))) {
                say("login: ");
                String user = reader.readLine();
                say("Password: ");
                // A bold ANSI code comes just before the shell prompt, and the StripANSI test
                // expects it gone.
                say("hello " + user + "/" + reader.readLine() + "\r\n\u001B[1mhost$ ");
                // Echoes each line until the client closes its input and readLine returns null.
                for (String line; (line = reader.readLine()) != null;) {
                    say("you said " + line + "\r\nhost$ ");
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                // Reports exit status 0 whether the dialogue ended normally or with an
                // IOException, so the channel closes either way.
                exit.onExit(0);
            }
        }
    }

    static class Events implements ShellEventListener {
        /**
         * StringBuffer's methods are synchronized, so the callbacks and the test's reads share it
         * without extra locking.
         */
        final StringBuffer out = new StringBuffer();
        final StringBuffer status = new StringBuffer();

        public void onStatus(int channel, String message) {
            // Status and error messages share one buffer with a prefix, so a test can tell which
            // arrived and in what order.
            status.append("status:").append(message);
        }

        public void onLog(int channel, String message) {
        }

        public void onError(int channel, String message) {
            status.append("error:").append(message);
        }

        public void onStdout(byte[] data) {
            out.append(new String(data, ISO_8859_1));
        }

        public void onStderr(byte[] data) {
            out.append(new String(data, ISO_8859_1));
        }
    }

    static ShellSession shell(Events events, String password, String... settings) {
        ShellSession shell = new ShellSession("alice", password);
        shell.setOwner(events);
        for (String setting : settings) {
            // Each setting is one "Name=Value" string turned into a ConfigSetting.
            shell.config(new ConfigSetting(setting));
        }
        shell.connect("127.0.0.1", server.getPort());
        return shell;
    }

    @Test
    void connectAnswersTheLoginPromptsAndWaitsForTheShellPrompt() {
        Events events = new Events();
        // ExtraPassword ends with "\n" here, so it is sent without another line ending being
        // added.
        ShellSession shell = shell(events, "secret", "ShellPrompt=$", "ExtraUserPrompt=login:", "ExtraUser=bob",
                "ExtraPasswordPrompt=Password:", "ExtraPassword=pw\n");
        // Output up to and including the prompt has already reached the listener when connect
        // returns.
        assertTrue(events.out.toString().endsWith("hello bob/pw\r\n\u001B[1mhost$ "), events.out.toString());
        assertEquals("vt100", term);
        // Exactly one status callback arrives during connect, and no error.
        assertEquals("status:Shell started", events.status.toString());
        shell.send("hi\n".getBytes());
        while (!events.out.toString().contains("you said hi")) {
            // processIncoming pulls in more output. The loop polls until the echo appears, and the
            // class Timeout bounds it.
            shell.processIncoming();
        }
        // "pw\n" already ended in the line ending, so no empty line followed it.
        assertFalse(events.out.toString().contains("you said \r\n"));
        shell.disconnect();
    }

    @Test
    void connectWaitsForThePromptExpressionWithoutAnsiCodes() {
        Events events = new Events();
        // The expression is written in upper case, yet it matches the shell's lower-case "host$ ",
        // so matching ignores case. Without a trailing newline, ExtraPassword gets a line ending
        // added.
        ShellSession shell = shell(events, "secret", "ShellPromptExpression=HOST\\$ ?$", "StripANSI=True",
                "ExtraUserPrompt=login:", "ExtraUser=bob", "ExtraPasswordPrompt=Password:", "ExtraPassword=pw");
        // With StripANSI the bold code has been removed from the output delivered to the listener.
        assertTrue(events.out.toString().endsWith("hello bob/pw\r\nhost$ "), events.out.toString());
        shell.disconnect();
    }

    @Test
    void connectWithoutPromptReturnsAtOnceAndABadLoginFails() {
        Events events = new Events();
        // Without ShellPrompt, connect returns at once, before any shell output has been read.
        shell(events, "secret").disconnect();
        assertEquals("", events.out.toString());
        Events refused = new Events();
        // A refused login makes connect throw IllegalStateException after it has sent an error
        // callback.
        assertThrows(IllegalStateException.class, () -> shell(refused, "wrong"));
        assertTrue(refused.status.toString().startsWith("error:"));
    }
}
