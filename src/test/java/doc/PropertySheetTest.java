/*
 * Tests drive the options editor window through its own cell editors and check where each edit
 * lands: on OK the values go into Globals and into the ini file, under the profile section that
 * was loaded. The no-save launch applies edits but writes no file, Cancel discards them, and some
 * rows lock while a connection is open. Each test first points Globals at prefs.ini under home,
 * and afterwards disposes every sheet. The helpers work on the event thread: sheet() finds the
 * open window, edit() changes one row, and press() closes it.
 */
package doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import debug.AppxDebug;
import view.CharView;

public class PropertySheetTest extends GlobalsTestBase {

    private File file;

    @Before
    public void loadProfile() {
        file = new File(home, "prefs.ini");
        // The profile argument is null here, unlike the profile test, which reloads with "Work".
        Globals.setIniFile(file.getPath(), null);
    }

    @After
    public void closeSheets() {
        // Dispose every sheet so the next test's sheet() cannot pick up a window left over from
        // this one.
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof PropertySheet) frame.dispose();
        }
    }

    /** The sheet that the last launch opened. */
    private static PropertySheet sheet() {
        PropertySheet result = null;
        for (Frame frame : Frame.getFrames()) {
            // Disposed frames can still be listed by getFrames, so only a showing sheet counts; if
            // several show, the last one in array order wins.
            if (frame instanceof PropertySheet && frame.isShowing()) result = (PropertySheet) frame;
        }
        assertTrue(result != null);
        return result;
    }

    /**
     * Matches the tag against column 0 and returns the first equal row; if none matches, the
     * AssertionError names the missing tag.
     */
    private static int rowOf(JTable table, String tag) {
        for (int row = 0; row < table.getRowCount(); row++) {
            if (table.getValueAt(row, 0).equals(tag)) return row;
        }
        throw new AssertionError("no row " + tag);
    }

    /** Edits a value through the row's own editor, as a person would. */
    private static void edit(PropertySheet sheet, String tag, Object value) throws Exception {
        // invokeAndWait blocks until the edit has run on the event thread, so the next step sees
        // the committed value; assertion failures come back wrapped in InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> {
            JTable table = sheet.table;
            // editCellAt returns false for a locked row, so editing a read-only value fails here
            // rather than silently doing nothing.
            assertTrue(table.editCellAt(rowOf(table, tag), 1));
            Component editor = table.getEditorComponent();
            // Booleans go to a check box and combo editors are chosen by component type; any other
            // value must be a String for the text field.
            if (value instanceof Boolean) {
                ((JCheckBox) editor).setSelected((Boolean) value);
            } else if (editor instanceof JComboBox) {
                ((JComboBox<?>) editor).setSelectedItem(value);
            } else {
                ((JTextField) editor).setText((String) value);
            }
            // Stopping the editor commits its value to the table; editing may already have ended
            // after a selection, hence the check.
            if (table.isEditing()) table.getCellEditor().stopCellEditing();
        });
    }

    private static void press(PropertySheet sheet, boolean ok) throws Exception {
        SwingUtilities.invokeAndWait(() -> (ok ? sheet.ok : sheet.cancel).doClick());
        // Both OK and Cancel must dispose the window.
        assertFalse(sheet.isDisplayable());
    }

    @Test
    public void okSetsTheChangedRowsAndSavesThem() throws Exception {
        Globals.launchEditor();
        PropertySheet sheet = sheet();
        edit(sheet, "autoTabOut", Boolean.FALSE);
        // The log level is chosen by its display text, severityText[3], and read back as the
        // integer 3.
        edit(sheet, "debugLogLevel", AppxDebug.severityText[3]);
        edit(sheet, "toolbarIconSize", "Large");
        edit(sheet, "remoteHost", "srv");
        press(sheet, true);

        assertFalse(Globals.getOptionValueBoolean("autoTabOut"));
        assertEquals(3, Globals.getOptionValueInteger("debugLogLevel"));
        assertEquals("Large", Globals.getOptionValueString("toolbarIconSize"));
        assertEquals("srv", Globals.getOptionValueString("remoteHost"));
        assertTrue(Globals.getOptionForceSave(indexOf("remoteHost")));
        List<String> lines = Files.readAllLines(file.toPath());
        assertTrue(lines.contains("autoTabOut=false"));
        assertTrue(lines.contains("debugLogLevel=3"));
        assertTrue(lines.contains("toolbarIconSize=Large"));
        assertTrue(lines.contains("remoteHost=srv"));
        // The unchanged remotePort row must not be written out as remotePort=0.
        assertFalse(lines.contains("remotePort=0"));
    }

    @Test
    public void okSavesIntoTheProfileThatWasLoaded() throws Exception {
        // Seeds a Work profile section holding one existing key before that profile is loaded.
        Files.write(file.toPath(), List.of("[Work:Startup]", "remoteHost=beta"));
        Globals.setIniFile(file.getPath(), "Work");
        Globals.launchEditor();
        PropertySheet sheet = sheet();
        edit(sheet, "initialFontSize", "22");
        press(sheet, true);

        INIFile saved = new INIFile();
        assertTrue(saved.setIniFileName(file.getPath()));
        assertEquals("22", saved.getIniString("Work:Startup", "initialFontSize", null));
        assertEquals("beta", saved.getIniString("Work:Startup", "remoteHost", null));
        // Only the edited key is added: the existing remoteHost stays, no profileName key appears,
        // and the Default section gets nothing.
        assertNull(saved.getIniString("Work:Startup", "profileName", null));
        assertNull(saved.getIniString("Default:Startup", "initialFontSize", null));
    }

    @Test
    public void withoutSaveOkSetsTheSectionsValuesAndWritesNothing() throws Exception {
        Globals.setOptionValue("remotePort", 8061);
        Globals.launchEditorNoSave("Startup");
        PropertySheet sheet = sheet();
        assertEquals(Globals.getOptionCount("Startup"), sheet.table.getRowCount());
        // Row 0 is a read-only "[Startup]" heading; the row count still equals the section's
        // option count.
        assertEquals("[Startup]", sheet.table.getValueAt(0, 0));
        assertFalse(sheet.table.isCellEditable(0, 1));
        edit(sheet, "remoteHost", "$(user.name)");
        edit(sheet, "remotePort", "");
        press(sheet, true);

        assertEquals("$(user.name)", Globals.getRawOptionValueString("remoteHost", true));
        // Clearing the port text turns the 8061 set above into 0, and the $(user.name) text is
        // kept unexpanded in the raw value.
        assertEquals(0, Globals.getOptionValueInteger("remotePort"));
        assertFalse(file.exists());
    }

    @Test
    public void cancelChangesNothing() throws Exception {
        Globals.launchEditorNoSave();
        PropertySheet sheet = sheet();
        edit(sheet, "remoteHost", "srv");
        press(sheet, false);
        assertNull(Globals.getOptionValue("remoteHost"));
    }

    @Test
    public void rowsNotEditableAtRuntimeAreLockedWhileConnected() throws Exception {
        // A loopback listener on a free port (0) lets the client socket connect locally, so
        // CharView can be built on a live connection; try-with-resources closes both sockets.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
            new CharView(socket);
            Globals.launchEditorNoSave();
            JTable table = sheet().table;
            assertFalse(table.isCellEditable(rowOf(table, "remoteHost"), 1));
            assertTrue(table.isCellEditable(rowOf(table, "autoTabOut"), 1));
        }
    }

}
