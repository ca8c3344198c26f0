/*
 * Command-line entry point for the driver. It parses the arguments and acts on the first option
 * present, in a fixed order: node id, build info, version, interactive console, summary. With no
 * arguments at all it starts the graphical launcher. Anything else goes to CommandLineParser.run
 * with a LicenseRegistrar. Every exception prints its message and ends the process with status -1.
 */
package cdata.jdbc.linear;

import ElreTra.LicenseRegistrar;
import ElreTra.CommandLine;
import ElreTra.CommandLineParser;
import ElreTra.DriverInfo;
import ElreTra.DriverLauncher;
import ElreTra.InteractiveConsole;
import ElreTra.LicenseManager;
import ElreTra.ProductInfo;

import java.io.InputStreamReader;

public class LinearDriverMain {

public LinearDriverMain() {
}

public static void main(String[] args) {
    try {
        CommandLine config = CommandLineParser.parse(args);
        if (config.hasOption(CommandLineParser.NODE_ID)) {
            // Placeholder kept if the hostname lookup fails; a node id is still computed from it,
            // and the lookup error is printed afterwards.
            String hostname = "00000000";
            Exception ex = null;
            try {
                hostname = LicenseManager.getHostName();
            } catch (Exception e) {
                ex = e;
            }
            String encHostname = LicenseManager.getNodeId(hostname);

            System.out.println("Hostname: " + hostname + "\tNodeId: " + encHostname);
            if (ex != null) {
                System.out.println("Error getting hostname: " + ex.getMessage());
            }
            return;
        }
        
        if (config.hasOption(CommandLineParser.BUILD_INFO)) {
            String helpUrl = ProductInfo.get("HelpURL");
            String sku = ProductInfo.get("SKU");
            // Prints the build number, SKU and help URL on separate lines joined with CRLF.
            System.out.println("9839\r\nSKU: " + sku + "\r\nHelp URL: " + helpUrl);
            return;
        }

        if (config.hasOption(CommandLineParser.VERSION)) {
            System.out.println("\r\nAcme JDBC Driver for Linear 2026 (Build: 26.0.9839.0)\r\nCopyright (c) 2026 Acme Corp. - All rights reserved.");
            return;
        }

        if (config.hasOption(CommandLineParser.INTERACTIVE)) {
            InteractiveConsole console = new InteractiveConsole();
            // The console reads commands from standard input.
            console.setReader(new InputStreamReader(System.in));
            console.run(config);
            return;
        }
        
        if (config.hasOption(CommandLineParser.SUMMARY)) {
            System.out.println(DriverInfo.getSummary());
            return;
        }

        // Checked only after parsing and the option checks, so an empty array must parse without
        // error to reach the launcher.
        if ((args == null) || (args.length == 0)) {
            DriverLauncher console = new DriverLauncher("en");
            console.launch();
            return;
        }

        CommandLineParser.run(new LicenseRegistrar(), config, "Acme JDBC Driver For Linear 2026");
        return;
    } catch (Exception e) {
        System.out.println("Error: " + e.getMessage());
        // Exits with a nonzero status so scripts can detect the failure.
        System.exit(-1);
    }
}
}
