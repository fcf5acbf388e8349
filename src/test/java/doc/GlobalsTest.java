/*
 * Tests for the static option table in Globals. They cover typed getters and setters with
 * conversion between types, clearing back to defaults, list options stored by index, $(...)
 * expansion and its cache, path options that create folders, the per-section table description,
 * locking while connected, the debug mask, toolbar sizes, quote parsing, launching a new instance
 * and small helpers. Every test relies on GlobalsTestBase to start and end with all options unset.
 */
package doc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;

import debug.AppxDebug;
import view.CharView;

public class GlobalsTest extends GlobalsTestBase {

    @Test
    public void typedGettersFallBackToTheDefaultAndConvertBetweenTypes() {
        // With nothing set, the typed getter returns the row's default, 14.
        assertEquals(14, Globals.getOptionValueInteger("initialFontSize"));
        assertEquals(2.625f, Globals.getOptionValueFloat("screenAspect"), 0f);
        // A float default of 2.625 read as an integer truncates to 2. At 443 a true boolean read
        // as a float gives 1.
        assertEquals(2, Globals.getOptionValueInteger("screenAspect"));
        assertTrue(Globals.getOptionValueBoolean("autoTabOut"));
        assertEquals(1f, Globals.getOptionValueFloat("autoTabOut"), 0f);
        assertEquals("Medium", Globals.getOptionValueString("toolbarIconSize"));
        // getOptionValue returns only what was set, so an unset row gives null while
        // getOptionValueString still returns the default "Medium".
        assertNull(Globals.getOptionValue("toolbarIconSize"));
        // With false the raw getter gives null for an unset row. With true at 447 it falls back to
        // the default list name, severityText[6].
        assertNull(Globals.getRawOptionValueString("toolbarIconSize", false));
        assertEquals(AppxDebug.severityText[6], Globals.getRawOptionValueListString("debugNotifyLevel", true));
        assertEquals(AppxDebug.severityText[0], Globals.getOptionValueListString("debugLogLevel", true, false));

        Globals.setOptionValue("remoteHost", "12");
        assertEquals(12, Globals.getOptionValueInteger("remoteHost"));
        Globals.setOptionValue("remoteHost", "TRUE");
        assertTrue(Globals.getOptionValueBoolean("remoteHost"));
        Globals.setOptionValue("remoteHost", "1.5");
        // "1.5" is not an integer, so the integer getter gives 0 while the float getter parses it
        // as 1.5.
        assertEquals(0, Globals.getOptionValueInteger("remoteHost"));
        assertEquals(1.5f, Globals.getOptionValueFloat("remoteHost"), 0f);
    }

    @Test
    public void expandedValuesStayCachedUntilTheCacheIsReset() {
        Globals.setOptionValue("remoteHost", "first");
        // The first read expands windowTitle with host "first" and the unset port 0, and caches
        // the result. Changing remoteHost at 463 still returns the cached "first" text.
        assertEquals("APPX - first:0", Globals.getOptionValueString("windowTitle"));
        Globals.setOptionValue("remoteHost", "second");
        assertEquals("APPX - first:0", Globals.getOptionValueString("windowTitle"));
        // This three-argument call returns a fresh expansion, although the cache still holds the
        // old one until resetExpandedCache at 466.
        assertEquals("APPX - second:0", Globals.getOptionValueString("windowTitle", true, false));
        Globals.resetExpandedCache();
        assertEquals("APPX - second:0", Globals.getOptionValueString("windowTitle"));
        // Rows without the expand column keep their tokens.
        Globals.setOptionValue("remoteUser", "$(host)");
        assertEquals("$(host)", Globals.getOptionValueString("remoteUser"));
    }

