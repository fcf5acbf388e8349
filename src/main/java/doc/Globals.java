/*
 * Keeps the client's settings in one static options table, with one row per INI key, and serves
 * typed reads and writes on it by tag through optionPointers. Each row holds a section, tag,
 * flags, value type, choice list, current value, default, old tag, old value and description.
 * reset() must run before any tag lookup, because it builds optionPointers and the expandedCache
 * array; getCurrentGlobals() and setIniFile() both reach it. String reads fall back to the row
 * default, expand $(token) references through expandAppxString, and keep the result in
 * expandedCache until a setter clears that row's slot. One Globals instance in currentGlobals owns
 * the INIFile: loadFromIniFile copies a profile's keys into the table, and saveToIniFile writes
 * back the rows flagged for saving.
 */
package doc;

import debug.AppxDebug;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.TimeZone;

import view.CharView;

/**
 * Class to implement global properties or provide global methods.
 * All standard Properties may be used unqualified.
 * All APPX INI settings may be loaded, saved, and queried through this class.
 */
public class Globals {

    /**
     * Holds the result of INIFile.setIniFileName in loadFromIniFile. While it is false,
     * saveToIniFile visits every row instead of only the rows with the force-save flag, and hands
     * null to setIniString for the unforced ones.
     */
    private boolean iniFileLoaded = false;

    /**
     * Stored and returned by the two accessors only; no other method here reads or fills it.
     */
    private Hashtable<String, String> serverConstants;

    /**
     * Assigned only in loadFromIniFile, which creates a fresh INIFile each time. saveToIniFile
     * reads and saves through it, so an instance must be loaded before it can be saved.
     */
    private INIFile ini;

    /**
     * INI path chosen through setIniFile. While it is null, getIniFile falls back to
     * preferences.ini under the client user home.
     */
    private String iniFile;

	/**
	 * Constant for when a connection is to Both local and remote engines.
	 */
	public static final String CONNECT_MODE_BOTH = "both";
	
	/**
	 * Constant for when a connection is to a local engine.
	 */
	public static final String CONNECT_MODE_LOCAL = "local";
	
	/**
	 * Constant for when a connection is to a remote engine.
	 */
	public static final String CONNECT_MODE_REMOTE = "remote";
	
    /**
     * Raw APPX date format.
     */
    public static final String DATE_FORMAT_APPX_RAW = "yyyyMMddHHmmssSS";

	/**
	 * Constant for high image scaling quality.
	 */
	public static final String SCALING_QUALITY_HIGH = "high";

	/**
	 * Constant for low image scaling quality.
	 */
	public static final String SCALING_QUALITY_LOW = "low";


    /**
     * No size Insets object.
     */
    public final static Insets zeroInsets = new Insets(0,0,0,0);

    //Settings for the option Table
    private static final int OPTION_SECTION = 0;
    /**
     * Column indexes into each options row. They must match the order in which the row literals
     * are written; for example OPTION_VALUE is 10, so it names the eleventh entry of a row. Adding
     * a column means updating every row and these constants together.
     */
    private static final int OPTION_TAG = 1;
    private static final int OPTION_HIDDEN = 2;
    private static final int OPTION_EDIT_AT_RUNTIME = 3;
    private static final int OPTION_AUTOSAVE = 4;
    /**
     * A per-row flag that each setOptionValue and setOptionListValue call rewrites: TRUE when the
     * caller forces, otherwise a copy of OPTION_AUTOSAVE. saveToIniFile writes a row only when
     * this is TRUE, or when no INI file was loaded.
     */
    private static final int OPTION_FORCESAVE = 5;
    /**
     * When TRUE, getOptionValueString passes the row's text through expandAppxString, so defaults
     * such as "$(userHome)" plus ".appx" resolve to a real path.
     */
    private static final int OPTION_EXPANDSTRING = 6;
    /**
     * When TRUE, string reads hand the resolved path to Secure.createDirs each time the row's text
     * is rebuilt, that is, whenever its expandedCache slot is refilled or the cache is bypassed.
     */
    private static final int OPTION_CREATEDIRS = 7;
    private static final int OPTION_DATATYPE = 8;
    /**
     * Choice array for the row, or null. For Integer rows the stored value is an index into it;
     * for String rows the stored value is the chosen text itself.
     */
    private static final int OPTION_DATALIST = 9;
    /**
     * Current value, null in every row of the table literal. Most readers substitute
     * OPTION_DEFAULT while it is null, and a null or empty string from setOptionValue puts it back
     * to null.
     */
    private static final int OPTION_VALUE = 10;
    private static final int OPTION_DEFAULT = 11;
    /**
     * Alternate key name per row, exposed only through getOptionOldTag; nothing in this class
     * reads it.
     */
    private static final int OPTION_OLD_TAG = 12;
    /**
     * Read only by setOptionOldValue(tag, null), which copies it into OPTION_VALUE. In the table
     * it is null for every row except embedApplet and showDateScans, where it is Boolean.TRUE.
     */
    private static final int OPTION_OLD_VAL = 13;
    private static final int OPTION_DESC = 14;
    /**
     * The single shared instance that owns the INIFile and the ini path; created by reset() and
     * replaced by each later reset() or setIniFile().
     */
    private static Globals currentGlobals;
    /**
     * Joined to getClientUserHome() by getIniFileDefault, giving for example
     * "/home/u/.appx/preferences.ini" on a system whose user.home is /home/u.
     */
    private static final String DEFAULT_INI_FILENAME = "preferences.ini";
	/**
	 * Launch arguments, set through setArgs. newInstance and dumpArgs iterate this array, so it
	 * must be set before newInstance runs.
	 */
	private static String[] args;
	/**
	 * Program path or name that newInstance wraps in double quotes at the front of the relaunch
	 * command.
	 */
	private static String launchName;
    /**
     * Screen devices captured by populateScanLists to build displayList; getGraphicsConfiguration
     * queries its own local array instead.
     */
    private static GraphicsDevice[] gDevs = null;
    /**
     * Insets cache for getDefaultEditInsets; reset() clears it so the next call rereads the
     * editInset options.
     */
    private static Insets defaultEditInsets;

    /**
     * Fills the choice arrays for rows that need runtime lists and copies them into those rows'
     * OPTION_DATALIST column through setOptionList. It looks rows up by tag through
     * optionPointers, so reset() must already have run. launchEditor and launchEditorNoSave call
     * it before opening the property sheet so that list-backed rows show their choices.
     */
    private static final void populateScanLists(){

    	//If the list is already populated don't do it twice
    	if (tileModeList != null) {
    		return;
    	}

    	// Fixed choices for String-typed rows, so the stored value is the text itself;
    	// getToolbarIconHeight, for example, compares the stored "Medium" against these names.
    	iconSizeList = new String[] {"Small", "Medium", "Large"};
    	iconStyleList = new String[] {"Icons", "Text", "Both"};
    	SSLModeList = new String[] {"required", "optional", "disabled"};

    	//make current system lists for startup options
    	fontList = getSystemFontNames();
    	// availableCharsets() is a sorted map, so encodingList comes out in canonical-name order;
    	// the characterEncoding default "windows-1252" is only a string and need not appear in the
    	// list.
    	encodingList = getEncodingList();
    	
        // Queries the current screens each time this method gets past its guard, so the list
        // matches the displays attached at that moment.
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        gDevs = ge.getScreenDevices();
        
        // Labels are one-based text, so two screens give {"1", "2"}. The displayNumber row is
        // String-typed with default "1", and getGraphicsConfiguration parses it back and subtracts
        // one to pick the device. The calls below then install each array in its row;
        // setOptionList ignores a tag that has no row.
        displayList = new String[gDevs.length];
        for (int i=0; i<gDevs.length;i++) {
        	displayList[i] = "" + (i+1);
        }
        
        //Use the lists that were just created
        setOptionList("baseTilingMode", tileModeList);
        setOptionList("toolbarIconSize",iconSizeList);
        setOptionList("toolbarStyle",iconStyleList);
        setOptionList("baseFontName",fontList);
        setOptionList("characterEncoding",encodingList);
        setOptionList("displayNumber",displayList);
        setOptionList("SSLMode",SSLModeList);

    }
    
    /**
     * Copies the charset names out of the map's key set into an array of exactly map.size()
     * entries, preserving the map's sorted order.
     */
    private static final String[] getEncodingList() {
    	
        Map<String, Charset> map = Charset.availableCharsets();
        Iterator<String> it = map.keySet().iterator();
            
        String[] result = new String[map.size()];
        
        int counter=0;
        while (it.hasNext()) {
        	result[counter++] = it.next();
        }
        return result;
    }

    /**
     * Returns a fresh query of installed font family names; getFontList exposes the same query
     * publicly.
     */
    private static final String[] getSystemFontNames() {

        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        return ge.getAvailableFontFamilyNames();

    }

    /**
     * Rebuilds AppxDebug.debugMask from the LogOptions rows, with each option adding its own power
     * of two so the mask works as a bit set. Starting from zero means an option that was switched
     * off drops its bit. With the table defaults only logConsoleToFile is TRUE, so the mask
     * becomes 1024; enabling logServerRequests and logBitsSent as well gives 1024 + 2 + 64 = 1090.
     */
    public static final void updateDebugMask() {
    	AppxDebug.debugMask = 0;
    	if (getOptionValueBoolean("logClassCreation")) AppxDebug.debugMask=AppxDebug.debugMask+1;
    	if (getOptionValueBoolean("logServerRequests")) AppxDebug.debugMask=AppxDebug.debugMask+2;
    	if (getOptionValueBoolean("logObjectEvents")) AppxDebug.debugMask=AppxDebug.debugMask+4;
    	if (getOptionValueBoolean("logTokenScanList")) AppxDebug.debugMask=AppxDebug.debugMask+8;
    	if (getOptionValueBoolean("logGetFileList")) AppxDebug.debugMask=AppxDebug.debugMask+16;
    	if (getOptionValueBoolean("logGetFieldList")) AppxDebug.debugMask=AppxDebug.debugMask+32;
    	if (getOptionValueBoolean("logBitsSent")) AppxDebug.debugMask=AppxDebug.debugMask+64;
    	if (getOptionValueBoolean("logBitsRecv")) AppxDebug.debugMask=AppxDebug.debugMask+128;
    	if (getOptionValueBoolean("logKeyboardEvents")) AppxDebug.debugMask=AppxDebug.debugMask+256;
    	if (getOptionValueBoolean("logTopBoxTitle")) AppxDebug.debugMask=AppxDebug.debugMask+512;
    	if (getOptionValueBoolean("logConsoleToFile")) AppxDebug.debugMask=AppxDebug.debugMask+1024;
    	if (getOptionValueBoolean("logKeyboardEventStack")) AppxDebug.debugMask=AppxDebug.debugMask+2048;
    	if (getOptionValueBoolean("logRawWidgetData")) AppxDebug.debugMask=AppxDebug.debugMask+4096;
    	if (getOptionValueBoolean("logRawEventData")) AppxDebug.debugMask=AppxDebug.debugMask+8192;
    	if (getOptionValueBoolean("logFileTransfers")) AppxDebug.debugMask=AppxDebug.debugMask+16384;

    }
    
