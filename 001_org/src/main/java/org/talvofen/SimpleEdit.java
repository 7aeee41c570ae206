package org.talvofen;

import com.jidesoft.swing.SplashScreen;
import com.jidesoft.utils.Lm;
import com.quarorel.action.ActionManager;
import com.quarorel.script.BeanshellScriptEngine;
import com.quarorel.script.ScriptManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;

import org.apache.commons.io.FileUtils;
import org.jedit.syntax.LiveTemplateManager;
import org.jedit.syntax.TextAreaDefaults;
import org.jedit.syntax.templates.SimpleLiveTemplate;
import org.platonos.pluginengine.PluginEngine;
import org.talvofen.action.menu.ContextMenu;
import org.talvofen.beautifier.CodeFormatter;
import org.talvofen.beautifier.JSFormatterProvider;
import org.talvofen.editor.AbstractEditor;
import org.talvofen.editor.EditorPanel;
import org.talvofen.event.ApplicationEvent;
import org.talvofen.event.ApplicationEventListenerList;
import org.talvofen.event.ApplicationListener;
import org.talvofen.event.ApplicationShutdownEvent;
import org.talvofen.event.EditorEvent;
import org.talvofen.event.EditorOpenedEvent;
import org.talvofen.event.EditorSavedEvent;
import org.talvofen.html.HTMLSupport;
import org.talvofen.php.PHPSupport;
import org.talvofen.project.Project;
import org.talvofen.project.ProjectManager;
import org.talvofen.structure.StructureAnalyser;
import org.talvofen.structure.StructureBrowser;
import org.talvofen.vfs.FileSystem;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VFSFile;
import org.talvofen.vfs.VirtualFileSystem;
import org.talvofen.vfs.file.LocalEntry;
import org.talvofen.vfs.file.LocalFileSystem;
import org.talvofen.vfs.ftp.FTPFileSystemProvider;
import org.talvofen.vfsbrowser.VFSBrowser;

/**
 * This is our main editor. It can be used as library and as main application.
 *
 */
public class SimpleEdit {
	/**
	 * All members are static; instances serve no purpose.
	 */
	protected SimpleEdit() {}
	
	/**
	 * The default encoding of SimpleEdit. This value is needed for everything that is related
	 * to text and should definitely normalized to this encoding.
	 */
	public static String DEFAULT_ENCODING = "UTF-8";
	
	/**
	 * Our Application's home. Usually $HOME/.simpleedit.
	 */
	private static File applicationHome = new File(System.getProperty("user.home"), ".simpleedit");
	
	/**
	 * The main resource bundle.
	 */
	private static ResourceBundle bundle;
	
	/**
	 * The ScriptManager that handles scripts.
	 */
	private static ScriptManager scriptManager;
	
	/**
	 * The MainFrame of SE.
	 */
	private static MainFrame mainFrame;
	
	/**
	 * The main FileChooser for the Application.
	 */
	private static JFileChooser fileChooser;
	
	/**
	 * A listener for special Application-events.
	 */
	private static ApplicationEventListenerList applicationListener = new ApplicationEventListenerList();
	
	/**
	 * Set only at the end of main; exit() relies on it being non-null.
	 */
	private static PluginEngine pluginEngine;
	
	/**
	 * Adds a listener to the application listener.
	 * The listener will be notified when an event with 
	 * one of the supplied classes is fired. 
	 * 
	 * @param listener The listener to add.
	 * @param eventClasses The event-classes for which this listener should be invoked.
	 */
	public static void addApplicationListener(ApplicationListener listener, Class ... eventClasses) {
		// A listener is added once per class given; with no classes nothing is registered.
		for(Class eventClass : eventClasses)
			applicationListener.add(eventClass, listener);
	}
	
	/**
	 * Adds a listener to the application listener.
	 * The listener will be notified when an event with 
	 * the supplied class is fired. 
	 * 
	 * @param eventClass The event-class for which this listener should be invoked.
	 * @param listener The listener to add.
	 */
	public static void addApplicationListener(Class eventClass, ApplicationListener listener) {
		applicationListener.add(eventClass, listener);
	}
	
