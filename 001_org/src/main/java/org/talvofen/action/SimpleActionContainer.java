package org.talvofen.action;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandMenuBar;
import com.quarorel.action.ActionContainer;
import com.quarorel.action.ActionGroup;
import com.quarorel.action.ActionManager;
import com.quarorel.action.ContextSensitiveMenuProvider;
import com.quarorel.action.SeparatorAction;
import com.quarorel.action.StateAction;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToolBar;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Holds action classes in the order added; the actions are the shared instances of the default
 * ActionManager. A contained container becomes a submenu, SeparatorAction a separator, a
 * StateAction a check item (a radio item when it has an ActionGroup). Menus and popups are filled
 * anew each time they open, so they show classes added later and the current states.
 */
public class SimpleActionContainer extends SystemAction implements ActionContainer {

    private List<Class> actions = new ArrayList<Class>();

    public SimpleActionContainer() {
    }

    public SimpleActionContainer(String id) {
        super(id);
    }

    public void add(Class action) {
        actions.add(action);
    }

    public void addSeparator() {
        actions.add(SeparatorAction.class);
    }

    /**
     * Shows this container's popup menu below the component that fired the event.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof Component) {
            Component source = (Component) e.getSource();
            createPopupMenu().show(source, 0, source.getHeight());
        }
    }

    /**
     * Creates the instances of all contained actions, so that their constructors have run.
     */
    public JComponent createMenuBar() {
        CommandMenuBar bar = new CommandMenuBar(getId());
        for (Class clazz : actions) {
            Action action = ActionManager.getDefaultInstance().get(clazz);
            if (action instanceof SimpleActionContainer) {
                bar.add(((SimpleActionContainer) action).createMenu(null));
            }
        }
        return bar;
    }

    public JPopupMenu createPopupMenu() {
        return createPopupMenu(null);
    }

    public JPopupMenu createPopupMenu(final ContextSensitiveMenuProvider provider) {
        final JPopupMenu popup = new JPopupMenu();
        fill(popup, provider);
        popup.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                popup.removeAll();
                fill(popup, provider);
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        return popup;
    }

    /**
     * A menu named by this container's "&lt;id&gt;.name".
     */
    public JMenu createMenu(final ContextSensitiveMenuProvider provider) {
        final JMenu menu = new JMenu((String) getValue(NAME));
        fill(menu.getPopupMenu(), provider);
        menu.addMenuListener(new MenuListener() {
            public void menuSelected(MenuEvent e) {
                menu.getPopupMenu().removeAll();
                fill(menu.getPopupMenu(), provider);
            }

            public void menuDeselected(MenuEvent e) {
            }

            public void menuCanceled(MenuEvent e) {
            }
        });
        return menu;
    }

    public CommandBar createCommandBar() {
        return createCommandBar(new SimpleActionButtonProvider(null));
    }

    /**
     * One component per contained class, in order: a button from the provider, or a separator.
     */
    public CommandBar createCommandBar(SimpleActionButtonProvider provider) {
        CommandBar bar = new CommandBar(getId());
        for (Class clazz : actions) {
            if (clazz == SeparatorAction.class) {
                bar.add(new JToolBar.Separator());
            } else {
                bar.add(provider.createButton(ActionManager.getDefaultInstance().get(clazz)));
            }
        }
        return bar;
    }

    protected void fill(JPopupMenu menu, ContextSensitiveMenuProvider provider) {
        Map<ActionGroup, ButtonGroup> groups = new HashMap<ActionGroup, ButtonGroup>();
        for (Class clazz : actions) {
            if (clazz == SeparatorAction.class) {
                menu.addSeparator();
                continue;
            }
            Action action = ActionManager.getDefaultInstance().get(clazz);
            if (action instanceof SimpleActionContainer) {
                menu.add(((SimpleActionContainer) action).createMenu(provider));
            } else {
                menu.add(createMenuItem(action, provider, groups));
            }
        }
    }

    /**
     * The item shows the action's values and follows its enabled state; with a provider it fires
     * with the provider's component as source. A StateAction item starts in the action's state and
     * passes its changes to the action's itemStateChanged.
     */
    protected JMenuItem createMenuItem(Action action, ContextSensitiveMenuProvider provider, Map<ActionGroup, ButtonGroup> groups) {
        Action shown = provider == null ? action : provider.wrap(action);
        if (!(action instanceof StateAction)) {
            return new JMenuItem(shown);
        }
        StateAction state = (StateAction) action;
        JMenuItem item;
        if (state.getGroup() != null) {
            item = new JRadioButtonMenuItem(shown);
            item.setSelected(state.isSelected());
            ButtonGroup group = groups.get(state.getGroup());
            if (group == null) {
                group = new ButtonGroup();
                groups.put(state.getGroup(), group);
            }
            group.add(item);
        } else {
            item = new JCheckBoxMenuItem(shown);
            item.setSelected(state.isSelected());
        }
        item.addItemListener(state);
        return item;
    }
}
