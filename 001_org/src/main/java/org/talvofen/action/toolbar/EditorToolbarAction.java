/*
 * Lists the editor toolbar's buttons by class. createCommandBar names the CommandBar by this id
 * and turns each entry into a button from SimpleActionButtonProvider, or into a JToolBar separator
 * for each addSeparator call.
 */
package org.talvofen.action.toolbar;

import org.talvofen.action.SimpleActionContainer;
import org.talvofen.action.editor.CommentBlockAction;
import org.talvofen.action.editor.CommentLineAction;
import org.talvofen.action.editor.GotoNextMarkerAction;
import org.talvofen.action.editor.GotoPreviousMarkerAction;
import org.talvofen.action.editor.IndentAction;
import org.talvofen.action.editor.SearchAndReplaceAction;
import org.talvofen.action.editor.ShowInHelperAction;
import org.talvofen.action.editor.ToggleMarkerAction;

/**
 * Toolbar container for the actions on the current editor.
 */
public class EditorToolbarAction extends SimpleActionContainer {

    public EditorToolbarAction() {
        super("core.toolbar.editor");
        // Search comes first, ahead of the comment, marker and helper groups; unlike the menus,
        // the case actions and FormatAction get no button here.
        add(SearchAndReplaceAction.class);
        addSeparator();
        add(CommentLineAction.class);
        add(CommentBlockAction.class);
        add(IndentAction.class);
        addSeparator();
        add(ToggleMarkerAction.class);
        add(GotoPreviousMarkerAction.class);
        add(GotoNextMarkerAction.class);
        addSeparator();
        add(ShowInHelperAction.class);
    }
}
