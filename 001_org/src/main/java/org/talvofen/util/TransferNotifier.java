package org.talvofen.util;

import java.awt.datatransfer.DataFlavor;

/**
 * Carried by a Transferable under {@link #NOTIFICATION_FLAVOR}; the side that imports the data
 * tells it whether the transfer succeeded.
 */
public interface TransferNotifier {
    /**
     * A flavor local to this program, so the notifier itself and not a copy reaches the importer.
     */
    public static final DataFlavor NOTIFICATION_FLAVOR = new DataFlavor(
            DataFlavor.javaJVMLocalObjectMimeType + ";class=" + TransferNotifier.class.getName(), "Transfer notifier");

    public void transferAccepted();

    public void transferRejected();
}