	/**
	 * Removes a listener from the application-listener.
	 * It will have no effect if this listener hasn't been 
	 * added to the application listener.
	 * 
	 * @param eventClass The class of the event that was previously registered.
	 * @param listener The listener to remove from the applcation-listener.
	 * @see ApplicationListener
	 */
	public static void removeApplicationListener(Class eventClass, ApplicationListener listener) {
		applicationListener.remove(eventClass, listener);
	}
	
	/**
	 * Handles an application event.
	 * It informs all registered listeners.
	 * 
	 * @param event The event that should be fired.
	 */
	public static void fireApplicationEvent(ApplicationEvent event) {
		applicationListener.fireApplicationEvent(event);
	}
	
	
	/**
	 * Get's the current project.
	 * It proxies to {@link ProjectManager#getCurrentProject()}.
	 * @return The current project.
	 * @see ProjectManager
	 */
	public static Project getCurrentProject() {
		return ProjectManager.getInstance().getCurrentProject();
	}
	
	/**
	 * Sets the i18ned status with the supplied widget.
	 * Use it like that: SimpleEdit.setStatus("status.loading")
	 * See the Bundle for the keys. 
	 * @param id The id.
	 */
	public static void setStatus(String id) {
		// All status and progress setters need the main frame, which exists only after main has
		// created it.
		getMainFrame().getProgressItem().setStatus(getString(id));
	}
	
	/**
	 * Sets the i18ned progress-status with the supplied widget.
	 * Use it like that: SimpleEdit.setProgressStatus("status.loading")
	 * See the Bundle for the keys. 
	 * @param id The id.
	 */
	public static void setProgressStatus(String id) {
		getMainFrame().getProgressItem().setProgressStatus(getString(id));
	}
	
	/**
	 * Sets the i18ned status with the supplied widget.
	 * Use it like that: SimpleEdit.setStatus("status.loadingfile", "Filename")
	 * See the Bundle for the keys. 
	 * @param id The id.
	 */
	public static void setStatus(String id, Object ... data) {
		getMainFrame().getProgressItem().setStatus(getString(id, data));
	}
	
	/**
	 * Sets the i18ned progress-status with the supplied widget.
	 * Use it like that: SimpleEdit.setProgressStatus("status.loadingfile", "Filename")
	 * See the Bundle for the keys. 
	 * @param id The id.
	 */
	public static void setProgressStatus(String id, Object ... data) {
		getMainFrame().getProgressItem().setProgressStatus(getString(id, data));
	}
	
	/**
	 * Sets the progress status.
	 * @param progress The new progress status
	 */
	public static void setProgress(int progress) {
		getMainFrame().getProgressItem().setProgress(progress);
	}
	
	/**
	 * Makes the progress of the current status indeterminate
	 * @param indeterminated Indeterminated?
	 */
	public static void setIndeterminate(boolean indeterminated) {
		getMainFrame().getProgressItem().setIndeterminate(indeterminated);
	}
	
	/**
	 * Gets the default file system
	 * @return The default filesystem
	 */
	public static VirtualFileSystem getDefaultFileSystem() {
		return LocalFileSystem.getInstance();
	}
	
	/**
	 * Gets a localized resource
	 * @param id The id of the resource
	 * @return The resource
	 */
	public static String getString(String id) {
		try {
			// Any failure gives null, including a missing key or a bundle not yet loaded before
			// main runs.
			return bundle.getString(id);
		}
		catch(Throwable t) {
			System.out.println("Could not find value for '"+id+"'");
		}
		return null;
	}
	
