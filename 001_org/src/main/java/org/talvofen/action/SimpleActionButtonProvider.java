package org.talvofen.action;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideToggleButton;
import com.quarorel.action.ContextSensitiveMenuProvider;
import com.quarorel.action.StateAction;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;

/**
 * Builds the buttons of a command bar. Given a component, the buttons fire their actions with that
 * component as the event source.
 */
public class SimpleActionButtonProvider extends ContextSensitiveMenuProvider {

    public SimpleActionButtonProvider(Component component) {
        super(component);
    }

    /**
     * A StateAction becomes a toggle button, a container a button that opens its popup menu, any
     * other action a plain button. Buttons with an icon show no text.
     */
    public AbstractButton createButton(Action action) {
        final AbstractButton button;
        if (action instanceof SimpleActionContainer) {
            final SimpleActionContainer container = (SimpleActionContainer) action;
            button = new JideButton((String) container.getValue(Action.NAME), (Icon) container.getValue(Action.SMALL_ICON));
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    container.createPopupMenu(SimpleActionButtonProvider.this).show(button, 0, button.getHeight());
                }
            });
            if (button.getIcon() != null) {
                button.setText(null);
            }
        } else if (action instanceof StateAction) {
            StateAction state = (StateAction) action;
            button = new JideToggleButton(wrap(action));
            button.setSelected(state.isSelected());
            button.addItemListener(state);
        } else {
            button = new JideButton(wrap(action));
        }
        if (button.getIcon() != null) {
            button.setHideActionText(true);
        }
        if (button.getToolTipText() == null) {
            button.setToolTipText((String) action.getValue(Action.NAME));
        }
        button.setFocusable(false);
        return button;
    }
}
