/*
 * Collects the new, open, save and save-as file actions, given by class, into one toolbar
 * container.
 */
package org.talvofen.action.toolbar;

import org.talvofen.action.SimpleActionContainer;
import org.talvofen.action.file.NewFileAction;
import org.talvofen.action.file.OpenFileAction;
import org.talvofen.action.file.SaveFileAction;
import org.talvofen.action.file.SaveFileAsAction;

public class FileToolbarAction extends SimpleActionContainer {

    public FileToolbarAction() {
        // The container's id; the actions appear in the order added.
        putValue(ID, "core.toolbar.file");
        add(NewFileAction.class);
        add(OpenFileAction.class);
        add(SaveFileAction.class);
        add(SaveFileAsAction.class);
    }
}
