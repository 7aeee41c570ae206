package org.talvofen.action.toolbar;

import org.talvofen.action.SimpleActionContainer;
import org.talvofen.action.file.NewFileAction;
import org.talvofen.action.file.OpenFileAction;
import org.talvofen.action.file.SaveFileAction;
import org.talvofen.action.file.SaveFileAsAction;

/**
 * Toolbar container for the file actions.
 */
public class FileToolbarAction extends SimpleActionContainer {

    public FileToolbarAction() {
        // Container id under "__ID__"; the actions appear in the order added.
        putValue("__ID__", "core.toolbar.file");
        add(NewFileAction.class);
        add(OpenFileAction.class);
        add(SaveFileAction.class);
        add(SaveFileAsAction.class);
    }
}
