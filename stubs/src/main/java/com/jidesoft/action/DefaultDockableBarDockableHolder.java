/*
 * Stand-in for the DefaultDockableBarDockableHolder of the commercial JIDE Action Framework; not the
 * real class. A frame whose content pane holds the command bars of its DockableBarManager at the
 * sides and, in the centre, the workspace and dockable frames of its DockingManager; the south
 * edge of the content pane stays free (e.g. for a status bar).
 */
package com.jidesoft.action;

import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.LayoutPersistence;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class DefaultDockableBarDockableHolder extends JFrame {
    private final DockingManager dockingManager;
    private final LayoutPersistence layoutPersistence;
    private final DockableBarManager dockableBarManager;

    public DefaultDockableBarDockableHolder(String title) {
        super(title);
        JPanel dockingArea = new JPanel(new BorderLayout());
        dockingManager = new DockingManager(dockingArea);
        layoutPersistence = new LayoutPersistence(this, dockingManager);
        dockableBarManager = new DockableBarManager(layoutPersistence);
        JPanel inner = new JPanel(new BorderLayout());
        inner.add(dockingArea, BorderLayout.CENTER);
        inner.add(dockableBarManager.getSide(2), BorderLayout.PAGE_END);
        inner.add(dockableBarManager.getSide(4), BorderLayout.LINE_END);
        inner.add(dockableBarManager.getSide(8), BorderLayout.LINE_START);
        getContentPane().add(dockableBarManager.getSide(1), BorderLayout.PAGE_START);
        getContentPane().add(inner, BorderLayout.CENTER);
    }

    public DockableBarManager getDockableBarManager() {
        return dockableBarManager;
    }

    public DockingManager getDockingManager() {
        return dockingManager;
    }

    public LayoutPersistence getLayoutPersistence() {
        return layoutPersistence;
    }
}
