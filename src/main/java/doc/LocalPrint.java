package doc;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

/**
 * Local fonts and documents for the client.
 */
public class LocalPrint {

    /**
     * Gets the font family for data entry, a monospaced family that every JVM has.
     *
     * @return the family name
     */
    static String getDefaultInputFontName() {
        return Font.MONOSPACED;
    }

    /**
     * Starts a command line as a new process and returns without waiting. The program and its
     * arguments may be quoted, so a program path with spaces works. A failure is printed.
     *
     * @param commandLine program and arguments
     */
    static void startWindowsDocument(String commandLine) {
        try {
            List<String> command = new ArrayList<>();
            for (String token : Globals.parseQuotedStrings(commandLine)) {
                command.add(Globals.stripQuotesFromString(token));
            }
            new ProcessBuilder(command).inheritIO().start();
        } catch (Exception e) {
            System.err.println("LocalPrint.startWindowsDocument() failed.  Exception=" + e);
        }
    }

}