    /**
     * The options rows that name these arrays copy the field value at the moment the table is
     * built, which is null, so assigning a field later does not reach the table. populateScanLists
     * must also call setOptionList to place the filled array in the row's OPTION_DATALIST column.
     */
    private static String[] tileModeList = null;
    private static String[] iconSizeList = null;
    private static String[] iconStyleList = null;
    private static String[] fontList = null;
    private static String[] encodingList = null;
    private static String[] displayList = null;
    private static String[] SSLModeList = null;

    //Columns: section, tag, hidden, editAtRuntime, autoSave, forceSave, expandString, createDirs,
    //         dataType, dataList, value, default, oldTag, oldValue, description
    private static Object [][] options =
   {
   		{"Experimental",	"[Experimental]", 				Boolean.TRUE,	Boolean.FALSE,	Boolean.FALSE,	Boolean.FALSE,	Boolean.FALSE,	Boolean.FALSE,	String.class,	null							, null, null				, null		, null 		, ""},
   		{"Experimental",	"alwaysOnTop"					,Boolean.TRUE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.FALSE	, null		, null		,"Window always on top?"},
   		{"Experimental",	"windowOpacity"					,Boolean.TRUE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Integer.class	,null							, null, new Integer(100), null		, null		,"Window opacity (0=transparent, 100=fully opaque)"},
   		{"Experimental",	"borderlessMode"				,Boolean.TRUE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.FALSE	, null		, null 		,"Remove main window border decorations"},
   		{"Experimental",	"inputByteLengthCheck"			,Boolean.TRUE	,Boolean.TRUE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.TRUE	, null		, null 		,"Test raw byte lengths for data entry fields"},
   		{"Experimental",	"cacheHtmlImages"				,Boolean.TRUE	,Boolean.TRUE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.TRUE	, null		, null 		,"Implement HTML image cache"},
   		{"Experimental",	"cacheImagesToMemory"			,Boolean.TRUE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.TRUE	, null		, null 		,"Cache resource images to memory?"},
   		{"Experimental",	"newTypeaheadCode"				,Boolean.TRUE	,Boolean.TRUE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.TRUE	, null		, null 		,"Enable new typeahead test code"},
   		{"Experimental",	"forceAntiAliasing"				,Boolean.TRUE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.FALSE	, null		, null 		,"Force AntiAliasing"},
   		{"Experimental",	"forceWidgetMovable"			,Boolean.TRUE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.FALSE	, null		, null 		,"Force all widgets to be movable"},
   		{"Experimental",	"convertMultiLine"				,Boolean.TRUE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.FALSE	, null		, null 		,"convert Multi-line labels to HTML?"},
   		{"Experimental",	"showTypeaheadLog"				,Boolean.TRUE	,Boolean.TRUE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.FALSE	, null		, null 		,"Log typeahead messages?"},
   		{"Experimental",	"showExperimental"				,Boolean.TRUE	,Boolean.TRUE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.FALSE	, null		, null 		,"Show hidden experimental options?"},
   		{"Experimental",	"cacheImagesInMemory"			,Boolean.TRUE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.TRUE	, null		, null 		,"Cache all resource images in memory?" },
   		{"Experimental",	"mainWindowScrollPane"			,Boolean.TRUE 	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.FALSE , null 		,null 		,"Use a scrollpane for the main display and stop auto-zooming"},
   		{"Experimental",	"resizeMainWindowPane"			,Boolean.TRUE 	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.FALSE	, null 		,null 		,"Dynamically resize the main display scrollpane?"},
   		{"Experimental",	"autoFillMainWindow"			,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.FALSE	, null 		,null 		,"If using a scrollpane, fill extra space with main window BG color"},
   		{"Experimental",	"autoGuiWindowMargins"			,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.TRUE 	, null 		,null 		,"turn on auto-gui window margins"},
   		{"Experimental",	"hideMenuBorder"				,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.FALSE	, null 		,null 		,"hide the border line between the menubar and the toolbar"},
   		{"Experimental",	"addToolbarBorder"				,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.FALSE	, null 		,null 		,"Add a border to the toolbar window"},
   		{"Experimental",	"toolbarBorderRaised"			,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.FALSE	,Boolean.class	,null							, null, Boolean.FALSE	, null 		,null 		,"draw the toolbar border as a raised border"},
   		{"Experimental",	"useMainTitlebar"				,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Use the main window titlebar instead of a MDI type titlebar" },
   		{"Experimental",	"useScrollNavBar"				,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Use a NavBar for scrollers instead of a ScrollBar" },
   		{"Experimental",	"presentationMode"				,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Hide frame, stretch to fill screen, and center" },
   		{"Experimental",	"presentationFg"				,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, "#FFFFFF"		, null 		,null 		,"Background color to fill around client window" },
   		{"Experimental",	"presentationBg"				,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, "#000000"		, null 		,null 		,"Background color to fill around client window" },
   		{"Experimental",	"presentationFooterSize"		,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class 	,null							, null, new Integer(14), null 	,null 		,"Font size of footer message in Presentation Mode" },
   		{"Experimental",	"timeoutMultiplier"				,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Float.class 	,null							, null, new Float(1.0), null 	,null 		,"Timout multiplier applied to server timeout value" },
   		{"Experimental",	"clearCache"					,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"clear .appx cache directory" },
   		{"Experimental",	"newPulldownMenus"				,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE	, null 		,null 		,"New pulldown menu code allows same name in more than one place." },
   		{"Experimental",	"loadHyperlinksInPlace"			,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Launch hyperlinks into the html viewer widget." },
   		{"Experimental",	"newWidgetParser"				,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE	, null 		,null 		,"Activate new code for parsing widgets" },
   		{"Experimental",	"newScanButton"					,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Activate new code for smaller scan button" },
   		{"Experimental",	"autoGuiParser"					,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE	, null 		,null 		,"Activate client autoGui parser" },
   		{"Experimental",	"displayNumber"					,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,displayList					, null, "1"			, null 		,null 		,"Which workstation display to use for a multi-head PC" },
   		{"Experimental",	"newImageEditorTools"			,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"New Image Editor Tools" },

   		{"Options",			"[Options]"						,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, null 		,null 		,""},
   		{"Options",			"guiInterface"					,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE	, null 		,null 		,"Turn the GUI Interface On or Off" },
   		{"Options",			"showOptionNumbers"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Show numeric option numbers of buttons" },
   		{"Options",			"autoTabOut"					,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE	, null 		,null 		,"Tab to next field after current field is filled" },
   		{"Options",			"autoSelect"					,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE	, null 		,null 		,"Select text as a field gains focus" },
   		{"Options",			"dockingScrollbar"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE	, null 		,null 		,"Hide scrollbar unless the mouse is near the scrollbar location" },
   		{"Options",			"showGridlines"					,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Show gridlines in the Image Editor" },
   		{"Options",			"toolbarIconSize"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class	,iconSizeList					, null, "Medium"		, null 		,null 		,"Toolbar Icon Size" },
   		{"Options",			"toolbarStyle"					,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,iconStyleList					, null, "Icons"		, null 		,null 		,"Toolbar Button Style" },
   		{"Options",			"editorForceSize"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Force design widgets to not truncate content" },
   		{"Options",			"hideStaticClientMenus"			,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Hide the client autoGui static pulldown menus" },
   		{"Options",			"characterEncoding"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,encodingList					, null, "windows-1252", null 		,null 		,"Character Set Encoding " },
   		{"Options",			"showButtonFocus"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE 	, null 		,null 		,"Show focus border when button has focus" },
   		{"Options",			"textReverseEnterKey"			,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE 	, null 		,null 		,"Pressing ENTER in a Text Field performs a Newline only, Ctrl-Enter triggers button" },
   		{"Options",			"arrowScrollEditor"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE 	, null 		,null 		,"arrow keys will scroll ilf code if at top or bottom of region" },
   		{"Options",			"endMappedToCtrlE"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Should the Ctrl-E sequence map to an Appx END key action?" },
   		{"Options",			"hidePrefsMenuItem"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Hide the menu option to edit the preferences.ini file" },
   		{"Options",			"appxDoubleClick"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Enable Appx DoubleClick = EnterKey logic" },

    	{"SSL",				"[SSL]"							,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, null 		,null 		,""},
   		{"SSL",				"SSLMode"						,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,SSLModeList					, null, "optional"	, null 		,null 		,"Use SSL for connections?" },
   		{"SSL",				"SSLAnonAllowed"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE 	, null 		,null 		,"Allow SSL connections to a server that does not have an SSL certificate" },
   		{"SSL",				"SSLMismatchAllowed"			,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE 	, null 		,null 		,"Allow SSL Mismatched options with user acknowledgement" },
   		{"SSL",				"SSLSelfSignedAllowed"			,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE 	, null 		,null 		,"Allow SSL certificates that are not signed by a trusted signing authority" },
   		{"SSL",				"SSLHandshakeTimeout"			,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class 	,null							, null, new Integer(3), null 	,null 		,"Login older server fallback timeout in seconds"},

   		{"OutputEdit",		"[OutputEdit]"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, null 		,null 		,""},
   		{"OutputEdit",		"printRowsPerInch"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Float.class  	,null							, null, new Float(6.0), null 	,null 		,"printable rows per inch for PDf design"},
   		{"OutputEdit",		"printColsPerInch"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Float.class  	,null							, null, new Float(10.0), null ,null 		,"printable columns per inch for PDF design"},
   		{"OutputEdit",		"editorCellGridColor"			,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, "#CCCCFF"		, null 		,null 		,"Grid line color for the character cell grid"},
   		{"OutputEdit",		"editorInchGridColor"			,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, "#FFCCCC"		, null 		,null 		,"Grid line color for the form inches grid"},

    	{"UIDefaults",		"[UIDefaults]"					,Boolean.FALSE 	,Boolean.FALSE	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, null 		,null 		,""},
   		{"UIDefaults",		"allowXpTheme"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE	, null 		,null 		,"Allow XP theme to be used"},
   		{"UIDefaults",		"editInsetTop"					,Boolean.FALSE 	,Boolean.TRUE	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class 	,null							, null, new Integer(0), null 	,null 		,"Top insets for data entry widgets"},
   		{"UIDefaults",		"editInsetLeft"					,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class 	,null							, null, new Integer(1), null 	,null 		,"Left insets for data entry widgets"},
   		{"UIDefaults",		"editInsetBottom"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class 	,null							, null, new Integer(0), null 	,null 		,"Bottom insets for data entry widgets"},
   		{"UIDefaults",		"editInsetRight"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class 	,null							, null, new Integer(0), null 	,null 		,"Right insets for data entry widgets"},
   		{"UIDefaults",		"caretColor"					,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, "#000000"		, null 		,null 		,"Caret color for data entry widgets" },
   		{"UIDefaults",		"showMessageDialogs"			,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Show MESSAGE text in a popup dialog"},
   		{"UIDefaults",		"showWarningDialogs"			,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Show WARNING text in a popup dialog"},
   		{"UIDefaults",		"showErrorDialogs"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Show ERROR text in a popup dialog"},
   		{"UIDefaults",		"scanTooltip"					,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, "Click to scan for a value from a lookup file", null 	,null 		,"Scan button tooltip"},

    	{"Performance",		"[Performance]"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, null 		,null 		,""},
   		{"Performance",		"repaintLevel"					,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class 	,null							, null, new Integer(1), null 	,null 		,"Screen repaint optimization level" },
   		{"Performance",		"scalingQuality"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, "high"		, "scaling"	,null 		,"Determine how images are scaled" },
   		{"Performance",		"tcpNoDelay"					,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE	, null 		,null 		,"TCP_NODELAY setting"},
   		{"Performance",		"busyRepaintTimer"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class 	,null							, null, new Integer(600), null 	,null 		,"Milliseconds between repaints when waiting on server (600=1 Second)" },

    	{"LocalPaths",		"[LocalPaths]"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, null 		,null 		,""},
   		{"LocalPaths",		"userHome"						,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,String.class 	,null							, null, getSysProp("user.home"), null 		,null 		,"Local user home directory"},
   		{"LocalPaths",		"clientHome"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,String.class 	,null							, null, getSysProp("user.dir"), null 		,null 		,"Appx Client home directory"},

   		{"LocalPaths",		"userClientRoot"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,String.class 	,null							, null, "$(userHome)" + File.separatorChar + ".appx", null 	,null 		,"Appx Client root directory for all local files or a user"},
   		{"LocalPaths",		"cacheRoot"						,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,String.class 	,null							, null, "$(userClientRoot)" + File.separatorChar + "cache", null 	,null 		,"Cache path root directory for all client cache files"},
   		{"LocalPaths",		"cachePath"						,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,String.class 	,null							, null, "$(cacheRoot)" + File.separatorChar + "$(host)" + File.separatorChar + "$(port)", null 	,null 		,"Cache path directory for the current session"},
   		{"LocalPaths",		"tokenCachePath"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,String.class 	,null							, null, "$(cachePath)" + File.separatorChar + "Token", null 	,null 		,"Token cache path directory for the current session"},
   		{"LocalPaths",		"resourceCachePath"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,String.class 	,null							, null, "$(cachePath)" + File.separatorChar + "Resource", null 	,null 		,"Resource cache path directory for the current session"},
   		{"LocalPaths",		"printCachePath"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,String.class 	,null							, null, "$(cachePath)" + File.separatorChar + "Print", null 	,null 		,"Print cache path directory for the current session"},
   		{"LocalPaths",		"dataCachePath"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.TRUE 	,String.class 	,null							, null, "$(cachePath)" + File.separatorChar + "Data", null 	,null 		,"Data cache path directory for the current session"},

   		{"LocalPaths",		"themeHome"						,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE	,String.class 	,null							, null, "$(clientHome)" + File.separatorChar + "themes", null ,null 		,"Root theme directory to use in locating all themes"},
   		{"LocalPaths",		"themeDir"						,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE	,String.class 	,null							, null, "$(clientHome)" + File.separatorChar + "themes" + File.separatorChar + "$(themeName)", null 	,null 	,"Theme directory currently in use"},

		{"Startup",			"[Startup]"						,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null 			, null,null		,""},
   		{"Startup",			"loginPositionX"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class 	,null							, null, new Integer(300), null ,null 	,"Login Dialog screen position X"},
   		{"Startup",			"loginPositionY"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class 	,null							, null, new Integer(300), null ,null 	,"Login Dialog screen position Y"},
   		{"Startup",			"presentationMode"				,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Hide frame, stretch to fill screen, and center" },
   		{"Startup",			"presentationFg"				,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, "#FFFFFF"		, null 		,null 		,"Background color to fill around client window" },
   		{"Startup",			"presentationBg"				,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, "#000000"		, null 		,null 		,"Background color to fill around client window" },

   		{"Startup",			"netcardLockupFix"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Workaround for bad notebook netcard, limit constants exchanged" },
   		{"Startup",			"autoFontScaling"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE 	, null 		,null 		,"Can font size auto adjust as window resizes" },
   		{"Startup",			"baseFontName"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class	,fontList						, null, LocalPrint.getDefaultInputFontName(), "font"	,null	,"Base font to use on screens" },
   		{"Startup",			"initialFontSize"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class	,null							, null, new Integer(14), null ,null 	,"Base font size to use on startup" },
   		{"Startup",			"widgetFontAdjust"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class	,null							, null, new Integer(0), null 	,null 		,"Font scaling adjustment for widgets" },
   		{"Startup",			"baseTilingMode"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,tileModeList					, null, null			, "bmode",null	,"Base wallpaper tiling mode" },
   		{"Startup",			"baseWallpaper1"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "tile1" 	,null		,"Base wallpaper for level 1 windows" },
   		{"Startup",			"baseWallpaper2"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "tile2" 	,null		,"Base wallpaper for level 2 windows" },
   		{"Startup",			"baseWallpaper3"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "tile3" 	,null		,"Base wallpaper for level 3 windows" },
   		{"Startup",			"baseWallpaper4"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "tile4" 	,null		,"Base wallpaper for level 4 windows" },
   		{"Startup",			"baseWallpaper5"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "tile5" 	,null		,"Base wallpaper for level 5 windows" },

   		{"Startup",			"colorAppletBg"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "appletBg",null	,"Applet Background Color" },
   		{"Startup",			"colorBoldFg"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "boldFg" 	,null		,"Bold Foreground Color" },
   		{"Startup",			"colorButtonBg"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "buttonBg",null	,"Button Background Color" },
   		{"Startup",			"colorButtonFg"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "buttonFg",null	,"Button Foreground Color" },
   		{"Startup",			"colorEditBg"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "editBg",null	,"Edit Background Color" },
   		{"Startup",			"colorFrameBg"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "frameBg",null	,"Frame Background Color" },
   		{"Startup",			"colorFrameFg"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "frameFg",null	,"Frame Foreground Color" },
   		{"Startup",			"colorStdBg"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "bg",null		,"Standard Background Color" },
   		{"Startup",			"colorStdFg"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "fg",null		,"Standard Foreground Color" },
   		{"Startup",			"colorScrollSelectActive"		,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE	,String.class 	,null							, null, "#0000FF"		, null ,null	,"Color of scrolling selector border on active record" },
   		{"Startup",			"colorScrollSelectOther"		,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE	,String.class 	,null							, null, "#FF0000"		, null ,null	,"Color of scrolling selector border on other records" },
   		{"Startup",			"colorWindowBg"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "windowBg",null	,"Window Background Color" },
   		{"Startup",			"guiLook"						,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, "appx"		, "look",null	,"LookAndFeel Java theme to use" },
   		{"Startup",			"showOptionsTab"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE	, null 		,null 		,"Show the Login Options tab?" },
   		{"Startup",			"commandShell"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "shell" 	,null		,"OS Command Shell for launching files" },
   		{"Startup",			"connectMode"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, "both"		, "mode" 	,null		,"Preset the connection type" },
   		{"Startup",			"embedApplet"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE , "embed",Boolean.TRUE ,"Should the applet run embedded" },
   		{"Startup",			"enginePath"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "pathname",null	,"Engine pathname for Local execution" },
   		{"Startup",			"mapOptionKey"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "optkey",null	,"Key to use for the Option key" },
   		{"Startup",			"profileName"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, null ,null	,"Name of profile to use from INI file" },
    	{"Startup",			"remoteHost"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "host"		,null	,"Remote login hostname" },
   		{"Startup",			"remotePassword"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "password"	,null	,"Remote login password" },
   		{"Startup",			"remotePort"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class 	,null							, null, new Integer(0), "port",null	,"Remote connection Appx server port" },
   		{"Startup",			"remoteUser"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "user",null	,"Remote login user id" },
   		{"Startup",			"runApplication"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "application",null	,"Application to run on startup" },
   		{"Startup",			"runDatabase"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "database",null	,"Database to run on startup" },
   		{"Startup",			"runProcess"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "process",null		,"Process to run on startup" },
   		{"Startup",			"runProcessType"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, "ptype",null	,"Process Type to run on startup" },
   		{"Startup",			"screenRows"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class 	,null							, null, new Integer(21), "rows",null	,"Screen grid cell rows" },
   		{"Startup",			"screenColumns"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class 	,null							, null, new Integer(80), "cols",null	,"Screen grid cell columns" },
   		{"Startup",			"screenAspect"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Float.class  	,null							, null, new Float(2.625), null , null	,"Screen cell width multiplier to get height" },
   		{"Startup",			"showDateScans"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, "datescan",Boolean.TRUE,"Show scan buttons on date fields" },
   		{"Startup",			"showMenubar"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE 	, null	 			,null	,"Show Menubar on client window" },
   		{"Startup",			"showStatusbar"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE 	, null 				,null	,"Show Statusbar on client window" },
   		{"Startup",			"showToolbar"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE 	, null 				,null	,"Show Toolbar on client window" },
   		{"Startup",			"showScanButtons"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.TRUE 	, null 				,null	,"Show Scan Buttons on client window" },

   		{"Startup",			"startupWallMode"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE	,Boolean.FALSE 	,Boolean.FALSE	,String.class 	,null							, null, null			, "smode",null	,"Wallpaper tiling mode for startup wallpaper"},
   		{"Startup",			"startupWallpaper"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE	,Boolean.TRUE	,Boolean.FALSE	,String.class 	,null							, null, null	 		, "splash",null 	,"Wallpaper to load into the window in start" },

   		{"Startup",			"themeName"   					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, "default"		, "theme",null	,"Name of theme directory to use" },
   		{"Startup",			"windowTitle"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE	,String.class 	,null							, null, "APPX - $(host):$(port)", "title",null,"Text to show in the window title" },

   		{"Startup",			"mergeBoxes"					,Boolean.TRUE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 				,null	,"Merge boxes that touch top and two sides of screen" },

    	{"Debug",			"[Debug]"						,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, null 		,null 		,""},
   		{"Debug",			"loggingEnabled"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Turn on debug logging" },
   		{"Debug",			"debugNotifyLevel"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class 	,AppxDebug.severityText			, null, new Integer(6), null 	,null 		,"Set debug level for popup dialogs" },
   		{"Debug",			"debugLogLevel"					,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class 	,AppxDebug.severityText			, null, new Integer(0), null 	,null 		,"Set debug level for logging to the logfile" },
   		{"Debug",			"memoryCheckTimer"				,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class 	,null							, null, new Integer(15), null ,null 	,"Seconds between About Dialog memory checks" },

    	{"LogOptions",		"[LogOptions]"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null			, null 		,null 		,""},
  		{"LogOptions",		"logClassCreation"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Log the creation of Java classes"},
   		{"LogOptions",		"logServerRequests"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Log server request messages" },
   		{"LogOptions",		"logObjectEvents"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Log object events" },
   		{"LogOptions",		"logTokenScanList"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Log Token Scanlist information" },
   		{"LogOptions",		"logGetFileList"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Log get file list information" },
   		{"LogOptions",		"logGetFieldList"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Log get field list information" },
   		{"LogOptions",		"logBitsSent"					,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Log bits sent" },
   		{"LogOptions",		"logBitsRecv"					,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Log bits received" },
   		{"LogOptions",		"logKeyboardEvents"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Log keyboard events" },
   		{"LogOptions",		"logKeyboardEventStack"			,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Log keyboard event stack info" },
   		{"LogOptions",		"logTopBoxTitle"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Log topmost window titles" },
   		{"LogOptions",		"logConsoleToFile"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE	,Boolean.class 	,null							, null, Boolean.TRUE 	, null 		,null 		,"Log console debug info to logfile" },
   		{"LogOptions",		"logRawWidgetData"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Log raw widget data" },
   		{"LogOptions",		"logRawEventData"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Log raw event data" },
   		{"LogOptions",		"logFileTransfers"				,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE	,Boolean.class 	,null							, null, Boolean.FALSE	, null 		,null 		,"Log file transfer statistics" },

        {"LastLogin",		"[LastLogin]"					,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null,  null			, null 		,null 		,""},
        {"LastLogin", 		"lastHost",						Boolean.FALSE	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null,  null			, null 		,null 		,"Remote login hostname" ,},
        {"LastLogin", 		"lastPort",						Boolean.FALSE	,Boolean.FALSE	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Integer.class 	,null							, null, new Integer(8060), null 	,null 		,"Remote connection Appx server port"},
        {"LastLogin", 		"lastUser",						Boolean.FALSE	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null,  null			, null 		,null 		,"Remote login user id"},
        {"LastLogin", 		"lastPassword",					Boolean.TRUE	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE	,String.class 	,null							, null,  null			, null 		,null 		,"Remote login password"},
        {"LastLogin",		"lastPath",						Boolean.FALSE	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,String.class 	,null							, null, null ,	 null 		,null 		,"Engine pathname for Local execution"},
        {"LastLogin",		"lastTab",						Boolean.FALSE	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null ,	 null 		,null 		,"Engine pathname for Local execution"},
        {"LastLogin",		"lastIniFile",					Boolean.FALSE	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null ,	 null 		,null 		,"Last profile"},
        {"LastLogin",		"lastPid",						Boolean.FALSE	,Boolean.FALSE 	,Boolean.TRUE 	,Boolean.FALSE 	,Boolean.FALSE 	,Boolean.FALSE 	,String.class 	,null							, null, null ,	 null 		,null 		,"Last server side process id"}
    };
    /**
     * Shared generator behind rndByte, and through it rndByteString and the $(rndByte) token.
     */
    private static final Random random = new Random();
    /**
     * Tag to row-index map built by reset(). presentationMode, presentationFg and presentationBg
     * each appear in both the Experimental and Startup sections; put() keeps the later index, so
     * tag lookups reach only the Startup rows, while index loops such as loadFromIniFile still
     * visit both rows. The Experimental rows keep their table values.
     */
    private static Hashtable<Object, Integer> optionPointers;
    //Resolved Strings with constants replaced by processed values
    private static String [] expandedCache;

    /**
     * Gets the height of the toolbar content, including room for text labels.
     *
     * @return the height in pixels
     */
    public static final int getToolbarContentHeight() {
        // Any style other than "Icons" ("Text" or "Both") reserves 16 pixels for labels: "Text"
        // gives 0 + 16 = 16, "Both" with Medium icons gives 24 + 16 = 40, and "Icons" with Medium
        // gives 24. The style comparison is case-sensitive.
        if (!getOptionValueString("toolbarStyle").equals("Icons")) {
            return getToolbarIconHeight() + 16;
        }
        return getToolbarIconHeight();
    }

    /**
     * Gets the height of the toolbar icons for the selected icon size.
     *
     * @return the height in pixels
     */
    public static final int getToolbarIconHeight() {
        // A text-only toolbar has no icons, so the icon height is 0, and getToolbarContentHeight
        // then returns only the label room.
        if (getOptionValueString("toolbarStyle").equals("Text")) {
            return 0;
        }
        // Size names compare without case; a null or unrecognised size falls through to the Medium
        // height of 24.
        if (getOptionValueString("toolbarIconSize") != null) {
            String iSize = getOptionValueString("toolbarIconSize");
            if (iSize.equalsIgnoreCase("Small")) return 16;
            if (iSize.equalsIgnoreCase("Medium")) return 24;
            if (iSize.equalsIgnoreCase("Large")) return 32;
        }
        return 24;
    }

    /**
     * Gets a random byte value as a zero padded three digit string.
     *
     * @return the String
     */
    public static final String rndByteString() {
        // String concatenation gives the decimal form, which the loop left-pads with zeros: 7
        // becomes "007", 42 becomes "042", and 127 stays as it is.
        String result = "" + rndByte();
        while (result.length() < 3) {
            result = "0" + result;
        }
        return result;
    }

    /**
     * Gets a random value from 0 to 127.
     *
     * @return the int
     */
    public static final int rndByte() {
        // nextInt(128) returns 0 through 127 inclusive, so the padded string never exceeds three
        // digits.
        return random.nextInt(128);
    }

    /**
     * Replaces $(token) references with option values and system properties.
     *
     * @param tokenizedString string to expand
     * @param adjustSlashes convert slashes to the local file separator
     * @return the expanded String
     */
    public static final String expandAppxString(String tokenizedString, boolean adjustSlashes) {

        // A null input passes straight through, and text without "$(" is returned untouched, which
        // keeps the common no-token case from scanning the whole table.
        if (tokenizedString == null) return null;
        if (tokenizedString.indexOf("$(") < 0) return tokenizedString;

        //Map short token names to their option names
        tokenizedString = replace(tokenizedString, "$(host)", "$(remoteHost)");
        // replace() changes only the first case-insensitive match, so each alias is rewritten once
        // per call; "$(HOST)" is treated like "$(host)". The aliases run before the option loop so
        // that it finds the long names.
        tokenizedString = replace(tokenizedString, "$(user)", "$(remoteUser)");
        tokenizedString = replace(tokenizedString, "$(pathname)", "$(enginePath)");
        tokenizedString = replace(tokenizedString, "$(pid)", "$(lastPid)");
        tokenizedString = replace(tokenizedString, "$(port)", "$(remotePort)");

        // When the last login used the Local tab, the host token becomes the literal "localhost"
        // before option substitution, so a remoteHost value left over from an earlier remote
        // session does not leak into paths such as cachePath.
        if (getOptionValueString("lastTab") != null && getOptionValueString("lastTab").equals("Local")) {
            tokenizedString = replace(tokenizedString, "$(remoteHost)", "localhost");
        }
        // $(now) becomes the 16-character raw timestamp from now(); $(rndByte) below becomes a
        // three-digit random string such as "042".
        if (tokenizedString.indexOf("$(now)") >= 0) {
            tokenizedString = replace(tokenizedString, "$(now)", now(DATE_FORMAT_APPX_RAW));
        }
        if (tokenizedString.indexOf("$(rndByte)") >= 0) {
            tokenizedString = replace(tokenizedString, "$(rndByte)", rndByteString());
        }

        //Replace option tokens with their current values
        for (Object[] option : options) {
            // Walks the table in row order and substitutes the first occurrence of each tag's
            // token with getOptionValueString(tag), which itself expands and caches that row.
            // Nested references therefore resolve recursively: cachePath's "$(cacheRoot)" is
            // replaced by cacheRoot's already expanded text, which in turn came from
            // userClientRoot and userHome. A null value is substituted as empty text by replace().
            String token = "$(" + option[OPTION_TAG] + ")";
            if (tokenizedString.indexOf(token) >= 0) {
                tokenizedString = replace(tokenizedString, token, getOptionValueString((String) option[OPTION_TAG]));
            }
        }

        //Replace system property tokens
        Properties prop = System.getProperties();
        // System property tokens such as "$(user.home)" are handled after the options, so a token
        // that names both an option tag and a property takes the option's value.
        Enumeration<Object> e = prop.keys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            String val = (String) prop.get(key);
            String token = "$(" + key + ")";
            if (tokenizedString.indexOf(token) >= 0) {
                tokenizedString = replace(tokenizedString, token, val);
            }
        }

        // Rewrites every slash of either kind to the local separator, including ones inside
        // substituted values. getOptionValueString passes false here, so cached option paths keep
        // the separators they were built with.
        if (adjustSlashes) {
            if (File.separatorChar == '/') {
                tokenizedString = tokenizedString.replace('\\', '/');
            } else {
                tokenizedString = tokenizedString.replace('/', '\\');
            }
        }
        return tokenizedString;
    }

    /**
     * Gets the client's .appx directory under the user home.
     *
     * @return the path
     */
    public static final String getClientUserHome() {
        // Before reset() has built optionPointers, tag lookups cannot run, so the path comes from
        // the user.home system property. Afterwards the userHome option is used, whose default is
        // the same property but which an INI file may override; either way "/home/u" yields
        // "/home/u/.appx".
        if (optionPointers == null) {
            return getSysProp("user.home") + File.separatorChar + ".appx";
        }
        return getOptionValueString("userHome") + File.separatorChar + ".appx";
    }

    /**
     * Creates the instance on first use through reset(), which also rebuilds optionPointers and
     * clears the expansion cache; option values already held in the static table are not touched.
     */
    public static Globals getCurrentGlobals() {
        if (currentGlobals == null) {
            reset();
        }
        return currentGlobals;
    }

    /**
     * Uses the path set by setIniFile when there is one, otherwise the default preferences.ini
     * under the client user home.
     */
    public static final String getIniFile() {
        return getCurrentGlobals().iniFile == null ? getIniFileDefault() : getCurrentGlobals().iniFile;
    }

    /**
     * Built from getClientUserHome, so after reset() it follows the userHome option rather than
     * the raw system property.
     */
    private static final String getIniFileDefault() {
        return getClientUserHome() + File.separatorChar + DEFAULT_INI_FILENAME;
    }

    /**
     * Every row holds a Boolean in this column, so the unboxing cast does not fail for a valid
     * index.
     */
    public static final boolean getOptionAutoSave(int index) {
        return (Boolean) options[index][OPTION_AUTOSAVE];
    }

    /**
     * Null section means every section, so the result lists all visible rows in table order.
     */
    public static final int[] getOptionMapping() {
        return getOptionMapping(null);
    }

    /**
     * Gets the table indexes of the visible options in a section.
     *
     * @param section section name or null for all
     * @return the indexes or null if there are none
     */
    public static final int[] getOptionMapping(String section) {
        // The array is sized by getOptionCount with the same filter as the loop below, so the two
        // stay in step only while that filter is identical in both methods. A section with no
        // visible rows returns null rather than an empty array; for example "Experimental" with
        // showExperimental off, since every Experimental row is hidden.
        int cnt = getOptionCount(section);
        if (cnt <= 0) return null;
        int[] result = new int[cnt];
        int idx = 0;
        for (int i = 0; i < options.length; i++) {
            // Header rows such as "[Options]" pass the filter and appear in the result unless they
            // are themselves hidden. Hidden rows appear only while showExperimental is on, and
            // lastPassword never does. The hidden test compares against the Boolean.FALSE constant
            // by identity, which matches because the table uses that constant.
            if ((section == null || options[i][OPTION_SECTION].equals(section))
                    && (options[i][OPTION_HIDDEN] == Boolean.FALSE || getOptionValueBoolean("showExperimental"))
                    && !options[i][OPTION_TAG].equals("lastPassword")) {
                result[idx++] = i;
            }
        }
        return result;
    }

    /**
     * Counts every row, including section headers, hidden rows and lastPassword, unlike the
     * filtered getOptionCount.
     */
    public static final int getCompleteOptionCount() {
        return options.length;
    }

    public static final int getOptionCount() {
        return getOptionCount(null);
    }

    /**
     * Same visibility rules as getOptionMapping: matching section, hidden rows only with
     * showExperimental on, and lastPassword left out. With showExperimental off, "Startup" loses
     * its presentation rows and mergeBoxes.
     */
    public static final int getOptionCount(String section) {
        int cnt = 0;
        for (Object[] option : options) {
            if ((section == null || option[OPTION_SECTION].equals(section))
                    && (option[OPTION_HIDDEN] == Boolean.FALSE || getOptionValueBoolean("showExperimental"))
                    && !option[OPTION_TAG].equals("lastPassword")) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Returns the Class object stored for the row (String, Integer, Float or Boolean); callers
     * compare it by identity, as the getters here do.
     */
    public static final Object getOptionDataType(int index) {
        return options[index][OPTION_DATATYPE];
    }

    /**
     * May be null, a String[] built by populateScanLists, or AppxDebug.severityText for the two
     * debug level rows.
     */
    public static final Object getOptionDataList(int index) {
        return options[index][OPTION_DATALIST];
    }

    /**
     * Unknown tags print a message and a stack trace and return null. saveToIniFile compares
     * against this text to skip values equal to the default.
     */
    public static final String getOptionDefaultValueString(String tag) {
        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            return getOptionDefaultValueString(ptr.intValue());
        }
        System.err.println("Globals.getOptionDefaultValueString() failed.  Unknown Option Tag=" + tag);
        Thread.dumpStack();
        return null;
    }

    public static final String getOptionDescription(int index) {
        return (String) options[index][OPTION_DESC];
    }

    public static final boolean getOptionEditable(int idx) {
        //Options not editable at runtime are locked while connected
        if (CharView.currentView != null && CharView.currentView.isConnected() && !(Boolean) options[idx][OPTION_EDIT_AT_RUNTIME]) {
            // While a CharView is connected, rows whose edit-at-runtime flag is FALSE are locked;
            // with no view or no connection every row is editable.
            return false;
        }
        return true;
    }

    /**
     * An unknown tag prints a stack trace and reports the option as not editable.
     */
    public static final boolean getOptionEditable(String tag) {
        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            return getOptionEditable(ptr.intValue());
        }
        System.err.println("Globals.getOptionEditable() failed.  Unknown Option Tag=" + tag);
        Thread.dumpStack();
        return false;
    }

    /**
     * For Integer rows the default is an index into the row's list, so debugNotifyLevel's default
     * 6 yields severityText[6]. Float and Boolean rows yield null, and a missing list or
     * out-of-range index is caught and printed, returning null. The error text names
     * getOptionDefaultValueString.
     */
    public static final String getOptionDefaultValueListString(int idx) {
        Object obj = options[idx][OPTION_DEFAULT];
        String result = null;
        if (obj == null) return null;
        try {
            if (options[idx][OPTION_DATATYPE] == String.class) {
                result = (String) obj;
            } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                String[] list = (String[]) options[idx][OPTION_DATALIST];
                result = list[((Integer) obj).intValue()];
            }
        } catch (Exception e) {
            System.err.println("Globals.getOptionDefaultValueString() failed.  Exception=" + e);
        }
        return result;
    }

    /**
     * Gives the default in the text form that getRawOptionValueString produces for a set value,
     * for example Float 1.0 as "1.0" and Boolean.TRUE as "true", so saveToIniFile can compare the
     * two directly. Rows without a default, such as section headers and remoteHost, give null.
     */
    public static final String getOptionDefaultValueString(int idx) {
        Object obj = options[idx][OPTION_DEFAULT];
        String result = null;
        if (obj == null) return null;
        try {
            if (options[idx][OPTION_DATATYPE] == String.class) {
                result = (String) obj;
            } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                result = ((Integer) obj).toString();
            } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                result = ((Float) obj).toString();
            } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                result = ((Boolean) obj).toString();
            }
        } catch (Exception e) {
            System.err.println("Globals.getOptionDefaultValueString() failed.  Exception=" + e);
        }
        return result;
    }

    /**
     * TRUE marks the row for writing by saveToIniFile; it is rewritten by each setOptionValue and
     * setOptionListValue call.
     */
    public static final boolean getOptionForceSave(int index) {
        return (Boolean) options[index][OPTION_FORCESAVE];
    }

    /**
     * Returns the row's alternate key or null; for example baseFontName carries "font".
     */
    public static final String getOptionOldTag(int index) {
        return (String) options[index][OPTION_OLD_TAG];
    }

    public static final String getOptionSection(int index) {
        return (String) options[index][OPTION_SECTION];
    }

    public static final String getOptionTag(int index) {
        return (String) options[index][OPTION_TAG];
    }

    /**
     * Returned as the stored Boolean object; hidden rows are shown by the editor lists only when
     * showExperimental is on.
     */
    public static final Boolean getOptionHidden(int index) {
        return (Boolean) options[index][OPTION_HIDDEN];
    }

    /**
     * Returns the stored object with no default fallback and no expansion, so null means the
     * option was never set or was cleared. An unknown tag prints a stack trace and returns null.
     */
    public static final Object getOptionValue(String tag) {
        Integer ptr = optionPointers.get(tag);
        Object result = null;
        if (ptr != null) {
            int idx = ptr;
            result = options[idx][OPTION_VALUE];
        } else {
            System.err.println("Globals.getOptionValue() failed.  Unknown Option Tag=" + tag);
            Thread.dumpStack();
        }
        return result;
    }

    /**
     * Uses the current value, or the default when it is null. String rows parse "true" without
     * regard to case, Integer and Float rows are true when nonzero after truncation (so a Float
     * 0.5 reads as false), and Boolean rows unbox. A cast or unboxing failure is caught and
     * printed, leaving false.
     */
    public static final boolean getOptionValueBoolean(String tag) {
        Integer ptr = optionPointers.get(tag);
        boolean result = false;
        if (ptr != null) {
            int idx = ptr;
            Object obj = options[idx][OPTION_VALUE];
            if (obj == null) obj = options[idx][OPTION_DEFAULT];
            try {
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    result = Boolean.parseBoolean((String) obj);
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    result = ((Integer) obj).intValue() != 0;
                } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                    result = ((Float) obj).intValue() != 0;
                } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                    result = (Boolean) obj;
                }
            } catch (Exception e) {
                System.err.println("Globals.getOptionValueBoolean() failed.  Exception=" + e);
            }
        } else {
            System.err.println("Globals.getOptionValueBoolean() failed.  Unknown Option Tag=" + tag);
            Thread.dumpStack();
        }
        return result;
    }

    /**
     * String rows are parsed, so text such as "abc" fails, is printed, and gives 0.0. Integer rows
     * widen to float, and Boolean rows give 1 or 0. timeoutMultiplier's default reads as 1.0.
     */
    public static final float getOptionValueFloat(String tag) {
        Integer ptr = optionPointers.get(tag);
        float result = 0.0F;
        if (ptr != null) {
            int idx = ptr;
            Object obj = options[idx][OPTION_VALUE];
            if (obj == null) obj = options[idx][OPTION_DEFAULT];
            try {
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    result = Float.parseFloat((String) obj);
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    result = ((Integer) obj).intValue();
                } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                    result = (Float) obj;
                } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                    result = ((Boolean) obj).booleanValue() ? 1 : 0;
                }
            } catch (Exception e) {
                System.err.println("Globals.getOptionValueFloat() failed.  Exception=" + e);
            }
        } else {
            System.err.println("Globals.getOptionValueFloat() failed.  Unknown Option Tag=" + tag);
            Thread.dumpStack();
        }
        return result;
    }

    /**
     * Unlike the other getters this one returns 0 before reset() has built optionPointers, which
     * lets getGraphicsConfiguration and getDefaultEditInsets run that early.
     */
    public static final int getOptionValueInteger(String tag) {
        if (optionPointers == null) return 0;
        Integer ptr = optionPointers.get(tag);
        int result = 0;
        if (ptr != null) {
            int idx = ptr;
            Object obj = options[idx][OPTION_VALUE];
            if (obj == null) obj = options[idx][OPTION_DEFAULT];
            try {
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    // displayNumber is String-typed, so its "1" is parsed here to 1; text that is
                    // not a whole number is caught and printed, and 0 is returned.
                    result = Integer.parseInt((String) obj);
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    result = (Integer) obj;
                } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                    // Float values truncate toward zero, so screenAspect's default 2.625 reads as
                    // 2.
                    result = ((Float) obj).intValue();
                } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                    result = ((Boolean) obj).booleanValue() ? 1 : 0;
                }
            } catch (Exception e) {
                System.err.println("Globals.getOptionValueInteger() failed.  Exception=" + e);
            }
        } else {
            System.err.println("Globals.getOptionValueInteger() failed.  Unknown Option Tag=" + tag);
            Thread.dumpStack();
        }
        return result;
    }

    /**
     * The common read: falls back to the default, expands tokens where the row allows it, and
     * answers from expandedCache once the slot is filled.
     */
    public static final String getOptionValueString(String tag) {
        return getOptionValueString(tag, true);
    }

    public static final String getOptionValueString(String tag, boolean useDefault) {
        return getOptionValueString(tag, useDefault, true);
    }

    /**
     * Same list mapping as getOptionValueListString but without the cache, expansion or directory
     * creation. Integer rows return the list entry at the stored index, String rows return the
     * stored text, and other types return null. A value that is null, with no default used,
     * returns null early.
     */
    public static final String getRawOptionValueListString(String tag, boolean useDefault) {
        Integer ptr = optionPointers.get(tag);
        String result = null;
        if (ptr != null) {
            int idx = ptr;
            Object obj = options[idx][OPTION_VALUE];
            if (obj == null && useDefault) obj = options[idx][OPTION_DEFAULT];
            if (obj == null) return null;
            try {
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    result = (String) obj;
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    String[] list = (String[]) options[idx][OPTION_DATALIST];
                    result = list[((Integer) obj).intValue()];
                }
            } catch (Exception e) {
                System.err.println("Globals.getRawOptionValueListString() failed.  Exception=" + e);
            }
        } else {
            System.err.println("Globals.getRawOptionValueListString() failed.  Unknown Option Tag=" + tag);
            Thread.dumpStack();
        }
        return result;
    }

    /**
     * Returns display text: for Integer rows the list entry at the stored index, for String rows
     * the text itself. It shares the expandedCache slot with getOptionValueString, so whichever
     * method fills a row's slot first decides what both return until a setter clears that slot.
     */
    public static final String getOptionValueListString(String tag, boolean useDefault, boolean useExpandedCache) {
        Integer ptr = optionPointers.get(tag);
        String result = null;
        if (ptr != null) {
            int idx = ptr;
            // A filled slot is returned without rereading the row. Passing false for
            // useExpandedCache skips both the cache and expansion, giving plain text.
            if (expandedCache[idx] == null || !useExpandedCache) {
                Object obj = options[idx][OPTION_VALUE];
                if (obj == null && useDefault) obj = options[idx][OPTION_DEFAULT];
                // A row with no value (and no default used) returns before touching the cache, so
                // the next call checks the row again.
                if (obj == null) return null;
                try {
                    if (options[idx][OPTION_DATATYPE] == String.class) {
                        result = (String) obj;
                    } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                        String[] list = (String[]) options[idx][OPTION_DATALIST];
                        result = list[((Integer) obj).intValue()];
                    }
                } catch (Exception e) {
                    System.err.println("Globals.getOptionValueListString() failed.  Exception=" + e);
                }
                // Expansion and directory creation happen only while the slot is being filled, so
                // Secure.createDirs runs once per refill rather than on every read.
                if (useExpandedCache) {
                    if (options[idx][OPTION_EXPANDSTRING] == Boolean.TRUE) {
                        expandedCache[idx] = expandAppxString(result, false);
                    } else {
                        expandedCache[idx] = result;
                    }
                    if (options[idx][OPTION_CREATEDIRS] == Boolean.TRUE) {
                        Secure.createDirs(expandedCache[idx]);
                    }
                }
            }
            if (useExpandedCache) {
                result = expandedCache[idx];
            }
        } else {
            System.err.println("Globals.getOptionValueListString() failed.  Unknown Option Tag=" + tag);
            Thread.dumpStack();
        }
        return result;
    }

    /**
     * Raw text of the stored value: no token expansion, no cache and no directory creation.
     * saveToIniFile reads through this with useDefault false, so tokens such as "$(cachePath)" are
     * written to the file unexpanded and unset rows produce null.
     */
    public static final String getRawOptionValueString(String tag, boolean useDefault) {
        Integer ptr = optionPointers.get(tag);
        String result = null;
        if (ptr != null) {
            int idx = ptr;
            Object obj = options[idx][OPTION_VALUE];
            if (obj == null && useDefault) obj = options[idx][OPTION_DEFAULT];
            if (obj == null) return null;
            try {
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    result = (String) obj;
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    result = ((Integer) obj).toString();
                } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                    result = ((Float) obj).toString();
                } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                    result = ((Boolean) obj).toString();
                }
            } catch (Exception e) {
                System.err.println("Globals.getRawOptionValueString() failed.  Exception=" + e);
            }
        } else {
            System.err.println("Globals.getRawOptionValueString() failed.  Unknown Option Tag=" + tag);
            Thread.dumpStack();
        }
        return result;
    }

    /**
     * Central string read. On a cache miss or when the cache is bypassed, it takes the value or
     * the default, converts it to text by type, and expands and creates directories as the row's
     * flags say. With the cache on, the result is stored in the row's slot and later calls return
     * the slot directly. For example userClientRoot's default, "$(userHome)" plus ".appx", becomes
     * "/home/u/.appx" and, since its create-dirs flag is TRUE, that directory is requested.
     */
    public static final String getOptionValueString(String tag, boolean useDefault, boolean useExpandedCache) {
        Integer ptr = optionPointers.get(tag);
        String result = null;
        if (ptr != null) {
            int idx = ptr;
            // A cached null counts as empty, so rows whose text comes out null are rebuilt on each
            // call.
            if (expandedCache[idx] == null || !useExpandedCache) {
                Object obj = options[idx][OPTION_VALUE];
                if (obj == null && useDefault) obj = options[idx][OPTION_DEFAULT];
                // Returns before any caching when there is neither a value nor an allowed default.
                if (obj == null) return null;
                try {
                    if (options[idx][OPTION_DATATYPE] == String.class) {
                        result = (String) obj;
                    } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                        result = ((Integer) obj).toString();
                    } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                        result = ((Float) obj).toString();
                    } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                        result = ((Boolean) obj).toString();
                    }
                } catch (Exception e) {
                    System.err.println("Globals.getOptionValueString() failed.  Exception=" + e);
                }
                // Cached path: the slot receives the expanded or plain text and is what the caller
                // gets back below.
                if (useExpandedCache) {
                    if (options[idx][OPTION_EXPANDSTRING] == Boolean.TRUE) {
                        expandedCache[idx] = expandAppxString(result, false);
                    } else {
                        expandedCache[idx] = result;
                    }
                    if (options[idx][OPTION_CREATEDIRS] == Boolean.TRUE) {
                        Secure.createDirs(expandedCache[idx]);
                    }
                } else {
                    // Uncached path, as used by loadFromIniFile: the text is still expanded and
                    // its directories requested, but nothing is stored, so an earlier cached value
                    // stays in place.
                    if (options[idx][OPTION_EXPANDSTRING] == Boolean.TRUE) {
                        result = expandAppxString(result, false);
                    }
                    if (options[idx][OPTION_CREATEDIRS] == Boolean.TRUE) {
                        Secure.createDirs(result);
                    }
                }
            }
            // With the cache on, the answer is the slot, which a previous call may have filled.
            if (useExpandedCache) {
                result = expandedCache[idx];
            }
        } else {
            System.err.println("Globals.getOptionValueString() failed.  Unknown Option Tag=" + tag);
            Thread.dumpStack();
        }
        return result;
    }

    /**
     * Reads system properties through Secure rather than calling System.getProperty directly.
     */
    private static final String getSysProp(String key) {
        return Secure.getSystemProperty(key);
    }

    /**
     * Tests for ISO control characters, also treating the characters after space through '(' as control.
     *
     * @param c character to test
     * @return true if treated as a control character
     */
    public static boolean isISOControl(char c) {
        // Adds '!' through '(' (the eight characters just above space) to the standard ISO control
        // set. Space itself and ')' are not treated as control; '(' and '"' are.
        if (Character.isISOControl(c)) return true;
        if (c > ' ' && c <= '(') return true;
        return false;
    }

    /**
     * A case-sensitive substring test on os.name, so any name containing "Windows" matches.
     */
    public static boolean isWindowsOS() {
        if (System.getProperty("os.name").indexOf("Windows") != -1) {
            return true;
        }
        return false;
    }

    /**
     * populateScanLists runs first so that list-backed rows have their choices when the sheet
     * opens. launchEditorNoSave differs only in passing false, and its section, to PropertySheet.
     */
    public static final void launchEditor() {
        populateScanLists();
        new PropertySheet(true, null);
    }

    public static final void launchEditorNoSave() {
        launchEditorNoSave(null);
    }

    /**
     * A null section is passed through unchanged, as launchEditorNoSave() does; populateScanLists
     * runs first, as in launchEditor.
     */
    public static final void launchEditorNoSave(String section) {
        populateScanLists();
        new PropertySheet(false, section);
    }

    /**
     * Gets the current time formatted and truncated to 16 characters.
     *
     * @param format date format or null for the raw APPX format
     * @return the String
     */
    public static final String now(String format) {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        SimpleDateFormat sdf;
        // A null format means the raw format, so now(null) and now(DATE_FORMAT_APPX_RAW) produce
        // the same text.
        if (format == null) {
            sdf = new SimpleDateFormat(DATE_FORMAT_APPX_RAW);
        } else {
            sdf = new SimpleDateFormat(format);
        }
        // Both the calendar and the formatter use the default zone, so the text is local
        // wall-clock time.
        sdf.setTimeZone(TimeZone.getDefault());
        // The raw pattern's "SS" prints at least two millisecond digits, so the text is 16 or 17
        // characters long and is cut to 16. A shorter text, such as "yyyy-MM-dd" gives, is
        // returned whole.
        String text = sdf.format(cal.getTime());
        return text.length() > 16 ? text.substring(0, 16) : text;
    }

    /**
     * Replaces the first case-insensitive match of searchString.
     *
     * @param searchTarget string to search
     * @param searchString text to find
     * @param newString replacement, null is treated as empty
     * @return the resulting String
     */
    public static final String replace(String searchTarget, String searchString, String newString) {
        // Matches without case and replaces only the first occurrence. replace("A$(HOST)B",
        // "$(host)", "x") gives "AxB", and a null target or search string returns the target
        // unchanged. An empty search string matches at index 0, so replace("abc", "", "X") gives
        // "Xabc".
        if (searchTarget != null && searchString != null) {
            int index = searchTarget.toLowerCase().indexOf(searchString.toLowerCase());
            if (index < 0) return searchTarget;
            // Slices are taken from the original string at the index found in its lower-cased
            // copy, so the untouched parts keep their original case.
            String leftPart = index > 0 ? searchTarget.substring(0, index) : "";
            String replacement = newString != null ? newString : "";
            // A match that ends at the last character leaves an empty right part instead of
            // calling substring past the end.
            String rightPart = index + searchString.length() < searchTarget.length()
                    ? searchTarget.substring(index + searchString.length()) : "";
            return leftPart + replacement + rightPart;
        }
        return searchTarget;
    }

    /**
     * Discards every expanded string at once. Setters clear only their own row's slot, so a row
     * whose text embeds another row keeps stale text. For example, cachePath built from "$(host)"
     * keeps the old host after remoteHost changes, until this runs.
     */
    public static final void resetExpandedCache() {
        expandedCache = new String[options.length];
    }

    /**
     * Reinitialises the lookup structures: clears the insets cache, creates a fresh Globals
     * instance, rebuilds optionPointers from the tags and empties the expansion cache. Option
     * values, force-save flags and lists installed in the static table stay as they were, and so
     * does currentGC.
     */
    public static final void reset() {
        defaultEditInsets = null;
        currentGlobals = new Globals();
        // Later rows overwrite earlier ones with the same tag, so duplicated tags resolve to their
        // last row.
        optionPointers = new Hashtable<>();
        for (int i = 0; i < options.length; i++) {
            optionPointers.put(options[i][OPTION_TAG], i);
        }
        resetExpandedCache();
    }

    /**
     * Delegates to the current instance, which must have loaded an INI file since saveToIniFile
     * writes through its INIFile.
     */
    public static final void save(String profileName) {
        getCurrentGlobals().saveToIniFile(profileName, false);
    }

    public static final void save(String profileName, boolean forceUpdate) {
        getCurrentGlobals().saveToIniFile(profileName, forceUpdate);
    }

    /**
     * Replaces only the instance; optionPointers and the expansion cache are left as they are.
     */
    public static void setCurrentGlobals(Globals currentGlobals) {
        Globals.currentGlobals = currentGlobals;
    }

    public static final void setIniFile(String iniFile, String profileName) {
        // The reset comes first so the path is set on the fresh instance that reset() creates.
        reset();
        getCurrentGlobals();
        Globals.currentGlobals.iniFile = iniFile;
        // Values already in the table survive the reset, so keys missing from the new file keep
        // whatever value each row held before.
        Globals.currentGlobals.loadFromIniFile(profileName);
    }

    /**
     * Does not change the force-save flag, so a value restored here is written by saveToIniFile
     * only if the row was already flagged.
     */
    public static final void setOptionOldValue(String tag, String value) {
        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            int idx = ptr;
            expandedCache[idx] = null;
            // A null value copies the row's old-value column, which restores TRUE for embedApplet
            // and showDateScans and clears the value back to its default for every other row.
            if (value == null) {
                options[idx][OPTION_VALUE] = options[idx][OPTION_OLD_VAL];
            } else {
                // Parsing follows the row's type; text that cannot be parsed as a number is caught
                // and printed, and the previous value stays.
                try {
                    if (options[idx][OPTION_DATATYPE] == String.class) {
                        options[idx][OPTION_VALUE] = value;
                    } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                        options[idx][OPTION_VALUE] = new Integer(value);
                    } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                        options[idx][OPTION_VALUE] = new Float(value);
                    } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                        options[idx][OPTION_VALUE] = Boolean.valueOf(value);
                    }
                } catch (Exception e) {
                    System.err.println("Globals.setOptionOldValue() failed.  Exception=" + e);
                }
            }
        } else {
            System.err.println("Globals.setOptionOldValue() failed.  Unknown Option Tag=" + tag);
            Thread.dumpStack();
        }
    }

    /**
     * Unforced: the force-save flag is copied from the row's autosave column, as in the other
     * unforced setters.
     */
    public static final void setOptionValue(String tag, boolean value) {
        setOptionValue(tag, value, false);
    }

    /**
     * Converts the boolean to the row's type: String rows get "true" or "false", Integer rows 1 or
     * 0, Float rows 1.0 or 0.0. The row's expansion slot is cleared first so the next string read
     * rebuilds it.
     */
    public static final void setOptionValue(String tag, boolean value, boolean force) {
        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            int idx = ptr;
            expandedCache[idx] = null;
            // Forcing marks the row for the next save. Otherwise the flag is copied from autosave,
            // so an unforced set on a row without autosave drops any earlier forced flag;
            // guiInterface, with autosave TRUE, is written on the next save either way.
            if (force) {
                options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
            } else {
                options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
            }
            try {
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    options[idx][OPTION_VALUE] = "" + value;
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    options[idx][OPTION_VALUE] = new Integer(value ? 1 : 0);
                } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                    options[idx][OPTION_VALUE] = new Float(value ? 1 : 0);
                } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                    options[idx][OPTION_VALUE] = Boolean.valueOf(value);
                }
            } catch (Exception e) {
                System.err.println("Globals.setOptionValue() failed.  Exception=" + e);
            }
        } else {
            System.err.println("Globals.setOptionValue() failed.  Unknown Option Tag=" + tag);
        }
    }

    public static final void setOptionValue(String tag, float value) {
        setOptionValue(tag, value, false);
    }

    /**
     * Integer rows truncate with a cast, so 2.9 is stored as 2; String rows get the float's text
     * such as "2.9"; Boolean rows are true for any nonzero value.
     */
    public static final void setOptionValue(String tag, float value, boolean force) {
        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            int idx = ptr;
            expandedCache[idx] = null;
            if (force) {
                options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
            } else {
                options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
            }
            try {
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    options[idx][OPTION_VALUE] = "" + value;
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    options[idx][OPTION_VALUE] = new Integer((int) value);
                } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                    options[idx][OPTION_VALUE] = new Float(value);
                } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                    options[idx][OPTION_VALUE] = Boolean.valueOf(value != 0.0F);
                }
            } catch (Exception e) {
                System.err.println("Globals.setOptionValue() failed.  Exception=" + e);
            }
        } else {
            System.err.println("Globals.setOptionValue() failed.  Unknown Option Tag=" + tag);
        }
    }

    public static final void setOptionValue(String tag, int value) {
        setOptionValue(tag, value, false);
    }

    /**
     * String rows store the decimal text, so setOptionValue("displayNumber", 1) in
     * getGraphicsConfiguration stores "1" because that row is String-typed. Boolean rows are true
     * for any nonzero value.
     */
    public static final void setOptionValue(String tag, int value, boolean force) {
        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            int idx = ptr;
            expandedCache[idx] = null;
            if (force) {
                options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
            } else {
                options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
            }
            try {
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    options[idx][OPTION_VALUE] = "" + value;
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    options[idx][OPTION_VALUE] = new Integer(value);
                } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                    options[idx][OPTION_VALUE] = new Float(value);
                } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                    options[idx][OPTION_VALUE] = Boolean.valueOf(value != 0);
                }
            } catch (Exception e) {
                System.err.println("Globals.setOptionValue() failed.  Exception=" + e);
            }
        } else {
            System.err.println("Globals.setOptionValue() failed.  Unknown Option Tag=" + tag);
        }
    }

    public static final void setOptionValue(String tag, String value) {
        setOptionValue(tag, value, false);
    }

    /**
     * Replaces the row's choice array; an unknown tag is ignored silently. The expansion slot is
     * not cleared, since choice lists are read directly rather than from the cache.
     */
    private static final void setOptionList(String tag, String[] newList) {
        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            int idx = ptr;
            options[idx][OPTION_DATALIST] = newList;
        }
    }

    /**
     * Sets an option from a display value, mapping list entries to their index for Integer options.
     *
     * @param tag option tag
     * @param value display value
     * @param force force the option to be saved
     */
    public static final void setOptionListValue(String tag, String value, boolean force) {
        // Stores display text as the row expects it: String rows keep the text, and Integer rows
        // store the index of the first list entry equal to the text. Picking the list entry at
        // position 3 for debugLogLevel stores Integer 3. Float and Boolean rows fall through with
        // their value unchanged.
        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            int idx = ptr;
            expandedCache[idx] = null;
            if (force) {
                options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
            } else {
                options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
            }
            // Null or empty text clears the value, so reads fall back to the default. This happens
            // after the force-save flag and cache slot have already been updated.
            if (value == null || value.length() == 0) {
                options[idx][OPTION_VALUE] = null;
                return;
            }
            try {
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    options[idx][OPTION_VALUE] = value;
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    // A missing list is caught and printed, and text that matches no entry returns
                    // without changing the value; the flag and cache changes above still apply in
                    // both cases.
                    String[] list = (String[]) options[idx][OPTION_DATALIST];
                    for (int i = 0; i < list.length; i++) {
                        if (list[i].equals(value)) {
                            options[idx][OPTION_VALUE] = new Integer(i);
                            return;
                        }
                    }
                    return;
                }
            } catch (Exception e) {
                System.err.println("Globals.setOptionListValue() failed.  Exception=" + e);
            }
        } else {
            System.err.println("Globals.setOptionListValue() failed.  Unknown Option Tag=" + tag);
        }
    }

    /**
     * The text setter used when loading the INI file. Text is parsed by the row's type: Integer
     * and Float parse failures are caught and printed and keep the old value. Boolean.valueOf
     * treats anything other than "true", ignoring case, as false, so "yes" stores FALSE.
     */
    public static final void setOptionValue(String tag, String value, boolean force) {
        Integer ptr = optionPointers.get(tag);
        if (ptr != null) {
            int idx = ptr;
            expandedCache[idx] = null;
            if (force) {
                options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
            } else {
                options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
            }
            // Empty text clears the value rather than storing "", so a blank INI entry restores
            // the row's default.
            if (value == null || value.length() == 0) {
                options[idx][OPTION_VALUE] = null;
                return;
            }
            try {
                if (options[idx][OPTION_DATATYPE] == String.class) {
                    options[idx][OPTION_VALUE] = value;
                } else if (options[idx][OPTION_DATATYPE] == Integer.class) {
                    options[idx][OPTION_VALUE] = new Integer(value);
                } else if (options[idx][OPTION_DATATYPE] == Float.class) {
                    options[idx][OPTION_VALUE] = new Float(value);
                } else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
                    options[idx][OPTION_VALUE] = Boolean.valueOf(value);
                }
            } catch (Exception e) {
                System.err.println("Globals.setOptionValue() failed.  Exception=" + e);
            }
        } else {
            System.err.println("Globals.setOptionValue() failed.  Unknown Option Tag=" + tag);
        }
    }

    /**
     * Gets the server constants.
     *
     * @return the server constants
     */
    public Hashtable<String, String> getServerConstants() {
        // Returns the table stored by setServerConstants, which may be null if it was never set.
        return serverConstants;
    }

    /**
     * Load from ini file.
     *
     * @param profileName profile of ini file
     */
    private final void loadFromIniFile(String profileName){

        // A fresh INIFile each load, so keys from a previously loaded file do not carry over; the
        // boolean result decides how saveToIniFile behaves later.
        ini = new INIFile();
        iniFileLoaded = ini.setIniFileName(getIniFile());
        // With no profile given, the profile name comes from the profileName key under "Default:",
        // or "Default" if that key is absent. The chosen name is kept in the profileName option,
        // unforced so it is not written by itself, and the editor's OK saves under it.
        if (profileName==null) profileName = ini.getIniString("Default:","profileName","Default");
        setOptionValue("profileName", profileName);
        // INI sections are the profile name, a colon and the row's section, so the Default
        // profile's Startup rows live under "Default:Startup", keyed by tag.
        String profile = profileName + ":";
        String section;
        String keyword;
        String datavalue;
        int optionCount = options.length;

        // Visits every row by index, including header rows such as "[Startup]" and both copies of
        // duplicated tags. Each duplicated tag writes into its last row, so of the two sections
        // the Startup one, read last, has the final say.
        for (int i=0; i<optionCount; i++){
            section = profile + getOptionSection(i);
            keyword = getOptionTag(i);

            // The fallback passed to getIniString is the row's current explicit value without
            // default or cache, so a key missing from the file leaves the value as it was. An
            // unset row gets null, which clears it again. For token rows that fallback is the
            // expanded text.
            datavalue = ini.getIniString(section,keyword,getOptionValueString(keyword, false, false));

            // An unforced set, so after loading, every row's force-save flag equals its autosave
            // column and the row's expansion slot is cleared.
            setOptionValue( keyword, datavalue );
        }
    }

    /**
     * Save to ini file.
     *
     * @param profileName to save
     * @param forceUpdate update forced
     */
    private final void saveToIniFile(String profileName, boolean forceUpdate){

        // Called through save(); writes under "<profile>:<section>" with the key set by
        // loadFromIniFile's INIFile.
        String profile;
        String section;
        String keyword;
        String datavalue;
        int optionCount = options.length;

        // A null profile writes under "Default:", whereas loading with a null profile reads the
        // profile name from the Default: section.
        if (profileName==null){
            profile = "Default:";
        }else{
            profile = profileName + ":";
        }

        for (int i=0; i<optionCount; i++){
            // Rows are written only when flagged for saving, or for every row when no INI file was
            // loaded.
            if ( getOptionForceSave(i) || !iniFileLoaded){
                section = profile + getOptionSection(i);
                keyword = getOptionTag(i);

                // Header rows, whose tags start with '[', and lastPassword are not written as
                // keys.
                if (keyword.charAt(0)=='[' || keyword.equals("lastPassword")){
                    //Save nothing for section names or the last password
                }else{

                    // Raw text without the default, so an unset row gives null; rows reached only
                    // because no INI file was loaded also get null here.
                    datavalue = (getOptionForceSave(i)) ? getRawOptionValueString(keyword, false) : null;

                    // A value equal to its default text is dropped. Setting initialFontSize to 14
                    // gives "14", which matches the default "14" and becomes null.
                    if ( datavalue!=null ) {

                        //Get the default value for this keyword -- if it was not changed then dont save it
                        String optionDefaultValueString = getOptionDefaultValueString( keyword );
                        if ( datavalue.equals(optionDefaultValueString) ) {
                            datavalue = null;
                        }
                    }

                    if ( datavalue!=null && datavalue.length()==0 ){
                        //This will be a non-save option for us so set it to null
                        datavalue = null;
                    }

                    // Every visited row is handed to setIniString, with null for values that were
                    // unset, equal to the default or empty.
                    ini.setIniString(section, keyword, datavalue);
                }
            }
        }
        // Writes the INIFile once after all rows have been set.
        ini.save();
        
    }

    /**
     * Sets the server constants.
     *
     * @param serverConstants the server constants
     */
    public void setServerConstants(Hashtable<String, String> serverConstants) {
        // Stores the reference as given; getServerConstants returns that same table.
        this.serverConstants = serverConstants;
    }

    /**
     * Parse a string of text into quoted substrings.
     *
     * If the last string contains unmatched quotes, the last returned string will contain the unmatched
     * quote character and any text following it.
     *
     *
     * @param sourceString containing parameters
     * @return an array of String
     */
    public final static String[] parseQuotedStrings(String sourceString){

        // Counts first so the array can be sized, then repeats the same scan to fill it. No tokens
        // gives null rather than an empty array. For the input run "my file" x it returns run, the
        // quoted "my file" with its quotes kept, and x.
        int count = countQuotedStrings(sourceString);
        if (count==0){
            return null;
        }
        String workToken;
        // parseFirstQuotedString trims its input, and workString is already trimmed, so each token
        // is an exact prefix of workString and dropping its length advances past it.
        String workString = sourceString.trim();
        String[] result = new String[count];
        count = 0;

        while ( (workToken = parseFirstQuotedString(workString)) != null){
            result[count++] = workToken;
            workString = workString.substring( workToken.length() ).trim();
        }
        return result;

    }


    /**
     * Count the number of quoted strings in a command line.  Matching single or double quotes are
     * used to delimit tokens.
     *
     * @param sourceString to count
     * @return an int
     */
    public final static int countQuotedStrings(String sourceString){

        // Null, empty or blank input counts as zero tokens.
        if (sourceString==null) return 0;

        int count = 0;
        String workToken;
        String workString = sourceString.trim();

        if (workString.length()<1) return 0;

        // Same stepping as parseQuotedStrings, so the count equals the number of tokens that
        // method will return.
        while ( (workToken = parseFirstQuotedString(workString)) != null){
            count++;
            workString = workString.substring( workToken.length() ).trim();
        }
        return count;

    }

    /**
     * Extracts the next quoted substring from the passed source string.
     *
     * @param sourceString to parse
     * @return the parsed String
     */
    public final static String parseFirstQuotedString(String sourceString){

        // Null or blank input returns null, which ends the loops in the two callers.
        if (sourceString==null || sourceString.trim().length()<1) return null;

        String workString = sourceString.trim();
        int length = workString.length();
        int idx = 0;
        char quote = 0;

        // Scans up to the first whitespace seen while no quote is open. For 'abc def' with its
        // single quotes, the space is inside the quotes, so the whole text is the token; for ab"c
        // d"e the quote opened mid-word also keeps the space.
        for (;idx<length; idx++){
            if ( Character.isWhitespace(workString.charAt(idx)) && quote == 0){
                break;
            }
            char currChar = workString.charAt(idx);
            // Only the quote character that opened quoting closes it, so a single quote inside
            // double quotes is plain text. An unclosed quote runs the token to the end of the
            // string.
            if (currChar == '\'' || currChar == '"'){
                if (quote==0) {
                    //start quoting
                    quote=currChar;
                } else if (currChar== quote){
                    //stop quoting
                    quote=0;
                }
            }
        }

        // The token keeps its quote characters; stripQuotesFromString or stripAllQuotesFromString
        // remove them afterwards.
        return workString.substring(0, idx);

    }

    /**
     * Gets a "core" value from an input string, stripping a starting and ending quote character if found.  If
     * a quote is found, it must be found at both front and back of string, and same quote type at each end.
     *
     * @param sourceString to check
     * @return the String
     */
    public final static String stripQuotesFromString( String sourceString){

        // Null passes through; the length test keeps a single quote character from counting as
        // both the opening and the closing quote.
        if (sourceString==null) return null;
            
        //See if string is ended with a quote character
        if ( sourceString.length() > 1 && ( ( sourceString.startsWith("'") && sourceString.endsWith("'") ) || (sourceString.startsWith("\"") && sourceString.endsWith("\"") ) ) ){
            // Only a matching outer pair is removed: "abc" and 'abc' become abc, while 'abc" and a
            // lone quote are returned unchanged. Inner quotes are kept.
            return sourceString.substring(1, sourceString.length()-1);
        }
        return sourceString;

    }


    /**
     * Gets a "core" value from an input string, stripping a starting and ending quote character and any other interstitial quoting
     * found within the text.
     *
     * @param sourceString to check
     * @return the String
     */
    public final static String stripAllQuotesFromString( String sourceString){

    	//Quick dump on starting and ending quotes
        String resultString = stripQuotesFromString(sourceString);
        // The outer pair is removed first, then every remaining double quote and then every single
        // quote. For "a'b"c" with outer double quotes this gives a'b"c, then a'bc, then abc.
        if (resultString==null) return null;

        String part1;
        String part2;
        // Each removal rejoins the text around the quote and searches again from the start, so
        // adjacent quotes are removed too.
        int position = resultString.indexOf("\"");
        //Now ensure that there are no extra quotes on another part of the string
        while (position>=0){
            part1 = resultString.substring(0, position);
            part2 = resultString.substring(position+1);
            resultString = part1 + part2;
            position = resultString.indexOf("\"");
        }
        position = resultString.indexOf("'");
        //Now ensure that there are no extra quotes on another part of the string
        while (position>=0){
            part1 = resultString.substring(0, position);
            part2 = resultString.substring(position+1);
            resultString = part1 + part2;
            position = resultString.indexOf("'");
        }

        return resultString;

    }

    /**
     * Gets the default edit insets.
     *
     * @return the default edit insets
     */
    public final static Insets getDefaultEditInsets(){

        // Built once from the four editInset options and then reused; changing those options has
        // no effect until reset() clears the cache. With the table defaults it is top 0, left 1,
        // bottom 0, right 0.
        if (defaultEditInsets==null){
            defaultEditInsets = new Insets(getOptionValueInteger("editInsetTop"),
                                           getOptionValueInteger("editInsetLeft"),
                                           getOptionValueInteger("editInsetBottom"),
                                           getOptionValueInteger("editInsetRight"));
        }
        return defaultEditInsets;

    }

    /**
     * Get font list.
     *
     * @return an array of strings of fontnames
     */
    public static String[]  getFontList(){
        // Queries installed fonts again on each call rather than returning the fontList kept for
        // the editor.
        return getSystemFontNames();
    }

    /**
     * Cached by getGraphicsConfiguration; once set, displayNumber is not read again and reset()
     * does not clear it.
     */
    private static GraphicsConfiguration currentGC;

    /**
     * One-based screen number, matching the "1", "2", ... labels in displayList.
     */
    private static int currentDisplayNumber = 1;
    
    /**
     * Get the current graphic configurations for the PC.
     * @return GraphicsConfiguration
     */
    public static GraphicsConfiguration getGraphicsConfiguration() {
        
        // Picks the screen named by displayNumber on the first call and caches its default
        // configuration.
        if (currentGC==null){
        	
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice[] gDevs = ge.getScreenDevices();
            
            // displayNumber is String-typed, so this parses text such as "2". A value that cannot
            // be parsed, or a call before reset(), yields 0, which the range check below replaces
            // with 1.
            currentDisplayNumber = getOptionValueInteger("displayNumber");
            // A number below 1 or above the screen count, for example 3 on a two-screen machine,
            // falls back to screen 1 and stores "1" back into the option, unforced, so it is saved
            // only if the row was already flagged.
            if  (currentDisplayNumber<1 || currentDisplayNumber> gDevs.length){
            	System.err.println("Display number " + currentDisplayNumber + " out of range, setting to display 1");
            	currentDisplayNumber=1;
            	Globals.setOptionValue("displayNumber",1);
            }
            
            // The device array is zero-based, so display 1 is index 0.
            currentGC = gDevs[currentDisplayNumber-1].getDefaultConfiguration();
            
        }
        return currentGC;
    }

    /**
     * Gets the array of arguments used when APPX was launched from a command line.
     *
     * @return the args
     */
    public static String[] getArgs() {
       	// Returns the array given to setArgs, or null if it was never set.
       	return args;
    }

    /**
     * Sets the array of arguments.
     *
     * @param argslist the args
     */
    public static void setArgs(String[] argslist) {
       	// Keeps the caller's array itself; newInstance reads it when building the relaunch
       	// command.
       	Globals.args = argslist;
    }

    /**
     * Gets the launch name string.
     *
     * @return the launch name
     */
    public static String getLaunchName() {
       	return launchName;
    }

    /**
     * Sets the launch name string.
     *
     * @param launchNameStr the new launch name
     */
    public static void setLaunchName(String launchNameStr) {
       	Globals.launchName = launchNameStr;
    }

	/**
	 * Launches a new APPX instance with the original command line, adding the last login settings
	 * that were not given on it.
	 *
	 */
	public static void newInstance() {

		// Rebuilds the launch command from launchName and the original arguments, then appends the
		// last login settings that the arguments do not already supply. The tab stored as lastTab
		// picks the remote or the local set of flags.
		System.err.println("newInstance() launchName=[" + launchName + "], args=[" + dumpArgs(args) + "]" );
		// Only "remote", in any case, takes the remote branch; every other tab value, such as
		// "Local", takes the local branch.
		if (Globals.getOptionValueString("lastTab").equalsIgnoreCase(CONNECT_MODE_REMOTE)) {

			// Uppercasing both the arguments and the flag names makes the presence checks
			// case-insensitive, so "-remotehost=srv" counts as supplying -remoteHost. The checks
			// are substring tests.
			String argString = dumpArgs(args).toUpperCase();
			//-connectMode=remote -remoteHost=server.example -remoteUser=user1 -remotePort=8060 -remotePassword=secret -enginePath=C:/
			String runString = "\"" + launchName + "\"" + dumpArgs(args);

			// Each missing flag is appended as " -flag=value" from the last-login options. With
			// arguments {"-remoteHost=srv"}, lastUser "u1" and lastPort left unset, the command
			// gains " -connectMode=remote -remoteUser=u1 -remotePort=8060", since lastPort's
			// default is 8060, before the password flag.
			if ( argString.indexOf( ("-connectMode" ).toUpperCase()  ) < 0 ) {
				runString +=  " -connectMode=remote"; 
			}
			if ( argString.indexOf( ("-remoteUser" ).toUpperCase()  ) < 0 ) {
				runString +=  " -remoteUser=" + Globals.getOptionValueString("lastUser"); 
			}
			if ( argString.indexOf( ("-remotePort" ).toUpperCase()  ) < 0 ) {
				runString +=  " -remotePort=" + Globals.getOptionValueString("lastPort"); 
			}
			if ( argString.indexOf( ("-remoteHost" ).toUpperCase()  ) < 0 ) {
				runString +=  " -remoteHost=" + Globals.getOptionValueString("lastHost"); 
			}
			if ( argString.indexOf( ("-remotePassword" ).toUpperCase()  ) < 0 ) {
				runString +=  " -remotePassword=" + Globals.getOptionValueString("lastPassword"); 
			}

			// The finished command text goes to LocalPrint.startWindowsDocument to start the new
			// instance.
			LocalPrint.startWindowsDocument(runString);

		} else {

			// The local branch adds only the connect mode and the engine path stored as lastPath.
			String argString = dumpArgs(args).toUpperCase();
			//-connectMode=local -enginePath="C:/"
			String runString = "\"" + launchName + "\"" + dumpArgs(args);

			if ( argString.indexOf( ("-connectMode" ).toUpperCase() ) < 0 ) {
				runString +=  " -connectMode=local"; 
			}
			// lastPath has no default, so the engine path appended here is whatever the last login
			// stored.
			if ( argString.indexOf( ("-enginePath" ).toUpperCase() ) < 0 ) {
				runString +=  " -enginePath=" + Globals.getOptionValueString("lastPath"); 
			}

			LocalPrint.startWindowsDocument(runString);

		}

	}

	/**
	 * HELPER METHOD: dump command line arguments to a string.
	 *
	 * @return String of args
	 */
	private static String dumpArgs(String[] argValues) {
		// Each argument is prefixed by one space, so a non-empty result starts with a space and an
		// empty array gives "". Arguments are joined as they are, without added quoting.
		String result = "";
		for (String arg : argValues) {
			result += " " + arg;
		}
		return result;
	}

}
