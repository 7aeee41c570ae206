package org.talvofen.vfsbrowser;

import java.util.regex.Pattern;

import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;

/**
 * Describes the browser view that the actions drive: selection queries and listeners, navigation
 * to an entry, to the selection or to the parent directory, and toggles for hidden entries, sort
 * options and the name filter. Actions in this package reach it through getUserInterface.
 */
public interface VFSUserInterface {
	public VFSEntry getSelectedFile();
	
	public VFSEntry[] getSelectedFiles();
	
	public void setMultiSelectionEnabled(boolean multiSelectionEnabled);
	
	public boolean isMultiSelectionEnabled();
	
	public void setAutoFileOpeningEnabled(boolean autoFileOpeningEnabled);
	
	public boolean isAutoFileOpeningEnabled();
	
	public void refresh();
	
	public void browse(VFSEntry target);
	
	public void browseSelectedFile();
	
	public void browseParentDir();
	
	public VFSDirectory getCurrentDirectory();
	
	public void toggleShowHidden();
	
	public void toggleDirectoriesFirst();
	
	public void toggleReverseOrder();
	
	public void toggleIgnoreCase();
	
	public void setFilter(Pattern filter);
	
	public void addSelectionListener(SelectionListener listener);
	
	public void removeSelectionListener(SelectionListener listener);
}
