/*
 * Shows the visible options of one section, or of all sections, in a three-column table and lets
 * the user edit the Value column. The constructor snapshots each row's current value into
 * oldValues and a working copy, values. Edits go only into the copy. OK compares the two arrays
 * row by row and writes back just the rows that differ, forcing them so they are saved.
 */
package doc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Window that edits the preferences: one row per visible option with its tag, value and
 * description. It is not modal. OK sets the changed values and, when asked for, saves them;
 * Cancel or closing the window changes nothing.
 */
public class PropertySheet extends JFrame {

    private static final String[] COLUMNS = {"Option", "Value", "Description"};

    /**
     * Table row to option index, as returned by Globals.getOptionMapping; every per-row lookup
     * goes through it.
     */
    private final int[] mapping;
    private final Object[] oldValues;
    private final Object[] values;
    private final boolean saveOnOk;

    final JTable table;
    final JButton ok = new JButton("OK");
    final JButton cancel = new JButton("Cancel");

    /**
     * Builds the window and shows it.
     *
     * @param saveOnOk save the profile when OK is pressed
     * @param section section to show, or null for all
     */
    public PropertySheet(boolean saveOnOk, String section) {
        super("Preferences");
        this.saveOnOk = saveOnOk;
        int[] rows = Globals.getOptionMapping(section);
        // The mapping can be null, for example for a hidden section, and that becomes an empty
        // table rather than a NullPointerException.
        mapping = rows == null ? new int[0] : rows;
        oldValues = new Object[mapping.length];
        for (int row = 0; row < mapping.length; row++) {
            String tag = Globals.getOptionTag(mapping[row]);
            if (isListRow(mapping[row])) {
                // List rows hold the list entry's name, not its index. For example
                // debugNotifyLevel holds severityText[6], so the combo editor and the comparison
                // in applyChanges both work on names.
                oldValues[row] = Globals.getRawOptionValueListString(tag, true);
            } else if (Globals.getOptionDataType(mapping[row]) == Boolean.class) {
                // Boolean.valueOf yields FALSE for null or anything but a case-insensitive "true",
                // so Boolean rows always start with a Boolean object that the checkbox renderer
                // can show.
                oldValues[row] = Boolean.valueOf(Globals.getRawOptionValueString(tag, true));
            } else {
                oldValues[row] = Globals.getRawOptionValueString(tag, true);
            }
            // Replacing null with "" keeps every oldValues entry non-null, so
            // values[row].equals(...) in applyChanges cannot throw for an unedited row.
            if (oldValues[row] == null) oldValues[row] = "";
        }
        // A separate array is required: edits land in values while oldValues keeps the snapshot
        // that applyChanges compares against. Replacing elements never touches the shared objects.
        values = oldValues.clone();

        table = new JTable(new AbstractTableModel() {
            public int getRowCount() {
                return mapping.length;
            }

            public int getColumnCount() {
                return COLUMNS.length;
            }

            public String getColumnName(int column) {
                return COLUMNS[column];
            }

            public Object getValueAt(int row, int column) {
                if (column == 0) return Globals.getOptionTag(mapping[row]);
                if (column == 1) return values[row];
                return Globals.getOptionDescription(mapping[row]);
            }

            public boolean isCellEditable(int row, int column) {
                // Section rows (tags such as "[SSL]") and options that Globals reports as not
                // editable, for example while connected, stay read-only.
                return column == 1 && !isSectionRow(row) && Globals.getOptionEditable(mapping[row]);
            }

            public void setValueAt(Object value, int row, int column) {
                values[row] = value;
            }
        }) {
            // Boolean rows get the checkbox editor. Rows whose data list is a String[] get a combo
            // box of those names. All other rows use the default text editor.
            public TableCellEditor getCellEditor(int row, int column) {
                if (column == 1) {
                    Object list = Globals.getOptionDataList(mapping[row]);
                    if (Globals.getOptionDataType(mapping[row]) == Boolean.class) {
                        return getDefaultEditor(Boolean.class);
                    } else if (list instanceof String[]) {
                        return new DefaultCellEditor(new JComboBox<>((String[]) list));
                    }
                }
                return super.getCellEditor(row, column);
            }

            public TableCellRenderer getCellRenderer(int row, int column) {
                if (column == 1 && Globals.getOptionDataType(mapping[row]) == Boolean.class) {
                    return getDefaultRenderer(Boolean.class);
                }
                return super.getCellRenderer(row, column);
            }
        };
        table.setPreferredScrollableViewportSize(new Dimension(800, 400));

        ok.addActionListener(e -> applyChanges());
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        // Closing the window only disposes it, which leaves the options exactly as Cancel does.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
        // The constructor shows the window itself, so creating a PropertySheet is enough to open
        // the editor.
        setVisible(true);
    }

    private boolean isSectionRow(int row) {
        return Globals.getOptionTag(mapping[row]).startsWith("[");
    }

    private boolean isListRow(int index) {
        return Globals.getOptionDataType(index) == Integer.class && Globals.getOptionDataList(index) instanceof String[];
    }

    /**
     * Sets every changed value, forced so that it is saved, then saves the profile if asked and
     * closes the window.
     */
    private void applyChanges() {
        // Stops an edit that is still open so its value reaches setValueAt before the loop below
        // reads values; otherwise the last typed value would be lost.
        if (table.isEditing()) table.getCellEditor().stopCellEditing();
        for (int row = 0; row < mapping.length; row++) {
            if (values[row].equals(oldValues[row])) continue;
            String tag = Globals.getOptionTag(mapping[row]);
            if (isListRow(mapping[row])) {
                // setOptionListValue turns the chosen name back into its index, for example
                // severityText[4] is stored as 4.
                Globals.setOptionListValue(tag, values[row].toString(), true);
            } else if (values[row] instanceof Boolean) {
                Globals.setOptionValue(tag, ((Boolean) values[row]).booleanValue(), true);
            } else {
                // Passing true forces the row so that save writes it.
                Globals.setOptionValue(tag, values[row].toString(), true);
            }
        }
        // Cached expansions such as windowTitle would otherwise keep showing values from before
        // the change.
        Globals.resetExpandedCache();
        if (saveOnOk) {
            // Saves under the profile named by the profileName option.
            Globals.save(Globals.getOptionValueString("profileName"));
        }
        dispose();
    }

}