    @Test
    public void settersConvertToTheRowTypeAndMarkForcedRowsForSaving() {
        Globals.setOptionValue("remotePort", 8061);
        assertEquals(8061, Globals.getOptionValueInteger("remotePort"));
        Globals.setOptionValue("remotePort", 2.9f);
        // A float stored into an integer row truncates, so 2.9 becomes 2.
        assertEquals(2, Globals.getOptionValueInteger("remotePort"));
        Globals.setOptionValue("screenAspect", true);
        assertEquals(1f, Globals.getOptionValueFloat("screenAspect"), 0f);
        // A non-zero integer stored into a boolean row reads true. At 483 "yes" reads false.
        Globals.setOptionValue("autoTabOut", -1);
        assertTrue(Globals.getOptionValueBoolean("autoTabOut"));
        Globals.setOptionValue("autoTabOut", "yes");
        assertFalse(Globals.getOptionValueBoolean("autoTabOut"));
        Globals.setOptionValue("remoteHost", false);
        assertEquals("false", Globals.getOptionValueString("remoteHost"));

        int host = indexOf("remoteHost");
        // The third argument true sets the force-save flag, and a later plain set at 491 clears it
        // again.
        Globals.setOptionValue("remoteHost", "srv", true);
        assertTrue(Globals.getOptionForceSave(host));
        Globals.setOptionValue("remoteHost", "srv2");
        assertFalse(Globals.getOptionForceSave(host));
        Globals.setOptionValue("guiInterface", false);
        // guiInterface becomes forced even without the flag, as this assertion checks.
        assertTrue(Globals.getOptionForceSave(indexOf("guiInterface")));
    }

    @Test
    public void anUnparsableNumberIsLoggedAndTheOldValueKept() {
        Globals.setOptionValue("remotePort", "8062");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is redirected to capture the failure message. The finally block restores it
        // so later tests print normally.
        System.setErr(new PrintStream(log, true));
        try {
            Globals.setOptionValue("remotePort", "abc");
            Globals.setOptionValue("screenAspect", "wide");
        } finally {
            System.setErr(err);
        }
        // The unparsable "abc" leaves 8062 in place, and "wide" at 510 leaves screenAspect at its
        // default 2.625.
        assertEquals(8062, Globals.getOptionValueInteger("remotePort"));
        assertEquals(2.625f, Globals.getOptionValueFloat("screenAspect"), 0f);
        assertTrue(log.toString().contains("Globals.setOptionValue() failed"));
    }

    @Test
    public void nullOrEmptyClearsBackToTheDefault() {
        Globals.setOptionValue("remotePort", "8062");
        // An empty string unsets the row, so getOptionValue gives null and the integer getter
        // falls back to 0.
        Globals.setOptionValue("remotePort", "");
        assertNull(Globals.getOptionValue("remotePort"));
        assertEquals(0, Globals.getOptionValueInteger("remotePort"));
        Globals.setOptionListValue("debugLogLevel", AppxDebug.severityText[4], false);
        Globals.setOptionListValue("debugLogLevel", null, false);
        assertEquals(0, Globals.getOptionValueInteger("debugLogLevel"));
    }

    @Test
    public void listValuesAreStoredAsTheirIndexAndOldValuesRestore() {
        Globals.setOptionListValue("debugLogLevel", AppxDebug.severityText[4], true);
        assertEquals(4, Globals.getOptionValueInteger("debugLogLevel"));
        assertEquals(AppxDebug.severityText[4], Globals.getOptionValueListString("debugLogLevel", true, true));
        // A name that is not in the list leaves the stored index at 4.
        Globals.setOptionListValue("debugLogLevel", "not a level", true);
        assertEquals(4, Globals.getOptionValueInteger("debugLogLevel"));
        // toolbarIconSize is a list row that is not an integer row, so it keeps the name itself.
        Globals.setOptionListValue("toolbarIconSize", "Large", false);
        assertEquals("Large", Globals.getOptionValueString("toolbarIconSize"));

        Globals.setOptionOldValue("embedApplet", null);
        assertTrue(Globals.getOptionValueBoolean("embedApplet"));
        Globals.setOptionOldValue("remotePort", "77");
        // setOptionOldValue sets the value without forcing it, as the check at 539 shows.
        assertEquals(77, Globals.getOptionValueInteger("remotePort"));
        assertFalse(Globals.getOptionForceSave(indexOf("remotePort")));
    }