	/**
	 * Gets a localized resource with the supplied data substituted
	 * Format: {@link MessageFormat}
	 * @param id The id of the resource
	 * @param data Data to substitute in the resource-string
	 * @return The resource
	 */
	public static String getString(String id, Object ... data) {
		// Unlike the one-argument form, a missing key throws here. Example: "Loading {0}" with
		// "a.txt" gives "Loading a.txt".
		return MessageFormat.format(bundle.getString(id), data);
	}
	
	/**
	 * Gets an icon from the internal resources
	 * @param name Name of the icon
	 */
	public static Icon getIcon(String name) {
		return new ImageIcon(getResource(name));
	}
	
	/**
	 * Gets a reference to the available main-frame
	 * @return The main frame
	 */
	public static MainFrame getMainFrame() {
		return mainFrame;
	}
	
	public static ScriptManager getScriptManager() {
		return scriptManager;
	}
	
	/**
	 * Returns a File-object that points to the home-dir of SE
	 * @param file The postfix of the home-dir
	 * @return A new reference to the fileobject
	 */
	public static File getFileFromHome(String file) {
		return new File(applicationHome, file);
	}
	
	/**
	 * Fetches the resource with the given name via it's classloader
	 * @param res Name of the resource
	 * @return An URL that points to the requested resource
	 */
	public static URL getResource(String res) {
		// Names without a leading '/' resolve relative to this class's package.
		return SimpleEdit.class.getResource(res);
	}
	
	/**
	 * Fetches the resource with the given name via it's classloader
	 * @param res Name of the resource
	 * @return An InputStream of the requested resource
	 */
	public static InputStream getResourceAsStream(String res) {
		return SimpleEdit.class.getResourceAsStream(res);
	}
	
	/**
	 * Returns the MainPanels EditorPanel
	 */
	public static EditorPanel getEditorPanel() {
		return getMainFrame().getEditorPanel();
	}
	
	private static VFSBrowser browser;
	
	/**
	 * Gets the application's VFSBrowser, opened at the last opened directory
	 */
	public static VFSBrowser getVFSBrowser() {
		// Built once, lazily. Later changes to lastopendir do not move it. lastopendir is a local
		// path, as setLastOpenedEntry and VFSBrowser write it. If the stored entry cannot be
		// resolved, or is not a directory (the cast throws), it falls back to a browser on the
		// local file system.
		if(browser == null) {
			try {
				VFSDirectory dir = (VFSDirectory)getDefaultFileSystem().getEntry(Registry.getInstance("core").getString("lastopendir", "/"));
				browser = new VFSBrowser(dir.getFileSystem(), dir, VFSBrowser.Mode.DIALOG);
			}
			catch(Exception e) {
				e.printStackTrace();
				browser = new VFSBrowser(getDefaultFileSystem());
			}
		}
		return browser;
	}
	
	/**
	 * Shows the open-file dialog
	 * @return The selected files as an array
	 */
	public static VFSEntry[] showOpenDialog() {
		VFSEntry[] files = getVFSBrowser().showOpenDialog(getMainFrame());
		// The last selected entry becomes the remembered file and directory.
		if(files != null)
			setLastOpenedEntry(files[files.length-1]);
		return files;
	}
	
	public static void setLastOpenedEntry(VFSEntry file) {
		// Only local entries are recorded, so lastopenfile and lastopendir never name an entry on
		// another file system from here.
		if(file instanceof LocalEntry) {
			Registry reg = Registry.getInstance("core");
			reg.put("lastopenfile", file.toString());
			reg.put("lastopendir", file.getParent().toString());
		}
	}
	
	/**
	 * Shows the open-file dialog with the given directory set
	 * @param dir The directory to open
	 * @return The selected entries
	 */
	public static VFSEntry[] showOpenDialog(VFSDirectory dir) {
		// A directory on another file system gets its own short-lived browser, so the shared one
		// keeps its file system. On the same file system the shared browser is moved to dir and
		// stays there.
		if(!getVFSBrowser().getUserInterface().getCurrentDirectory().getFileSystem().equals(dir.getFileSystem())) {
			VFSBrowser browser = new VFSBrowser(dir.getFileSystem());
			browser.getUserInterface().browse(dir);
			VFSEntry[] files = browser.showOpenDialog(getMainFrame());
			if(files != null)
				setLastOpenedEntry(files[files.length-1]);
			return files;
		}
		
		getVFSBrowser().getUserInterface().browse(dir);
		return showOpenDialog();
	}
	
