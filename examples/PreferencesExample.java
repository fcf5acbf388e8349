import doc.Globals;

/**
 * Loads a preferences profile, prints a few values and opens the editor, which saves on OK.
 * Usage: java -cp target/classes examples/PreferencesExample.java FILE [PROFILE]
 */
public class PreferencesExample {

    public static void main(String[] args) {
        Globals.setIniFile(args[0], args.length > 1 ? args[1] : null);
        System.out.println("remoteHost = " + Globals.getOptionValueString("remoteHost"));
        System.out.println("remotePort = " + Globals.getOptionValueInteger("remotePort"));
        System.out.println("cachePath  = " + Globals.getOptionValueString("cachePath"));
        System.out.println("toolbar icon height = " + Globals.getToolbarIconHeight());
        Globals.launchEditor();
    }

}
