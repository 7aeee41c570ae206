/*
 * Shows a VFSDirectory and everything below it as a Swing tree model: each node is a VFSEntry, and
 * only VFSDirectory nodes can have children. The children of each directory are read once,
 * filtered by the hidden flag and the name pattern, sorted with the comparator, and stored in a
 * per-directory cache. The getChild, getChildCount and getIndexOfChild queries all read through
 * getChildren. Each setter clears the whole cache and fires a structure change from the root, so
 * the tree asks again and the lists are rebuilt lazily.
 */
package org.talvofen.vfsbrowser;

import org.talvofen.util.AbstractTreeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.tree.TreePath;

import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VirtualFileSystem;

public class VFSTreeModel extends AbstractTreeModel {
	
	private VFSDirectory root;
	
	/**
	 * Holds the filtered, sorted child list for each directory. In this class an entry stays until
	 * a setter clears the map, so later changes on disk are not seen before then.
	 */
	private Map<VFSDirectory, List<VFSEntry>> cache;
	
	private boolean showHidden;
	
	private Pattern filter;
	
	private VFSEntryComparator fileComparator;
	
	public VFSTreeModel(VirtualFileSystem vfs) {
		this(vfs.getRoot());
	}
	
	public VFSTreeModel(VFSDirectory root) {
		this.root = root;
		this.cache = new HashMap<VFSDirectory, List<VFSEntry>>();
		this.showHidden = false;
		this.fileComparator = new VFSEntryComparator();
	}
	
	public VFSEntryComparator getFileComparator() {
		return fileComparator;
	}
	
	public void setFileComparator(VFSEntryComparator fileComparator) {
		this.fileComparator = fileComparator;
		cache.clear();
		fireTreeStructureChanged(this, new TreePath(root));
	}
	
	public Pattern getFilter() {
		return filter;
	}
	
	public void setFilter(Pattern filter) {
		this.filter = filter;
		cache.clear();
		fireTreeStructureChanged(this, new TreePath(root));
	}
	
	public boolean isShowHidden() {
		return showHidden;
	}
	
	public void setShowHidden(boolean showHidden) {
		this.showHidden = showHidden;
		cache.clear();
		fireTreeStructureChanged(this, new TreePath(root));
	}
	
	public Object getRoot() {
		return root;
	}
	
	/**
	 * A null filter lets every visible name through, and a pattern must match the whole name.
	 * Example: with .*\.txt, notes.txt is kept but notes.txt.bak is dropped.
	 */
	protected List<VFSEntry> getChildren(VFSDirectory parent) {
		List<VFSEntry> vfsEntries = cache.get(parent);
		
		if (vfsEntries == null) {
			VFSEntry[] children = parent.getChildren();
			
			vfsEntries = new ArrayList<VFSEntry>();
			
			for (VFSEntry child : children) {
				if (showHidden || !child.isHidden()) {
					// Filename matches the filter?
					if (filter == null || filter.matcher(child.getName()).matches()) {
						vfsEntries.add(child);
					}
				}
			}
			
			Collections.sort(vfsEntries, fileComparator);
			
			cache.put(parent, vfsEntries);
		}
		
		return vfsEntries;
	}
	
	public Object getChild(Object parent, int index) {
		return getChildren((VFSDirectory) parent).get(index);
	}
	
	public int getChildCount(Object parent) {
		return getChildren((VFSDirectory) parent).size();
	}
	
	public boolean isLeaf(Object node) {
		return !(node instanceof VFSDirectory);
	}
	
	public int getIndexOfChild(Object parent, Object child) {
		return getChildren((VFSDirectory) parent).indexOf(child);
	}
}