    @Test
    public void expandReplacesShortNamesOptionsPropertiesAndSlashes() {
        Globals.setOptionValue("remoteHost", "srv");
        Globals.setOptionValue("remotePort", 8060);
        // Short names are matched without regard to case: $(HOST) and $(port) expand to remoteHost
        // and remotePort.
        assertEquals("srv:8060", Globals.expandAppxString("$(HOST):$(port)", false));
        // With true the backslash becomes "/", and $(user.name) is filled from the system
        // property.
        assertEquals("default/" + System.getProperty("user.name"),
                Globals.expandAppxString("$(themeName)\\$(user.name)", true));
        // $(now) expands to 16 digits and $(rndByte) at 550 to three digits.
        assertTrue(Globals.expandAppxString("$(now)", false).matches("\\d{16}"));
        assertTrue(Globals.expandAppxString("$(rndByte)", false).matches("\\d{3}"));
        assertNull(Globals.expandAppxString(null, false));
        assertEquals("plain", Globals.expandAppxString("plain", false));

        Globals.setOptionValue("windowTitle", "$(themeName) on $(host)");
        assertEquals("default on srv", Globals.getOptionValueString("windowTitle"));

        Globals.setOptionValue("lastTab", "Local");
        // With lastTab set to "Local", $(host) expands to localhost instead of remoteHost.
        assertEquals("localhost:8060", Globals.expandAppxString("$(host):$(port)", false));
    }

    @Test
    public void pathRowsExpandAndCreateTheirFolders() {
        Globals.setOptionValue("remoteHost", "srv");
        Globals.setOptionValue("remotePort", 8060);
        String sep = File.separator;
        String cache = Globals.getOptionValueString("cachePath");
        // cachePath expands under userHome, for example home/.appx/cache/srv/8060, and reading it
        // creates that folder.
        assertEquals(home.getPath() + sep + ".appx" + sep + "cache" + sep + "srv" + sep + "8060", cache);
        assertTrue(new File(cache).isDirectory());
        assertTrue(new File(Globals.getOptionValueString("tokenCachePath")).isDirectory());
        assertEquals(home.getPath() + sep + ".appx", Globals.getClientUserHome());
    }

    @Test
    public void theTableIsDescribedBySectionWithHiddenRowsOnlyWhenAsked() {
        int[] ssl = Globals.getOptionMapping("SSL");
        // The six SSL entries include the "[SSL]" section row at the first position.
        assertEquals(6, ssl.length);
        assertEquals(6, Globals.getOptionCount("SSL"));
        assertEquals("[SSL]", Globals.getOptionTag(ssl[0]));
        assertEquals("SSLMode", Globals.getOptionTag(ssl[1]));
        assertEquals("SSL", Globals.getOptionSection(ssl[1]));
        assertSame(String.class, Globals.getOptionDataType(ssl[1]));
        assertEquals("optional", Globals.getOptionDefaultValueString("SSLMode"));
        assertEquals(AppxDebug.severityText[6], Globals.getOptionDefaultValueListString(indexOf("debugNotifyLevel")));
        assertEquals("host", Globals.getOptionOldTag(indexOf("remoteHost")));
        assertTrue(Globals.getOptionCount() < Globals.getCompleteOptionCount());

        // A hidden section maps to null until showExperimental is set at 591.
        assertNull(Globals.getOptionMapping("Experimental"));
        for (int i : Globals.getOptionMapping()) {
            assertFalse(Globals.getOptionHidden(i));
        }
        Globals.setOptionValue("showExperimental", true);
        assertEquals(Globals.getOptionCount("Experimental"), Globals.getOptionMapping("Experimental").length);
        assertTrue(Globals.getOptionCount("Experimental") > 0);
        for (int i : Globals.getOptionMapping("LastLogin")) {
            // lastPassword never appears in the LastLogin mapping, even when hidden rows are
            // shown.
            assertFalse("lastPassword".equals(Globals.getOptionTag(i)));
        }
    }

