package doc;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import view.CharView;

/**
 * Globals keeps its values in a static table that survives reset(): each test starts with every
 * option unset and userHome pointing into a temporary folder, and leaves them unset.
 */
public abstract class GlobalsTestBase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected File home;

    @Before
    public void setUpGlobals() throws IOException {
        Globals.reset();
        clearOptions();
        home = tmp.newFolder("home");
        Globals.setOptionValue("userHome", home.getPath());
    }

    @After
    public void clearGlobals() {
        clearOptions();
        CharView.currentView = null;
        Globals.reset();
    }

    private static void clearOptions() {
        for (int i = 0; i < Globals.getCompleteOptionCount(); i++) {
            Globals.setOptionValue(Globals.getOptionTag(i), (String) null);
        }
        Globals.resetExpandedCache();
    }

    protected static int indexOf(String tag) {
        for (int i = Globals.getCompleteOptionCount() - 1; i >= 0; i--) {
            if (Globals.getOptionTag(i).equals(tag)) return i;
        }
        throw new AssertionError("no option " + tag);
    }

}
