package org.talvofen.util;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Wraps a Transferable and adds {@link TransferNotifier#NOTIFICATION_FLAVOR}, whose data is this
 * proxy, so the importer can tell the source how the transfer ended. Subclasses act on the
 * notifications; a wrapped Transferable that is a TransferNotifier itself hears them too.
 */
public class TransferNotifierProxy implements Transferable, TransferNotifier {
    private Transferable transferable;

    public TransferNotifierProxy(Transferable transferable) {
        this.transferable = transferable;
    }

    public DataFlavor[] getTransferDataFlavors() {
        DataFlavor[] flavors = transferable.getTransferDataFlavors();
        DataFlavor[] result = new DataFlavor[flavors.length + 1];
        System.arraycopy(flavors, 0, result, 0, flavors.length);
        result[flavors.length] = NOTIFICATION_FLAVOR;
        return result;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return NOTIFICATION_FLAVOR.equals(flavor) || transferable.isDataFlavorSupported(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (NOTIFICATION_FLAVOR.equals(flavor)) {
            return this;
        }
        return transferable.getTransferData(flavor);
    }

    public void transferAccepted() {
        if (transferable instanceof TransferNotifier) {
            ((TransferNotifier) transferable).transferAccepted();
        }
    }

    public void transferRejected() {
        if (transferable instanceof TransferNotifier) {
            ((TransferNotifier) transferable).transferRejected();
        }
    }
}
