/*
 * Tests the driver's command-line entry point by running it in a separate JVM and checking exit
 * codes and combined output. The cases cover version, build info, node id, summary, license
 * requests and argument errors. Further checks call LicenseRegistrar's validation directly and
 * drive InteractiveConsole against a local GraphQL server. runTool returns the exit code as text,
 * and an exit status of -1 shows up as "255" in that text.
 */
package cdata.jdbc.linear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ElreTra.CommandLine;
import ElreTra.DriverException;
import ElreTra.InteractiveConsole;
import ElreTra.LicenseManager;
import ElreTra.LicenseRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.LinearStandIn;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LinearDriverMainTest {

    /** Runs the tool as its users do, in a JVM of its own, and returns its exit code and output. */
    private static String[] runTool(String... args) throws Exception {
        // Uses this JVM's own java binary and classpath so the child sees the same classes.
        // Headless mode means no display is available.
        List<String> cmd = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"),
                LinearDriverMain.class.getName()));
        cmd.addAll(Arrays.asList(args));
        // Standard error is merged into standard output, so error lines land in the same string.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Reading to the end of output before waitFor keeps a full pipe from stalling the child.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new String[] { String.valueOf(p.waitFor()), out };
    }

    @Test
    void versionPrintsTheBanner() throws Exception {
        String[] r = runTool("--version");
        assertEquals("0", r[0]);
        assertTrue(r[1].contains("Acme JDBC Driver for Linear 2026 (Build: 26.0.9839.0)"), r[1]);
    }

    @Test
    void buildInfoPrintsBuildSkuAndHelpUrl() throws Exception {
        String[] r = runTool("-buildinfo");
        // Lines end with "\r\n" whatever the platform.
        assertTrue(r[1].startsWith("9839\r\nSKU: LNJA-A\r\nHelp URL: https://"), r[1]);
    }

    @Test
    void nodeIdIsDerivedFromTheHostName() throws Exception {
        String host = LicenseManager.getHostName();
        String[] r = runTool("--nodeid");
        // The node id is computed from the host name alone, and different host names give
        // different ids.
        assertEquals("Hostname: " + host + "\tNodeId: " + LicenseManager.getNodeId(host), r[1].trim());
        assertNotEquals(LicenseManager.getNodeId("host-a"), LicenseManager.getNodeId("host-b"));
    }

    @Test
    void summaryNamesProductVersionBuildAndDataSource() throws Exception {
        String out = runTool("--summary")[1];
        assertTrue(out.contains("Product: Acme JDBC Driver for Linear 2026"), out);
        assertTrue(out.contains("Version: 26.0.9839.0") && out.contains("Build: 9839"), out);
        assertTrue(out.contains("Data Source: Linear"), out);
    }

    @Test
    void otherArgumentsRunTheRegistrarWhoseRequestIsRefused(@TempDir Path dir) throws Exception {
        // A name and email request a trial license, and the failed download makes the tool exit
        // with -1.
        String[] r = runTool("-Name", "Jane Doe", "-Email", "jane@example.com", "-FileLocation", dir.toString());
        assertEquals("255", r[0]);
        assertTrue(r[1].contains("Error: Unable to download trial license file: "), r[1]);
        r = runTool("-ProductKey", "KEY", "-FileLocation=" + dir);
        // The option also accepts the "-FileLocation=value" form.
        assertTrue(r[1].contains("Error: Unable to download license file: "), r[1]);
        // A failed request writes nothing into the target folder.
        assertEquals(0, dir.toFile().list().length);
    }

    @Test
    void registrarChecksItsValuesBeforeAnyRequest(@TempDir Path dir) throws Exception {
        LicenseRegistrar registrar = new LicenseRegistrar();
        String folder = dir.toString();
        Path file = Files.createFile(dir.resolve("file.txt"));
        // Each row is name, email, product key, folder and expected message. The fourth row shows
        // that name and email are not required when a product key is given, and the second that an
        // empty email counts as missing.
        String[][] cases = {
            { null, "e@x", null, folder, "The 'Name' is required." },
            { "n", "", null, folder, "The 'Email' is required." },
            { "n", "e@x", null, null, "The 'FileLocation' is required." },
            { null, null, "KEY", folder + "/missing", "The location doesn't exist. '" + folder + "/missing'" },
            { "n", "e@x", null, file.toString(), "The FileLocation should be a directory name." },
        };
        for (String[] c : cases) {
            // Each value is rejected before any request is made.
            DriverException e = assertThrows(DriverException.class, () -> registrar.register(c[0], c[1], c[2], c[3]));
            assertEquals(c[4], e.getMessage());
        }
    }

    @Test
    void badArgumentsPrintErrorAndExitWithMinusOne() throws Exception {
        String[] r = runTool("stray");
        assertEquals("255", r[0]);
        assertEquals("Error: Unrecognized argument: 'stray'.", r[1].trim());
        // An option given last, with no value after it, is reported by its name.
        assertEquals("Error: The option 'Name' needs a value.", runTool("-Name")[1].trim());
    }

    @Test
    void noArgumentsWithoutADisplayPrintsTheUsage() throws Exception {
        String[] r = runTool();
        assertEquals("0", r[0]);
        // With no arguments and no display, the tool prints a usage text that mentions
        // --interactive and exits with 0.
        assertTrue(r[1].startsWith("Usage: java -jar") && r[1].contains("--interactive"), r[1]);
    }

    @Test
    void consoleRunsASessionAndGoesOnAfterErrorsUntilQuit() throws Exception {
        LinearStandIn server = new LinearStandIn(0, "key").start();
        String url = "jdbc:linear:APIKey=key;URL=http://127.0.0.1:" + server.port() + "/graphql;";
        // The console writes to System.out, so it is swapped for a buffer and restored in finally,
        // together with stopping the server.
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InteractiveConsole console = new InteractiveConsole();
        // The script sends SQL before connecting, a URL no driver accepts, a working URL, a query,
        // an insert with a trailing ";", a misspelt keyword, quit, and a final line that must
        // never run.
        console.setReader(new StringReader("SELECT 1;\njdbc:nodriver:x\n" + url + "\nSELECT Key, Name FROM Team ORDER BY Key\n"
                + "INSERT INTO Team (Name, Key) VALUES ('Platform', 'PLT');\nSELEC x\nquit\nSELECT 2\n"));
        try {
            System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
            console.run(new CommandLine());
        } finally {
            System.setOut(old);
            server.stop();
        }
        // Every error is printed and the loop goes on. Query rows come tab-separated under a
        // header and are followed by a count, and nothing after quit appears. The output is split
        // on any line break.
        assertEquals(List.of("Enter a jdbc:linear: URL to connect, then SQL statements, one a line. Type quit to exit.",
                "Error: Not connected. Enter a jdbc:linear: URL first.", "Error: No suitable driver found for jdbc:nodriver:x", "Connected.",
                "Key\tName", "DES\tDesign", "ENG\tEngineering", "2 row(s).", "1 row(s) affected.",
                "Error: Syntax error at position 1 near 'SELEC': expected SELECT, INSERT, UPDATE or DELETE."),
                List.of(buf.toString(StandardCharsets.UTF_8).split("\\R")));
    }
}