	/**
	 * Shows the save-file dialog
	 * @return The selected file
	 */
	public static VFSEntry showSaveDialog() {
		VFSEntry file = getVFSBrowser().showSaveDialog(getMainFrame());
		if(file != null)
			setLastOpenedEntry(file);
		return file;
	}
	
	/**
	 * Shows the save-file dialog with the given directory set
	 * @param dir The directory to open
	 * @return The selected entry
	 */
	public static VFSEntry showSaveDialog(VFSDirectory dir) {
		if(!getVFSBrowser().getUserInterface().getCurrentDirectory().getFileSystem().equals(dir.getFileSystem())) {
			VFSBrowser browser = new VFSBrowser(dir.getFileSystem(), VFSBrowser.Mode.DIALOG);
			browser.getUserInterface().browse(dir);
			VFSEntry file = browser.showSaveDialog(getMainFrame());
			if(file != null)
				setLastOpenedEntry(file);
			return file;
		}
		
		getVFSBrowser().getUserInterface().browse(dir);
		return showSaveDialog();
	}

	/**
	 * Gets the main resource bundle.
	 * @return The main ResourceBundle.
	 */
	public static ResourceBundle getBundle() {
		return bundle;
	}

	/**
	 * Gets the bundle for the supplied class.
	 * Example: <code>SimpleEdit.getBundle(org.talvofen.ui.MainFrame.class)</code> 
	 * will return the bundle for the package <code>org.talvofen.ui</code>
	 * 
	 * @param clazz The class for which the bundle should be fetched.
	 * @return The ResourceBundle for the supplied class.
	 */
	public static ResourceBundle getBundle(Class clazz) {
		// Loaded with the default locale. Example: org.talvofen.SimpleEdit gives
		// "org.talvofen.Bundle".
		return ResourceBundle.getBundle(clazz.getPackage().getName() + ".Bundle");
	}
	
