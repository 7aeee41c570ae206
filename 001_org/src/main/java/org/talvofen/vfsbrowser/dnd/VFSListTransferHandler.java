package org.talvofen.vfsbrowser.dnd;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.InputEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import org.talvofen.qagent.ErrorList;
import org.talvofen.util.TransferNotifier;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VFSFile;
import org.talvofen.vfs.VFSUtils;
import org.talvofen.vfsbrowser.VFSList;
import org.talvofen.vfsbrowser.VFSUserInterface;

public class VFSListTransferHandler extends TransferHandler {

	private int clipboardAction;

	protected Transferable createTransferable(JComponent c) {
		VFSList list = (VFSList)c;
		return new VFSListSelectionProxy(list, clipboardAction == MOVE);
	}

	public void exportAsDrag(JComponent comp, InputEvent e, int action) {
		// A drag's transferable is made inside super.exportAsDrag, with the action of the gesture.
		// It never goes to the clipboard, so the list keeps the clipboard owner it had before.
		Object owner = comp.getClientProperty(VFSListSelectionProxy.CLIP_BOARD_OWNER);
		clipboardAction = getSourceActions(comp) & action;
		super.exportAsDrag(comp, e, action);
		comp.putClientProperty(VFSListSelectionProxy.CLIP_BOARD_OWNER, owner);
		comp.repaint();
	}

	public void exportToClipboard(JComponent comp, Clipboard clip, int action)
		throws IllegalStateException {

		// Kept so the transferable knows a cut (MOVE) from a copy; exportAsDrag sets it for a drag.
		clipboardAction = getSourceActions(comp) & action;
		if (clipboardAction != NONE) {
			Transferable t = createTransferable(comp);
			if (t != null) {
				try {
					// The transferable is also the clipboard owner, so this cast needs
					// createTransferable to return a VFSListSelectionProxy.
					clip.setContents(t, (ClipboardOwner)t);
					exportDone(comp, t, clipboardAction);
					return;
				} catch (IllegalStateException ise) {
					// The clipboard was unavailable, so no export is reported before the exception
					// is rethrown.
					exportDone(comp, t, NONE);
					throw ise;
				}
			}
		}
		exportDone(comp, null, NONE);
	}

	public int getSourceActions(JComponent c) {
		return COPY_OR_MOVE;
	}

	public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
		for (int i=0;i<transferFlavors.length;i++) {
			// Only the first supported flavor of VFSEntriesTransferable is accepted.
			if (transferFlavors[i].equals(VFSEntriesTransferable.supportedFlavors[0])) {
				return true;
			}
		}
		return false;
	}

	public boolean importData(JComponent comp, Transferable t) {
		try {
			VFSUserInterface list = (VFSList) comp;

			List entries = (List) t.getTransferData(VFSEntriesTransferable.supportedFlavors[0]);
			// Entries brought into the directory they come from stay as they are: a move there
			// would copy them onto themselves and then delete them.
			if (entries.size() > 0 && list.getCurrentDirectory().equals(((VFSEntry) entries.get(0)).getParent())) {
				acceptOrReject(t, false);
				return false;
			}
			for (int i = 0; i < entries.size(); i++) {
				VFSEntry entry = (VFSEntry) entries.get(i);
				if (entry instanceof VFSFile) {
					VFSFile file = list.getCurrentDirectory().createFile(entry.getName());
					VFSUtils.copy((VFSFile) entry, file);
				} else {
					VFSDirectory to = list.getCurrentDirectory().createDirectory(entry.getName());
					VFSUtils.copy((VFSDirectory) entry, to);
				}
			}
			list.refresh();
			acceptOrReject(t, true);
			return true;
		} catch (Exception e) {
			ErrorList.add(e);
		}
		// Reached when any exception stops the import; it is listed in the quality agent and the
		// source is told the transfer was rejected.
		acceptOrReject(t, false);
		return false;
	}

	/**
	 * Tells the source's notifier, if the transferable carries one, whether the import succeeded.
	 */
	private void acceptOrReject(Transferable t, boolean accept) {
		try {
			if (t.isDataFlavorSupported(TransferNotifier.NOTIFICATION_FLAVOR)) {
				TransferNotifier notifier =
					(TransferNotifier)t.getTransferData(TransferNotifier.NOTIFICATION_FLAVOR);
				if (accept) {
					notifier.transferAccepted();
				} else {
					notifier.transferRejected();
				}
			}
		} catch (UnsupportedFlavorException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
