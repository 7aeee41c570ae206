/*
 * Stand-in for the CommandMenuBar of the commercial JIDE Action Framework; not the real class. A
 * command bar whose menus go into a menu bar inside it, so that they open as menus do.
 */
package com.jidesoft.action;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JMenuBar;

public class CommandMenuBar extends CommandBar {
    private final JMenuBar menuBar = new JMenuBar();

    public CommandMenuBar(String key) {
        super(key);
        menuBar.setBorder(BorderFactory.createEmptyBorder());
        menuBar.setOpaque(false);
        add(menuBar);
    }

    protected void addImpl(Component component, Object constraints, int index) {
        if (component == menuBar) {
            super.addImpl(component, constraints, index);
        } else {
            menuBar.add(component);
        }
    }
}