	/**
	 * Exits the program and performs a clean shutdown.
	 */
	public static void exit() {
		// Listeners hear the shutdown event while the plugins, registry and frame are still live.
		// Plugins shut down before the registry is stored, so registry changes made during
		// shutdown are saved. Each store has its own try, so a failed registry store still lets
		// the layout be saved.
		SimpleEdit.fireApplicationEvent(new ApplicationShutdownEvent());
		
		// Shutdown plugins
		pluginEngine.shutdown();
		
		// Store Registry
		try {
			Registry.getInstance("core").store();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		// Store Layout
		try {
			// The layout is saved while the frame still exists, before dispose().
			getMainFrame().getLayoutPersistence().saveLayoutData();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		// We are done with the frame
		getMainFrame().dispose();
		
		System.exit(0);
	}
	
	// Moves a settings directory from the working directory to the user's home
	private static void install() {
		VirtualFileSystem vfs = LocalFileSystem.getInstance();
		VFSEntry entry = vfs.getEntry("./.simpleedit");
		// Only acts when the directory exists in the working directory; the rename result is not
		// checked.
		if(entry.exists()) {
			entry.renameTo(vfs.getEntry("~/.simpleedit"));
		}
	}
	
	/**
	 * The main method.
	 */
	public static void main(String[] args) {
		// Runs first, so the home directory is in place before startup.bsh, templates and plugins
		// are read from it.
		install();
		
		boolean showSplash = false;
		
		// Enable or disable splash-screen
		if("true".equals(System.getProperty("showsplash")))
			showSplash = true;
		
		// Verify JIDE
		Lm.verifyLicense("Example Licensee", "SimpleEdit", "YOUR_JIDE_LICENSE_KEY");
		
		// Show splash-screen as soon as possible
		if(showSplash) {
			SplashScreen.create((ImageIcon)getIcon("/org/talvofen/splashscreen.png"));
			SplashScreen.show();
		}
		
		// Register URIHandlers for FileSystem
		FileSystem.registerFileSystem("ftp",   FTPFileSystemProvider.getInstance());
		// File systems are registered before anything resolves a URI through FileSystem.getEntry,
		// such as getVFSBrowser.
		FileSystem.registerFileSystem("file",  LocalFileSystem.getInstance());
		FileSystem.registerFileSystem("local", LocalFileSystem.getInstance());
		
		// Create bundle
		bundle = getBundle(SimpleEdit.class);

		// Create ScriptManager
		scriptManager = new ScriptManager("text/bsh");
		BeanshellScriptEngine bshEngine = new BeanshellScriptEngine();
		scriptManager.registerEngine("text/bsh", bshEngine);
		
		// Load startup.bsh
		try (FileReader startup = new FileReader(getFileFromHome("startup.bsh"))) {
			// A missing startup.bsh is only printed; startup continues.
			bshEngine.eval(startup);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Load templates
		loadTemplates();
		
		// Register default beautifiers
		Lookup.getDefault().register(CodeFormatter.class, new JSFormatterProvider());
		
		// Register default structure analyser
		Lookup.getDefault().register(StructureAnalyser.class, new StructureBrowser.DefaultStructureProvider());
		
		// Init html-support
		HTMLSupport.initHTMLSupport();
		
		// Init php-support
		PHPSupport.initPHPSupport();
		
		// Create filechooser
		fileChooser = new JFileChooser();
		fileChooser.setMultiSelectionEnabled(true);
		
		// Listen to open and save editor-events to update the lastopenfile
		addApplicationListener(new ApplicationListener() {
			@Override
			public void handleEvent(ApplicationEvent event) {
				// The cast holds because this listener is registered only for the two editor event
				// classes below. This stores lastopenfile for entries on any file system, unlike
				// setLastOpenedEntry. An editor without a file leaves it unchanged.
				AbstractEditor editor = ((EditorEvent)event).getEditor();
				VFSFile file = editor.getFile();
				if(file != null) {
					Registry.getInstance("core").put("lastopenfile", file.toString());
				}
			}
		}, new Class[] { EditorOpenedEvent.class, EditorSavedEvent.class } );
		
		// Create main frame
		mainFrame = new MainFrame();
		mainFrame.init();
		
		// Set popup-menu
		TextAreaDefaults.getDefaults().popup = ActionManager.getDefaultInstance().getContainer(ContextMenu.class).createPopupMenu();
		
		// Find plugins
		pluginEngine = new PluginEngine("core");
		pluginEngine.loadPlugins(getFileFromHome("plugins"));
		pluginEngine.start();
		
		
		// All our creation is done, dispose of splashwindow
		if(showSplash)
			SplashScreen.hide();
		
		// Display main-window
		mainFrame.setVisible(true);
	}
	
	public static void loadTemplates() {
		loadTemplates(getFileFromHome("templates"));
	}
	
	public static void loadTemplates(File file) {
		loadTemplates(null, file);
	}

	public static void loadTemplates(String idPrefix, File file) {
		int i;
		LiveTemplateManager manager = LiveTemplateManager.getInstance();
		
		// Check directory
		if(file.isDirectory()) {
			idPrefix = file.getName();
			File[] children = file.listFiles();
			for(i=0; i < children.length; i++)
				loadTemplates(idPrefix, children[i]);
		}
		else {
			try {
				String tpl = FileUtils.readFileToString(file, DEFAULT_ENCODING);
				// Template id is the file name without its three-character extension
				String id = file.getName().substring(0, file.getName().length() - 3);
				if(idPrefix != null) {
					id = idPrefix + "." + id;
				}
				manager.put(id, new SimpleLiveTemplate(tpl));
			}
			catch(IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
