/*
 * Stand-in for the CommandBar of the commercial JIDE Action Framework; not the real class. A tool
 * bar holding the project's buttons; its DockableBarManager places it by its initial side and
 * index, and lets a stretched bar fill its row.
 */
package com.jidesoft.action;

import javax.swing.JToolBar;

public class CommandBar extends JToolBar {
    private int initSide = 1;
    private int initIndex;
    private boolean stretch;

    public CommandBar(String key) {
        super(key);
        setName(key);
        setFloatable(false);
        setRollover(true);
    }

    /**
     * 1 north, 2 south, 4 east, 8 west of the frame.
     */
    public void setInitSide(int side) {
        initSide = side;
    }

    int getInitSide() {
        return initSide;
    }

    /**
     * Bars of one side stand in rows in the order of their index; bars of the same index share a
     * row.
     */
    public void setInitIndex(int index) {
        initIndex = index;
    }

    int getInitIndex() {
        return initIndex;
    }

    public void setStretch(boolean stretch) {
        this.stretch = stretch;
    }

    boolean isStretch() {
        return stretch;
    }
}
