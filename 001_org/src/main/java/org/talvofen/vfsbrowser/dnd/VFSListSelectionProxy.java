package org.talvofen.vfsbrowser.dnd;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.util.Arrays;

import org.talvofen.util.TransferNotifierProxy;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfsbrowser.VFSList;

/**
 * Proxy for a selection in a list to be sure that it's not overwritten later by a newer selection.
 * It will also handle Notifying correctly the VFSTransferHandlers
 */
public class VFSListSelectionProxy extends TransferNotifierProxy implements ClipboardOwner {

	public static final String CLIP_BOARD_OWNER = "ClipBoardOwner";
	private VFSList list;
	private int[] indices;
	private Object[] entries;
	private VFSDirectory root;
	private boolean move;

	/**
	 * Takes a snapshot of the selection, its indices and the directory when created, so a later
	 * selection cannot change what is transferred. It then marks itself as the list's clipboard
	 * owner and repaints the selected cells at once. With move set (a cut) the sources are deleted
	 * once the transfer is accepted; a copy leaves them.
	 */
	public VFSListSelectionProxy(VFSList list, boolean move) {
		super(new VFSEntriesTransferable(Arrays.asList(list.getSelectedValues())));
		this.list = list;
		this.move = move;
		entries = list.getSelectedValues();
		indices = list.getSelectedIndices();
		root = list.getCurrentDirectory();
		list.putClientProperty(CLIP_BOARD_OWNER, this);
		//Redraw...
		for (int i = 0; i < indices.length; i++) {
			int index = indices[i];
			list.paintImmediately(list.getCellBounds(index, index));
		}
	}

	public void lostOwnership(Clipboard clipboard, Transferable contents) {
		// Clears the property only if no newer proxy has replaced this one.
		if (list.getClientProperty(CLIP_BOARD_OWNER) == this) {
			list.putClientProperty(CLIP_BOARD_OWNER, null);
		}
		// The stored indices match visible rows only while the list still shows the same
		// directory, and only those rows still there (a cut moved its entries away).
		if (list.getCurrentDirectory().equals(root)) {
			for (int i = 0; i < indices.length; i++) {
				int index = indices[i];
				if (index < list.getModel().getSize()) {
					list.paintImmediately(list.getCellBounds(index, index));
				}
			}
		}
	}

	public void transferAccepted() {
		// Deletes the source entries only for a move (a cut), wherever the list has browsed since.
		if (move) {
			for (int i = 0; i < entries.length; i++) {
				VFSEntry entry = (VFSEntry) entries[i];
				entry.delete();
			}
		}
		super.transferAccepted();
	}

	/**
	 * @return Returns the indices.
	 */
	public int[] getIndices() {
		return indices;
	}

	/**
	 * @return Returns the entries.
	 */
	public Object[] getEntries() {
		return entries;
	}

	/**
	 * @return Returns the root.
	 */
	public VFSDirectory getRoot() {
		return root;
	}

	public boolean isTransferedEntry(VFSEntry entry) {
		for (int i = 0; i < entries.length; i++) {
			Object o = entries[i];
			if (o.equals(entry)) return true;
		}
		return false;
	}
}
