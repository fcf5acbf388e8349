package doc;

import java.io.File;

/**
 * System access for the client. It needs nothing from Globals, which calls it while its option
 * table is built.
 */
public class Secure {

    /**
     * Gets a system property.
     *
     * @param key property name
     * @return the value or null if unset
     */
    static String getSystemProperty(String key) {
        return System.getProperty(key);
    }

    /**
     * Creates a folder and its missing parents. A null path does nothing.
     *
     * @param path folder to create
     */
    static void createDirs(String path) {
        if (path == null) return;
        new File(path).mkdirs();
    }

}
