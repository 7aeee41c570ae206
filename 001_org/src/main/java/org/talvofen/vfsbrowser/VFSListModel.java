package org.talvofen.vfsbrowser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import javax.swing.AbstractListModel;

import org.talvofen.util.SwingWorker;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VFSFile;
import org.talvofen.vfs.VFSListener;

/**
 * This model can be used to display the contents of a {@link VFSDirectory} in a
 * {@link JList}. The model will update itself if the contents of the directory
 * change.
 */
public class VFSListModel extends AbstractListModel implements VFSListener {
	
	/**
	 * Directory whose entries are listed. The model listens on its file system, so it must be
	 * re-registered whenever this changes.
	 */
	private VFSDirectory root;
	
	private boolean showHidden;
	
	private Pattern filter;
	
	private VFSEntryComparator fileComparator;
	
	/**
	 * Cached, filtered and sorted entries. Null means stale, and the next getChildren call
	 * rebuilds it. Every mutator clears it before firing, so listeners that read the size see the
	 * new contents.
	 */
	private VFSEntry[] children;
	
	/**
	 * creates a new {@link VFSListModel}. It will automatically listen for
	 * changes in the filesystem.
	 * 
	 * @param root
	 *            - the directory to list
	 * @param showHidden
	 *            - if set to <tt>true</tt> the contents of the model will
	 *            include hidden entries
	 */
	public VFSListModel(VFSDirectory root, boolean showHidden, Pattern filter) {
		this.root = root;
		// The listener goes on the whole file system, not the directory. Events for any entry
		// arrive, and entryCreated and entryDeleted keep only those for this directory.
		root.getFileSystem().addVFSListener(this);
		this.showHidden = showHidden;
		this.filter = filter;
		fileComparator = new VFSEntryComparator();
	}
	
	/**
	 * creates a new {@link VFSListModel}. It will automatically listen for
	 * changes in the filesystem.
	 * 
	 * @param root
	 *            - the directory to list
	 * @param showHidden
	 *            - if set to <tt>true</tt> the contents of the model will
	 *            include hidden entries
	 */
	public VFSListModel(VFSDirectory root, boolean showHidden) {
		this(root, showHidden, null);
	}
	
	/**
	 * creates a new {@link VFSListModel}. It will automatically listen for
	 * changes in the filesystem.
	 * 
	 * @param root
	 *            - the directory to list
	 */
	public VFSListModel(VFSDirectory root) {
		this(root, false, null);
	}
	
	/**
	 * @return the current directory
	 */
	public VFSDirectory getRoot() {
		return root;
	}
	
	/**
	 * Changes the current directory
	 * 
	 * @param root
	 */
	public void setRoot(VFSDirectory root) {
		// The listener is removed from the old file system before it is added to the new one. When
		// both are the same file system, the reverse order could end with no registration.
		this.root.getFileSystem().removeVFSListener(this);
		root.getFileSystem().addVFSListener(this);
		this.root = root;
		// Clearing the cache first makes getChildren below rebuild from the new directory, so the
		// fired range uses the new count.
		children = null;
		super.fireContentsChanged(this, 0, getChildren().length);
	}
	
	/**
	 * @return <tt>true</tt> if hidden files are included
	 */
	public boolean isShowHidden() {
		return showHidden;
	}
	
	/**
	 * if set to <tt>true</tt> the contents of the model will include hidden
	 * entries
	 * 
	 * @param showHidden
	 */
	public void setShowHidden(boolean showHidden) {
		this.showHidden = showHidden;
		children = null;
		super.fireContentsChanged(this, 0, getChildren().length);
	}
	
	/**
	 * @return the filter applied to the list
	 */
	public Pattern getFilter() {
		return filter;
	}
	
	/**
	 * set a file filter
	 * 
	 * @param filter
	 *            - the new filter
	 */
	public void setFilter(Pattern filter) {
		this.filter = filter;
		children = null;
		super.fireContentsChanged(this, 0, getChildren().length);
	}
	
	/**
	 * The comparator to use when sorting the entries of the list
	 * 
	 * @return the comparator
	 */
	public VFSEntryComparator getFileComparator() {
		return fileComparator;
	}
	
	/**
	 * refreshes the contents of the list
	 */
	public void refresh() {
		children = null;
		super.fireContentsChanged(this, 0, getChildren().length);
	}
	
	/**
	 * creates a new subdirectory
	 * 
	 * @param filename
	 *            - the name of the subdirectory
	 * @return the subdirectory
	 */
	public VFSDirectory createDir(String filename) {
		VFSDirectory dir = root.createDirectory(filename);
		children = null;
		super.fireContentsChanged(this, 0, getChildren().length);
		return dir;
	}
	
