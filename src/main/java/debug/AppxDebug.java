package debug;

/**
 * Debug settings shared by the client.
 */
public class AppxDebug {

    /**
     * Bits of the log options that are on; Globals.updateDebugMask rebuilds it.
     */
    public static int debugMask = 0;

    /**
     * Severity level names, indexed by the debugNotifyLevel and debugLogLevel options. Level 0
     * is the most verbose and the last level means none.
     */
    public static final String[] severityText = {"Trace", "Debug", "Info", "Message", "Warning", "Error", "None"};

}
