package doc;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An INI file of [section] lines and key=value lines, held in memory. Sections and keys keep the
 * order in which they were read or added.
 */
public class INIFile {

    private final Map<String, Map<String, String>> sections = new LinkedHashMap<>();

    private String fileName;

    /**
     * Remembers the file name and reads the file. Blank lines and lines starting with ; or # are
     * skipped; a key=value line is split at the first =, and key and value are trimmed.
     *
     * @param fileName path of the file
     * @return true if the file was read, false if it does not exist or cannot be read
     */
    public boolean setIniFileName(String fileName) {
        this.fileName = fileName;
        sections.clear();
        try {
            Map<String, String> keys = null;
            for (String line : Files.readAllLines(new File(fileName).toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith(";") || line.startsWith("#")) continue;
                if (line.startsWith("[") && line.endsWith("]")) {
                    keys = sections.computeIfAbsent(line.substring(1, line.length() - 1).trim(), s -> new LinkedHashMap<>());
                } else if (keys != null && line.indexOf('=') > 0) {
                    int eq = line.indexOf('=');
                    keys.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Gets the value of a key.
     *
     * @param section section name
     * @param key key name
     * @param defaultValue value when the section or key is absent
     * @return the String
     */
    public String getIniString(String section, String key, String defaultValue) {
        Map<String, String> keys = sections.get(section);
        if (keys == null || !keys.containsKey(key)) return defaultValue;
        return keys.get(key);
    }

    /**
     * Sets the value of a key; null removes the key.
     *
     * @param section section name
     * @param key key name
     * @param value value or null
     */
    public void setIniString(String section, String key, String value) {
        if (value == null) {
            Map<String, String> keys = sections.get(section);
            if (keys != null) keys.remove(key);
        } else {
            sections.computeIfAbsent(section, s -> new LinkedHashMap<>()).put(key, value);
        }
    }

    /**
     * Writes every section that has keys to the file, creating its folder when missing. A failure
     * is printed.
     */
    public void save() {
        File file = new File(fileName);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(file, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, Map<String, String>> section : sections.entrySet()) {
                if (section.getValue().isEmpty()) continue;
                out.println("[" + section.getKey() + "]");
                for (Map.Entry<String, String> key : section.getValue().entrySet()) {
                    out.println(key.getKey() + "=" + key.getValue());
                }
                out.println();
            }
        } catch (IOException e) {
            System.err.println("INIFile.save() failed.  Exception=" + e);
        }
    }

}
