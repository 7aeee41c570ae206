/*
 * Base for file systems, with no-op close and completePendingCommand, an icon and display name per
 * entry, and a list of listeners told about created and deleted entries.
 */
package org.talvofen.vfs;

import javax.swing.Icon;
import javax.swing.event.EventListenerList;

import org.talvofen.SimpleEdit;

public abstract class AbstractFileSystem implements VirtualFileSystem {

	abstract public VFSFile createFile (String name);

	abstract public VFSDirectory createDirectory (String name);

	abstract public VFSEntry getEntry (String name);

	

	@Override
	abstract public VFSDirectory getRoot();
	
	@Override
	public void close () {
		// does nothing by default
	}
	
	@Override
	public void completePendingCommand () {
		// does nothing by default
		
	}
	
	@Override
	public Icon getSystemIcon (VFSEntry entry) {
		// Every directory gets the folder icon; other entries get an icon chosen by file
		// extension.
		if (entry instanceof VFSDirectory)
			return SimpleEdit.getIcon ("/16x16/filesystems/folder.png");
		return VFSUtils.getIcon (entry);
	}
	
	@Override
	public String getSystemDisplayName (VFSEntry entry) {
		return entry.getName();
	}
	
	private EventListenerList listeners = new EventListenerList ();

	public void fireEntryCreated (VFSEntry entry) {
		VFSListener[] list = listeners.getListeners(VFSListener.class);
		// getListeners returns listeners in the order they were added, so walking backwards
		// notifies the most recently added listener first.
		for (int i = list.length-1; i > -1; --i) {
			list[i].entryCreated (entry);
		}
	}

	public void fireEntryDeleted (VFSEntry entry) {
		VFSListener[] list = listeners.getListeners(VFSListener.class);
		for (int i = list.length-1; i > -1; --i) {
			list[i].entryDeleted (entry);
		}
	}
	
	public void addVFSListener (VFSListener l) {
		listeners.add (VFSListener.class, l);
	}

	public void removeVFSListener (VFSListener l) {
		listeners.remove (VFSListener.class, l);
	}
}