	/**
	 * creates a new file
	 * 
	 * @param filename
	 *            - the name of the file to create
	 * @return the new file
	 */
	public VFSFile createFile(String filename) {
		VFSFile file = root.createFile(filename);
		children = null;
		super.fireContentsChanged(this, 0, getChildren().length);
		return file;
	}
	
	/**
	 * deletes a file
	 * 
	 * @param file
	 *            - the file to remove
	 */
	public void deleteFile(VFSEntry file) {
		file.delete();
		children = null;
		super.fireContentsChanged(this, 0, getChildren().length);
	}
	
	/**
	 * Installs an array built elsewhere, such as by UpdateModelWorker, in place of the cache and
	 * notifies listeners.
	 */
	protected void setChildren(VFSEntry[] children) {
		this.children = children;
		super.fireContentsChanged(this, 0, getChildren().length);
	}
	
	/**
	 * @return the sorted directory contents
	 */
	public VFSEntry[] getChildren() {
		// Entries are rebuilt lazily. Hidden entries are dropped unless showHidden is set. The
		// filter must match the whole name because matches() is used: "txt" does not match
		// "a.txt", but ".*\\.txt" does.
		if (children == null) {
			try {
				VFSEntry[] files = root.getChildren();
		
				ArrayList list = new ArrayList();
		
				for (int i = 0; i < files.length; i++) {
					VFSEntry file = files[i];
			
					// remove hidden files
					if (showHidden || !file.isHidden()) {
						// Filename matches the filter?
						if (filter == null || filter.matcher(file.getName()).matches()) {
							list.add(file);
						}
					}
				}
		
				// A typed array is needed for Arrays.sort with the comparator.
				VFSEntry[] returnedFiles = new VFSEntry[list.size()];
		
				for (int i = 0; i < list.size(); i++) {
					returnedFiles[i] = (VFSEntry) list.get(i);
				}
		
				// sort the list
				Arrays.sort(returnedFiles, fileComparator);
		
				// The cache is assigned only after sorting succeeds. If anything throws, the list
				// is empty until the next refresh tries again.
				children = returnedFiles;
			} catch (Exception e) {
				e.printStackTrace();
				children = new VFSEntry[0];
			}
 		}
		return children;
	}
	
	/**
	 * @return the number of entries in the current (filtered) directory
	 */
	public int getSize() {
		// Asking for the size forces the lazy rebuild.
		return getChildren().length;
	}
	
	/**
	 * Returns the value for the cell at <I>index </I>.
	 * 
	 * @param index
	 *            the requested index
	 * @return the value to be displayed for <I>index </I> in {@link VFSEntry}
	 */
	public Object getElementAt(int index) {
		return getChildren()[index];
	}
	
	/**
	 * updates the contents on file creation
	 */
	public void entryCreated(VFSEntry entry) {
		// Is the changed entry located in the current directory?
		if (entry.equals(getRoot()) || getRoot().equals(entry.getParent())) {
			// Refresh only when the entry is the current directory itself or a direct child of it.
			// Deeper descendants are ignored.
			refresh();
		}
	}
	
	/**
	 * updates the contents on file deletion
	 */
	public void entryDeleted(VFSEntry entry) {
		// Is the changed entry located in the current directory?
		if (entry.equals(getRoot()) || getRoot().equals(entry.getParent())) {
			// Same rule as entryCreated: only the directory itself or its direct children trigger
			// a refresh.
			refresh();
		}
	}
	
	/**
	 * Updates the entries in the list model in the background.
	 */
	private class UpdateModelWorker extends SwingWorker {
		
		/**
		 * Same filtering and sorting as getChildren, but the cache is left untouched. The array is
		 * returned, and finished installs it through setChildren.
		 */
		public Object construct() {
			VFSEntry[] files = root.getChildren();
			
			ArrayList list = new ArrayList();
			
			for (int i = 0; i < files.length; i++) {
				VFSEntry file = files[i];
				
				// remove hidden files
				if (showHidden || !file.isHidden()) {
					// Filename matches the filter?
					if (filter == null || filter.matcher(file.getName()).matches()) {
						list.add(file);
					}
				}
			}
			
			VFSEntry[] returnedFiles = new VFSEntry[list.size()];
			
			for (int i = 0; i < list.size(); i++) {
				returnedFiles[i] = (VFSEntry) list.get(i);
			}
			
			// sort the list
			Arrays.sort(returnedFiles, fileComparator);
			
			return returnedFiles;
		}
		
		public void finished() {
			setChildren((VFSEntry[]) get());
		}
	}
	
}
