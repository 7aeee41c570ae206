package org.talvofen.action.core;

import java.awt.event.ActionEvent;

import org.talvofen.SimpleEdit;
import org.talvofen.WindowManager;
import org.talvofen.action.SystemAction;

/**
 * Undoes the last docking layout change; MainFrame keeps its name and enabled state in step with the
 * DockingManager's undo manager.
 */
public class UndoDockAction extends SystemAction {

    public UndoDockAction() {
        super("core.undo.dock");
    }

    public void actionPerformed(ActionEvent e) {
        WindowManager.getManager().getUndoManager().undo();
        SimpleEdit.getMainFrame().updateUndoItems();
    }
}
