package ElreTra;

/**
 * The node id of this machine, from its host name ("00000000" when the name can't be read, as the
 * tool's node-id option prints it).
 */
final class MachineInfo {
    private MachineInfo() {
    }

    static String getNodeId() {
        String hostName = "00000000";
        try {
            hostName = LicenseManager.getHostName();
        } catch (Exception e) {
            // the fallback name stands
        }
        return LicenseManager.getNodeId(hostName);
    }
}
