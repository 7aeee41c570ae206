/*
 * Arranges the main window's actions as nested containers: the top level names four menu
 * containers, and each nested class lists its actions by class. createMenuBar resolves each
 * top-level class through the default ActionManager and turns each container among them into a
 * JMenu. The items of each JMenu are rebuilt from these lists every time the menu opens.
 */
package org.talvofen.action.menu;

import org.talvofen.action.SimpleActionContainer;
import org.talvofen.action.editor.CommentBlockAction;
import org.talvofen.action.editor.CommentLineAction;
import org.talvofen.action.editor.FormatAction;
import org.talvofen.action.editor.GotoNextMarkerAction;
import org.talvofen.action.editor.GotoPreviousMarkerAction;
import org.talvofen.action.editor.IndentAction;
import org.talvofen.action.editor.SearchAndReplaceAction;
import org.talvofen.action.editor.ShowInHelperAction;
import org.talvofen.action.editor.ToLowerCaseAction;
import org.talvofen.action.editor.ToUpperCaseAction;
import org.talvofen.action.editor.ToggleMarkerAction;
import org.talvofen.action.file.NewFileAction;
import org.talvofen.action.file.OpenFileAction;
import org.talvofen.action.file.SaveFileAction;
import org.talvofen.action.file.SaveFileAsAction;
import org.talvofen.action.syntax.BatchTokenMarkerAction;
import org.talvofen.action.syntax.BshTokenMarkerAction;
import org.talvofen.action.syntax.CTokenMarkerAction;
import org.talvofen.action.syntax.CppTokenMarkerAction;
import org.talvofen.action.syntax.CssTokenMarkerAction;
import org.talvofen.action.syntax.EiffelTokenMarkerAction;
import org.talvofen.action.syntax.HTMLTokenMarkerAction;
import org.talvofen.action.syntax.IDLTokenMarkerAction;
import org.talvofen.action.syntax.JSPTokenMarkerAction;
import org.talvofen.action.syntax.JavaTokenMarkerAction;
import org.talvofen.action.syntax.JavascriptTokenMarkerAction;
import org.talvofen.action.syntax.MakeTokenMarkerAction;
import org.talvofen.action.syntax.PHPTokenMarkerAction;
import org.talvofen.action.syntax.PLSqlTokenMarkerAction;
import org.talvofen.action.syntax.PatchTokenMarkerAction;
import org.talvofen.action.syntax.PerlTokenMarkerAction;
import org.talvofen.action.syntax.PropsTokenMarkerAction;
import org.talvofen.action.syntax.PythonTokenMarkerAction;
import org.talvofen.action.syntax.SQLTokenMarkerAction;
import org.talvofen.action.syntax.ShellTokenMarkerAction;
import org.talvofen.action.syntax.TexTokenMarkerAction;
import org.talvofen.action.syntax.TextTokenMarkerAction;
import org.talvofen.action.syntax.XMLTokenMarkerAction;
import org.talvofen.project.actions.NewProjectAction;

/**
 * The main window's menu bar: File, Edit, View and Syntax.
 */
public class MenuBarActionContainer extends SimpleActionContainer {

    /**
     * Only containers belong at this level: createMenuBar skips any entry that is not a
     * SimpleActionContainer, so a plain action or separator added here would not show.
     */
    public MenuBarActionContainer() {
        super("menu.bar");
        add(FileMenu.class);
        add(EditMenu.class);
        // ViewMenuAction is a container whose fill also appends an item for each dockable window,
        // after its listed actions.
        add(ViewMenuAction.class);
        // The Syntax menu comes last and so sits rightmost, since createMenuBar adds the menus in
        // list order.
        add(SyntaxMenu.class);
    }

    /**
     * Groups file handling into new and open, save, and project entries; fill turns each
     * SeparatorAction entry into a menu separator.
     */
    public static class FileMenu extends SimpleActionContainer {
        public FileMenu() {
            super("menu.file");
            add(NewFileAction.class);
            add(OpenFileAction.class);
            addSeparator();
            add(SaveFileAction.class);
            add(SaveFileAsAction.class);
            addSeparator();
            // Its class comes from the project package; the menu resolves it through the default
            // ActionManager like the others.
            add(NewProjectAction.class);
        }
    }

    /**
     * Carries the same entries as ContextMenu plus FormatAction, in the same order.
     */
    public static class EditMenu extends SimpleActionContainer {
        public EditMenu() {
            super("menu.edit");
            add(ToUpperCaseAction.class);
            add(ToLowerCaseAction.class);
            addSeparator();
            add(CommentLineAction.class);
            add(CommentBlockAction.class);
            add(IndentAction.class);
            // The only formatting entry among the shown containers; the action does nothing when
            // no CodeFormatter is found for the area.
            add(FormatAction.class);
            addSeparator();
            add(ToggleMarkerAction.class);
            add(GotoPreviousMarkerAction.class);
            add(GotoNextMarkerAction.class);
            addSeparator();
            add(SearchAndReplaceAction.class);
            add(ShowInHelperAction.class);
        }
    }

    /**
     * One radio item per token marker; the items are created with the menu bar, so every marker
     * class has its action registered before an editor looks it up.
     */
    public static class SyntaxMenu extends SimpleActionContainer {
        public SyntaxMenu() {
            super("menu.syntax");
            // The plain-text entry stands apart above a separator; the language entries follow in
            // case-insensitive alphabetical order of their class names.
            add(TextTokenMarkerAction.class);
            addSeparator();
            add(BatchTokenMarkerAction.class);
            add(BshTokenMarkerAction.class);
            add(CTokenMarkerAction.class);
            add(CppTokenMarkerAction.class);
            add(CssTokenMarkerAction.class);
            add(EiffelTokenMarkerAction.class);
            add(HTMLTokenMarkerAction.class);
            add(IDLTokenMarkerAction.class);
            add(JavaTokenMarkerAction.class);
            add(JavascriptTokenMarkerAction.class);
            add(JSPTokenMarkerAction.class);
            add(MakeTokenMarkerAction.class);
            add(PatchTokenMarkerAction.class);
            add(PerlTokenMarkerAction.class);
            add(PHPTokenMarkerAction.class);
            add(PLSqlTokenMarkerAction.class);
            add(PropsTokenMarkerAction.class);
            add(PythonTokenMarkerAction.class);
            add(ShellTokenMarkerAction.class);
            add(SQLTokenMarkerAction.class);
            add(TexTokenMarkerAction.class);
            add(XMLTokenMarkerAction.class);
        }
    }
}
