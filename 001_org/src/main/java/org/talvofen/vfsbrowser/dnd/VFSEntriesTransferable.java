package org.talvofen.vfsbrowser.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.List;

/**
 * Carries a list of VFSEntry objects within this program (clipboard and drag and drop).
 */
public class VFSEntriesTransferable implements Transferable {

	/**
	 * The first flavor gives the entries as a java.util.List.
	 */
	public static final DataFlavor[] supportedFlavors = {
		new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=java.util.List", "VFS entries")
	};

	private List entries;

	public VFSEntriesTransferable(List entries) {
		this.entries = entries;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return supportedFlavors.clone();
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return supportedFlavors[0].equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return entries;
	}
}
