/*
 * Stand-in for the DockableFrame of the commercial JIDE Docking Framework; not the real class. A
 * panel with a title bar (title and a button that hides the frame) above its content pane. Its
 * DockingManager keeps it under its key and places it by its initial side and index.
 */
package com.jidesoft.docking;

import com.jidesoft.docking.event.DockableFrameListener;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class DockableFrame extends JPanel implements Dockable {
    private static final int DOCKED_HEIGHT = 200;
    private final String key;
    private final JLabel titleLabel = new JLabel();
    private Container contentPane = new JPanel(new BorderLayout());
    private String title;
    private String tabTitle;
    private int initSide = 8;
    private int initIndex;
    private int dockedWidth = 200;
    private boolean hidden;
    DockingManager manager;

    public DockableFrame(String key) {
        super(new BorderLayout());
        this.key = key;
        JPanel titleBar = new JPanel(new BorderLayout());
        titleBar.setBackground(UIManager.getColor("InternalFrame.inactiveTitleBackground"));
        titleBar.setBorder(BorderFactory.createEmptyBorder(1, 4, 1, 1));
        titleBar.add(titleLabel, BorderLayout.CENTER);
        JideButton hide = new JideButton("\u00d7");
        hide.setFocusable(false);
        hide.addActionListener(e -> manager.hideFrame(key));
        titleBar.add(hide, BorderLayout.LINE_END);
        // a double click on the title bar does the manager's double click action
        titleBar.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && manager != null) {
                    manager.titleDoubleClicked(DockableFrame.this);
                }
            }
        });
        add(titleBar, BorderLayout.PAGE_START);
        add(contentPane, BorderLayout.CENTER);
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        titleLabel.setText(title);
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    String getTabTitle() {
        return tabTitle != null ? tabTitle : title;
    }

    /**
     * 1 north, 2 south, 4 east, 8 west (the default) of the workspace.
     */
    public void setInitSide(int side) {
        initSide = side;
    }

    int getInitSide() {
        return initSide;
    }

    /**
     * Frames of one side stand in the order of their index; frames of the same index share tabs.
     */
    public void setInitIndex(int index) {
        initIndex = index;
    }

    int getInitIndex() {
        return initIndex;
    }

    public void setDockedWidth(int width) {
        dockedWidth = width;
    }

    /**
     * Docked at a side, the frame asks for its docked width (and a docked height of 200) unless a
     * preferred size was set.
     */
    public Dimension getPreferredSize() {
        if (isPreferredSizeSet()) {
            return super.getPreferredSize();
        }
        return new Dimension(dockedWidth, DOCKED_HEIGHT);
    }

    public boolean isHidden() {
        return hidden;
    }

    void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public Container getContentPane() {
        return contentPane;
    }

    public void setContentPane(Container pane) {
        remove(contentPane);
        contentPane = pane;
        add(pane, BorderLayout.CENTER);
    }

    public void addDockableFrameListener(DockableFrameListener listener) {
        listenerList.add(DockableFrameListener.class, listener);
    }
}
