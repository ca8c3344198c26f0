/*
 * Registers the product by downloading a license file. execute passes the Name, Email, ProductKey
 * and FileLocation arguments to register, which validates them, builds a request URI, fetches the
 * response through fetchLicense, checks that it starts with REGEDIT4 and writes it as a .lic file
 * named after the product executable in the given folder. Without a product key a trial license is
 * requested, and then name and email are required.
 */
package ElreTra;

public final class LicenseRegistrar implements CommandHandler {

    public String getUsage() {
        return null;
    }

    public void execute(CommandArgs args) throws DriverException {
        register(args.getValue("Name"), args.getValue("Email"), args.getValue("ProductKey"),
                    args.getValue("FileLocation"));
    }

    /**
       If activationKey is empty, get an Evaluation key.
    */
    public void register(String name, String email, String activationKey, String folder) throws DriverException {
        // An empty or missing key selects the trial path.
        boolean hasKey = !SettingsUtils.isEmpty(activationKey);

        if (!hasKey) {
            if (SettingsUtils.isEmpty(name)) {
                throw DriverErrors.create(ErrorCategory.CORE, "The 'Name' is required.");
            }

            if (SettingsUtils.isEmpty(email)) {
                throw DriverErrors.create(ErrorCategory.CORE, "The 'Email' is required.");
            }
        }

        // The folder is checked in order: given, existing, then a directory, each failure with its
        // own error.
        if (SettingsUtils.isEmpty(folder)) {
            throw DriverErrors.create(ErrorCategory.CORE, "The 'FileLocation' is required.");
        }

        if (!SettingsUtils.exists(folder)) {
            throw DriverErrors.create(ErrorCategory.CORE, "The location doesn't exist. '{0}'",
                        new Object[] { folder });
        }

        if (!SettingsUtils.isDirectory(folder)) {
            throw DriverErrors.create(ErrorCategory.CORE, "The FileLocation should be a directory name.");
        }

        String prod = ProductInfo.productCode;
        String bld = ProductInfo.buildNumber;
        String c = "1";
        String setup = "true";
        String exe = ProductInfo.exeName;
        String langOverride = ProductInfo.get("Lang");
        String licSite = "lic.example";

        // Any language other than English, compared ignoring case, appends "/" and the language
        // code to the site.
        if (!SettingsUtils.isEmpty(langOverride) && !SettingsUtils.equalsIgnoreCase("en", langOverride)) {
            licSite += "/" + langOverride;
        }

        // licType only changes the wording of error messages.
        String licType = hasKey ? "license" : "trial license";

        String nodeId = MachineInfo.getNodeId();
        StringBuilder sb = new StringBuilder();

        sb.append("https://").append(licSite).append("/lic/");
        sb.append("?prod=").append(prod);
        sb.append("&nodeid=").append(nodeId);
        sb.append("&bld=").append(bld);
        sb.append("&c=").append(c);
        sb.append("&setup=").append(setup);

        // A keyed request sends the key with the action xset; a trial request sends the action
        // itrial with exp set to 0.
        if (hasKey) {
            sb.append("&sno=").append(activationKey);
            sb.append("&rtk=").append("true");
            sb.append("&a=").append("xset");
        } else {
            sb.append("&a=").append("itrial");
            sb.append("&exp=").append("0");
        }

        // Name and email are sent only when both are present, so with a key they are optional.
        if (!SettingsUtils.isEmpty(name) && !SettingsUtils.isEmpty(email)) {
            sb.append("&name=").append(name);
            sb.append("&email=").append(email);
            sb.append("&canemail=").append("0");
        }

        String uri = sb.toString();
        String licData = fetchLicense(uri, licType);

        // Any response not starting with REGEDIT4 is rejected, and the full response text goes
        // into the error message.
        if (!licData.startsWith("REGEDIT4")) {
            throw DriverErrors.create(ErrorCategory.CORE, "Invalid {0} data: {1}",
                        new Object[] { licType, licData });
        }

        String licFileName = SettingsUtils.combinePath(folder, exe + ".lic");

        // A write failure is wrapped in a DriverException that carries the original exception and
        // its message.
        try {
            TextFiles.write(TextEncodings.DEFAULT, licData, licFileName, 2, false);
        } catch (Exception ex) {
            throw DriverErrors.create(ErrorCategory.CORE,
                        ex, "Unable to write {0} file: {1}",
                        new Object[] { licType, SettingsUtils.getMessage(ex) });
        }
    }

    /**
     * Issues the GET request with a WebClient and returns the stored response as text; any failure
     * while configuring or downloading becomes a DriverException.
     */
    private String fetchLicense(String uri, String licType) throws DriverException {
        WebClient c = new WebClient(null, this);

        try {
            c.config("EncodeURL=true");
            c.setMethod(1);
            c.setOtherHeaders("x-skip-download: true");
            c.setStoreResponse(true);
            c.config("RaiseProxyReadErrors=false");

            // Querying UseManagedSecurityAPI returns its current value; unless it reads as true,
            // security mode 1 is set.
            String val = c.config("UseManagedSecurityAPI");
            if (!SettingsUtils.toBoolean(val, false)) {
                c.setSecurityMode(1);
            }

            c.get(uri.toString());
        } catch (Exception ex) {
            throw DriverErrors.create(ErrorCategory.CORE, ex,
                        "Unable to download {0} file: {1}",
                        new Object[] { licType, SettingsUtils.getMessage(ex) });
        }

        return SettingsUtils.toText(c.getResponse());
    }
}