    @Test
    public void rowsNotEditableAtRuntimeAreLockedWhileConnected() throws Exception {
        // Port 0 picks a free port, with a backlog of 1, on loopback. The client socket connects
        // to it so that CharView reports a live connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
            // The constructor makes this view CharView.currentView, and getOptionEditable checks
            // its connection.
            new CharView(socket);
            assertFalse(Globals.getOptionEditable("remoteHost"));
            assertTrue(Globals.getOptionEditable("autoTabOut"));
            assertFalse(Globals.getOptionEditable("noSuchOption"));
            socket.close();
            // After the socket closes, remoteHost becomes editable again.
            assertTrue(Globals.getOptionEditable("remoteHost"));
        }
    }

    @Test
    public void theDebugMaskIsRebuiltFromTheLogOptions() {
        Globals.setOptionValue("logServerRequests", true);
        Globals.setOptionValue("logBitsSent", true);
        Globals.setOptionValue("logConsoleToFile", false);
        Globals.updateDebugMask();
        // 66 is 64 + 2. Turning logBitsSent off leaves 2 at 621, so logServerRequests contributes
        // 2 and logBitsSent 64.
        assertEquals(66, AppxDebug.debugMask);
        Globals.setOptionValue("logBitsSent", false);
        Globals.updateDebugMask();
        assertEquals(2, AppxDebug.debugMask);
    }

    @Test
    public void toolbarHeightsFollowStyleAndIconSize() {
        // Defaults give a 24-pixel icon and a 24-pixel content height.
        assertEquals(24, Globals.getToolbarIconHeight());
        assertEquals(24, Globals.getToolbarContentHeight());
        Globals.setOptionValue("toolbarStyle", "Both");
        Globals.setOptionValue("toolbarIconSize", "large");
        assertEquals(32, Globals.getToolbarIconHeight());
        // With "Both" and "large" (the case does not matter), the icon is 32 and the content is
        // 48, which is 32 plus 16 for the text.
        assertEquals(48, Globals.getToolbarContentHeight());
        Globals.setOptionValue("toolbarIconSize", "Huge");
        // The unknown size "Huge" falls back to 24. The "Text" style at 634 gives no icon and a
        // 16-pixel content height.
        assertEquals(24, Globals.getToolbarIconHeight());
        Globals.setOptionValue("toolbarStyle", "Text");
        assertEquals(0, Globals.getToolbarIconHeight());
        assertEquals(16, Globals.getToolbarContentHeight());
    }

    @Test
    public void quotedStringsAreSplitAndUnquoted() {
        // Tokens keep their quotes, and runs of spaces separate them.
        assertArrayEquals(new String[] {"a", "\"b c\"", "'d'"}, Globals.parseQuotedStrings("  a \"b c\"   'd' "));
        assertEquals(3, Globals.countQuotedStrings("a \"b c\" 'd'"));
        assertEquals("'it\"s'", Globals.parseFirstQuotedString("'it\"s' x"));
        // An unclosed quote takes the rest of the string.
        assertEquals("\"open end", Globals.parseFirstQuotedString("\"open end"));
        assertNull(Globals.parseQuotedStrings("   "));
        assertEquals(0, Globals.countQuotedStrings(null));
        assertEquals("b c", Globals.stripQuotesFromString("\"b c\""));
        // Quotes are stripped only when both ends match and there are at least two characters, so
        // "'abc\"" and "'" come back unchanged.
        assertEquals("'abc\"", Globals.stripQuotesFromString("'abc\""));
        assertEquals("'", Globals.stripQuotesFromString("'"));
        // stripAllQuotesFromString removes every quote character, inside the text as well.
        assertEquals("its", Globals.stripAllQuotesFromString("\"it's\""));
    }

    @Test
    public void newInstanceAddsTheLastRemoteLoginSwitchesNotGiven() throws Exception {
        Globals.setArgs(new String[] {"-remoteUser=bob", "-remotePort=9000"});
        Globals.setOptionValue("lastTab", "remote");
        Globals.setOptionValue("lastHost", "srv");
        Globals.setOptionValue("lastUser", "alice");
        Globals.setOptionValue("lastPassword", "pw");
        // The given switches come first. -remoteUser is not added because it was given, and the
        // other last-login values follow as -connectMode, -remoteHost and -remotePassword.
        assertEquals(Arrays.asList("-remoteUser=bob", "-remotePort=9000", "-connectMode=remote", "-remoteHost=srv",
                "-remotePassword=pw"), launch());
    }

    @Test
    public void newInstanceAddsTheLocalEngineSwitches() throws Exception {
        Globals.setArgs(new String[] {"-connectMode=both"});
        Globals.setOptionValue("lastTab", "Local");
        Globals.setOptionValue("lastPath", "/opt/engine");
        assertEquals(Arrays.asList("-connectMode=both", "-enginePath=/opt/engine"), launch());
    }

    /**
     * Starts a new instance through a script, in a folder with a space in its name, that writes
     * its arguments to a file, and reads them back.
     */
    private List<String> launch() throws Exception {
        // The space in the folder name checks that a launch path with spaces reaches the script
        // intact.
        File script = new File(tmp.newFolder("launch dir"), "launch.sh");
        // The script writes to a temporary file and then renames it, so the .args file appears
        // only when it is complete.
        Files.writeString(script.toPath(), "#!/bin/sh\nprintf '%s\\n' \"$@\" > \"$0.tmp\" && mv \"$0.tmp\" \"$0.args\"\n");
        assertTrue(script.setExecutable(true));
        File out = new File(script.getPath() + ".args");
        Globals.setLaunchName(script.getPath());
        Globals.newInstance();
        // Polls every 100 ms, up to 10 seconds in all, because newInstance does not wait for the
        // process.
        for (int i = 0; i < 100 && !out.exists(); i++) {
            Thread.sleep(100);
        }
        return Files.readAllLines(out.toPath());
    }

    @Test
    public void aDisplayNumberOutOfRangeFallsBackToTheFirstScreen() {
        Globals.setOptionValue("displayNumber", "99");
        assertSame(GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[0].getDefaultConfiguration(),
                Globals.getGraphicsConfiguration());
        // An out-of-range displayNumber of 99 falls back to the first screen, and the option is
        // reset to 1.
        assertEquals(1, Globals.getOptionValueInteger("displayNumber"));
        assertTrue(Arrays.asList(Globals.getFontList()).contains(Globals.getOptionValueString("baseFontName")));
    }

    @Test
    public void editInsetsComeFromTheOptionsAndAreKeptUntilReset() {
        assertEquals(new Insets(0, 1, 0, 0), Globals.getDefaultEditInsets());
        Globals.setOptionValue("editInsetTop", 5);
        // The insets are cached, so editInsetTop 5 shows up only after reset at 703.
        assertEquals(new Insets(0, 1, 0, 0), Globals.getDefaultEditInsets());
        Globals.reset();
        assertEquals(new Insets(5, 1, 0, 0), Globals.getDefaultEditInsets());
    }

    @Test
    public void smallHelpers() {
        assertTrue(Globals.now(null).matches("\\d{16}"));
        assertTrue(Globals.now("yyyy-MM-dd").matches("\\d{4}-\\d\\d-\\d\\d"));
        // The match ignores case and only the first occurrence is replaced: "$(HOST)" becomes x
        // and the later "$(host)" stays. A null replacement at 712 removes the match.
        assertEquals("Axb$(host)", Globals.replace("A$(HOST)b$(host)", "$(host)", "x"));
        assertEquals("Ab", Globals.replace("A$(host)b", "$(host)", null));
        // 200 draws check that rndByte stays within 0 to 127.
        for (int i = 0; i < 200; i++) {
            int b = Globals.rndByte();
            assertTrue(b >= 0 && b <= 127);
        }
        assertTrue(Globals.rndByteString().matches("\\d{3}"));
        // These checks pin isISOControl's answers: true for '\n' and '(' but false for space and
        // ')'.
        assertTrue(Globals.isISOControl('\n'));
        assertTrue(Globals.isISOControl('('));
        assertFalse(Globals.isISOControl(' '));
        assertFalse(Globals.isISOControl(')'));
        assertEquals(System.getProperty("os.name").contains("Windows"), Globals.isWindowsOS());

        Hashtable<String, String> constants = new Hashtable<>();
        constants.put("version", "1");
        Globals.getCurrentGlobals().setServerConstants(constants);
        // The constants are held by reference and cleared by reset.
        assertSame(constants, Globals.getCurrentGlobals().getServerConstants());
        Globals.reset();
        assertNull(Globals.getCurrentGlobals().getServerConstants());
    }

}
