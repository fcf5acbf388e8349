/*
 * Writes INI files into the test home and drives them through Globals.setIniFile and Globals.save,
 * then checks the loaded options or the saved lines. Sections are named "Profile:Section". A
 * profile comes from the argument or from profileName in the "[Default:]" section. Saving writes
 * forced overrides and keeps other profiles' lines.
 */
package doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Loads and saves profiles through Globals, as a caller does.
 */
public class INIFileTest extends GlobalsTestBase {

    private File write(String... lines) throws IOException {
        File file = new File(home, "prefs.ini");
        Files.write(file.toPath(), Arrays.asList(lines));
        return file;
    }

    private static List<String> lines(File file) throws IOException {
        List<String> lines = Files.readAllLines(file.toPath());
        // save writes a blank line after each section, so blank lines are dropped before
        // comparing.
        lines.removeIf(String::isEmpty);
        return lines;
    }

    @Test
    public void setIniFileLoadsTheDefaultProfile() throws IOException {
        // Comment lines, blank lines and spaces around "=" are ignored when the file is loaded.
        File file = write("; comment", "[Default:Startup]", "remoteHost = srv", "remotePort=8061", "",
                "[Default:Options]", "# comment", "toolbarIconSize=Large");
        Globals.setIniFile(file.getPath(), null);
        assertEquals(file.getPath(), Globals.getIniFile());
        assertEquals("srv", Globals.getOptionValueString("remoteHost"));
        assertEquals(8061, Globals.getOptionValueInteger("remotePort"));
        assertEquals("Large", Globals.getOptionValueString("toolbarIconSize"));
    }

    @Test
    public void theProfileIsChosenByNameOrByTheDefaultSection() throws IOException {
        // Without a profile argument, profileName in "[Default:]" selects Work.
        File file = write("[Default:]", "profileName=Work", "[Default:Startup]", "remoteHost=home",
                "[Work:Startup]", "remoteHost=work");
        Globals.setIniFile(file.getPath(), null);
        assertEquals("work", Globals.getOptionValueString("remoteHost"));
        // Clearing first shows that the load at 838 sets remoteHost again.
        Globals.setOptionValue("remoteHost", (String) null);
        Globals.setIniFile(file.getPath(), "Work");
        assertEquals("work", Globals.getOptionValueString("remoteHost"));
        Globals.setIniFile(file.getPath(), "Default");
        assertEquals("home", Globals.getOptionValueString("remoteHost"));
    }

    @Test
    public void aMissingFileLoadsNothing() {
        String missing = new File(home, "none.ini").getPath();
        Globals.setIniFile(missing, null);
        assertEquals(missing, Globals.getIniFile());
        assertNull(Globals.getOptionValueString("remoteHost"));
        // Loading a missing file remembers its name but neither loads nor creates it.
        assertFalse(new File(missing).exists());
    }

    @Test
    public void saveWritesForcedOverridesAndKeepsTheRest() throws IOException {
        File file = write("[Default:Startup]", "remoteHost=old", "remotePort=8061", "[Work:Startup]", "remoteHost=work");
        Globals.setIniFile(file.getPath(), null);
        Globals.setOptionValue("remoteUser", "bob", true);
        Globals.setOptionValue("remotePort", "0", true);
        Globals.setOptionValue("lastPassword", "secret", true);
        Globals.setOptionValue("[Startup]", "section", true);
        Globals.setOptionValue("loginPositionX", 5);
        Globals.save(null);
        // The forced remoteUser is added and the forced remotePort "0" removes the old 8061 line.
        // The forced lastPassword and section rows are not written, nor is the unforced
        // loginPositionX. Work's section is kept.
        assertEquals(Arrays.asList("[Default:Startup]", "remoteHost=old", "remoteUser=bob",
                "[Work:Startup]", "remoteHost=work"), lines(file));

        Globals.setOptionValue("remoteUser", (String) null);
        Globals.setOptionValue("loginPositionX", (String) null);
        Globals.setIniFile(file.getPath(), null);
        assertEquals("bob", Globals.getOptionValueString("remoteUser"));
        assertEquals("old", Globals.getOptionValueString("remoteHost"));
        assertEquals(0, Globals.getOptionValueInteger("remotePort"));
        // loginPositionX was never saved, so after reloading it reads its default 300.
        assertEquals(300, Globals.getOptionValueInteger("loginPositionX"));
    }

    @Test
    public void withoutAFileOnlyForcedRowsAreWrittenToTheDefaultFile() throws IOException {
        Globals.setIniFile(null, null);
        File file = new File(Globals.getIniFile());
        // A null file name falls back to preferences.ini under the client home.
        assertEquals(new File(Globals.getClientUserHome(), "preferences.ini"), file);
        Globals.setOptionValue("remoteHost", "srv", true);
        Globals.setOptionValue("remoteUser", "bob");
        Globals.save("Work", true);
        // Only the forced remoteHost is written, and it goes under the Work profile.
        assertEquals(Arrays.asList("[Work:Startup]", "remoteHost=srv"), lines(file));
        assertTrue(file.getPath().startsWith(home.getPath()));
    }

}
