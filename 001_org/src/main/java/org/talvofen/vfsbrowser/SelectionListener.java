package org.talvofen.vfsbrowser;

import java.util.EventListener;

/**
 * Told when the selection of a VFSUserInterface changes.
 */
public interface SelectionListener extends EventListener {
   public void selectionChanged(VFSUserInterface ui);
}
