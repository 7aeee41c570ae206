package org.talvofen.action.menu;

import com.jidesoft.docking.DockingManager;
import com.quarorel.action.AbstractSystemAction;
import com.quarorel.action.ActionGroup;
import com.quarorel.action.ActionManager;
import com.quarorel.action.ContextSensitiveMenuProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.talvofen.action.SimpleActionContainer;
import org.talvofen.action.core.RedoDockAction;
import org.talvofen.action.core.UndoDockAction;
import org.talvofen.action.editor.AutoSaveAction;
import org.talvofen.action.editor.ChangeEditorAction;

/**
 * The View menu: switching editors, auto save, undo and redo of layout changes, and a check item
 * for each dockable window that shows or hides it. A window action added by a support, whose id
 * is "window." followed by the key of its dockable, gives that dockable's item its text and shows
 * it; the dockables without one are listed by their titles.
 */
public class ViewMenuAction extends SimpleActionContainer {

    private static final String WINDOW_PREFIX = "window.";

    private DockingManager manager;

    private Set<String> listedFrames = new HashSet<String>();

    public ViewMenuAction() {
        super("menu.view");
        add(ChangeEditorAction.class);
        add(AutoSaveAction.class);
        addSeparator();
        add(UndoDockAction.class);
        add(RedoDockAction.class);
        addSeparator();
    }

    /**
     * Adds an action to the View menu of the default ActionManager.
     */
    public static void addWindowAction(Class action) {
        ((ViewMenuAction) ActionManager.getDefaultInstance().get(ViewMenuAction.class)).add(action);
    }

    /**
     * From now on the menu lists the dockable windows of this manager, each checked while it is
     * shown.
     */
    public void updateWindowState(DockingManager manager) {
        this.manager = manager;
    }

    protected void fill(JPopupMenu menu, ContextSensitiveMenuProvider provider) {
        listedFrames.clear();
        super.fill(menu, provider);
        if (manager != null) {
            for (String key : manager.getAllFrameNames()) {
                if (!listedFrames.contains(key)) {
                    menu.add(createWindowItem(key, manager.getFrame(key).getTitle(), null, null));
                }
            }
        }
    }

    protected JMenuItem createMenuItem(Action action, ContextSensitiveMenuProvider provider, Map<ActionGroup, ButtonGroup> groups) {
        String id = (String) action.getValue(AbstractSystemAction.ID);
        if (manager != null && id != null && id.startsWith(WINDOW_PREFIX)) {
            String key = id.substring(WINDOW_PREFIX.length());
            if (manager.getFrame(key) != null) {
                listedFrames.add(key);
                return createWindowItem(key, (String) action.getValue(Action.NAME), (Icon) action.getValue(Action.SMALL_ICON), action);
            }
        }
        return super.createMenuItem(action, provider, groups);
    }

    /**
     * Checking the item shows the dockable (through the window action, if there is one),
     * unchecking hides it.
     */
    private JMenuItem createWindowItem(final String key, String text, Icon icon, final Action show) {
        final JCheckBoxMenuItem item = new JCheckBoxMenuItem(text, icon, !manager.getFrame(key).isHidden());
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!item.isSelected()) {
                    manager.hideFrame(key);
                } else if (show != null) {
                    show.actionPerformed(e);
                } else {
                    manager.showFrame(key);
                }
            }
        });
        return item;
    }
}
