/*
 * Lists editor actions by class in the order they appear in the popup. Each class resolves to the
 * default ActionManager's shared instance whenever the menu fills, so its items drive the same
 * action objects as the Edit menu and the editor toolbar.
 */
package org.talvofen.action.menu;

import org.talvofen.action.SimpleActionContainer;
import org.talvofen.action.editor.CommentBlockAction;
import org.talvofen.action.editor.CommentLineAction;
import org.talvofen.action.editor.GotoNextMarkerAction;
import org.talvofen.action.editor.GotoPreviousMarkerAction;
import org.talvofen.action.editor.IndentAction;
import org.talvofen.action.editor.SearchAndReplaceAction;
import org.talvofen.action.editor.ShowInHelperAction;
import org.talvofen.action.editor.ToLowerCaseAction;
import org.talvofen.action.editor.ToUpperCaseAction;
import org.talvofen.action.editor.ToggleMarkerAction;

/**
 * The popup menu of the editors; its actions act on the current editor.
 */
public class ContextMenu extends SimpleActionContainer {

    public ContextMenu() {
        super("menu.context");
        add(ToUpperCaseAction.class);
        add(ToLowerCaseAction.class);
        // Separators split the entries into case, comment and indent, marker, and search groups.
        // The sequence matches EditMenu's, except that FormatAction is left out.
        addSeparator();
        add(CommentLineAction.class);
        add(CommentBlockAction.class);
        add(IndentAction.class);
        addSeparator();
        add(ToggleMarkerAction.class);
        add(GotoPreviousMarkerAction.class);
        add(GotoNextMarkerAction.class);
        addSeparator();
        add(SearchAndReplaceAction.class);
        add(ShowInHelperAction.class);
    }
}
