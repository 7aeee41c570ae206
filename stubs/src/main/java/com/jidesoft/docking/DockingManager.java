/*
 * Stand-in for the DockingManager of the commercial JIDE Docking Framework; not the real class.
 *
 * Lays the shown frames out around the workspace with split panes: by initial side (1 north,
 * 2 south, 4 east, 8 west), in the order of their initial index along a side, frames of the same
 * index sharing tabs. Showing and hiding a frame is an undoable edit in the undo manager. Frames
 * hear when they are shown, hidden, activated (shown, or focused inside), deactivated and removed.
 */
package com.jidesoft.docking;

import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

public class DockingManager {
    /** The double click action that lets a frame fill the whole docking area, and back. */
    public static final int DOUBLE_CLICK_TO_MAXIMIZE = 1;

    private final Container area;
    private final JPanel workspace = new JPanel(new BorderLayout());
    private final Map<String, DockableFrame> frames = new LinkedHashMap<String, DockableFrame>();
    private final UndoManager undoManager = new UndoManager();
    private final List<UndoableEditListener> editListeners = new ArrayList<UndoableEditListener>();
    private int doubleClickAction;
    private DockableFrame active;
    private DockableFrame maximized;
    private boolean layingOut;

    /**
     * @param area the container (with a BorderLayout) the workspace and the frames are laid out in
     */
    public DockingManager(Container area) {
        this.area = area;
        layoutFrames();
        // the frame holding the focus is the active one
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner", e -> {
            Object owner = e.getNewValue();
            if (owner instanceof Component && SwingUtilities.isDescendingFrom((Component) owner, area)) {
                activate((DockableFrame) SwingUtilities.getAncestorOfClass(DockableFrame.class, (Component) owner));
            }
        });
    }

    public Container getWorkspace() {
        return workspace;
    }

    public void setDoubleClickAction(int action) {
        doubleClickAction = action;
    }

    public void setUndoLimit(int limit) {
        undoManager.setLimit(limit);
    }

    public UndoManager getUndoManager() {
        return undoManager;
    }

    public void addUndoableEditListener(UndoableEditListener listener) {
        editListeners.add(listener);
    }

    /**
     * The frame is shown at once.
     */
    public void addFrame(DockableFrame frame) {
        frames.put(frame.getKey(), frame);
        frame.manager = this;
        layoutFrames();
    }

    /**
     * Takes the frame away; its listeners hear that it was removed.
     */
    public void removeFrame(String key) {
        DockableFrame frame = frames.remove(key);
        if (frame == maximized) {
            maximized = null;
        }
        if (frame == active) {
            activate(null);
        }
        layoutFrames();
        for (DockableFrameListener listener : frame.getListeners(DockableFrameListener.class)) {
            listener.dockableFrameRemoved(new DockableFrameEvent(frame));
        }
    }

    public DockableFrame getFrame(String key) {
        return frames.get(key);
    }

    public List<String> getAllFrameNames() {
        return new ArrayList<String>(frames.keySet());
    }

    /**
     * Shows the frame, brings its tab to the front and activates it.
     */
    public void showFrame(String key) {
        DockableFrame frame = frames.get(key);
        setShown(frame, true, true);
        if (frame.getParent() instanceof JTabbedPane) {
            ((JTabbedPane) frame.getParent()).setSelectedComponent(frame);
        }
        activate(frame);
    }

    public void hideFrame(String key) {
        setShown(frames.get(key), false, true);
    }

    void titleDoubleClicked(DockableFrame frame) {
        if (doubleClickAction == DOUBLE_CLICK_TO_MAXIMIZE) {
            maximized = maximized == frame ? null : frame;
            layoutFrames();
        }
    }

    /**
     * A change is recorded as an undoable edit when undoable is true. A frame no longer kept here
     * (one removed, also by a listener hearing it hidden) does not change.
     */
    void setShown(DockableFrame frame, boolean shown, boolean undoable) {
        if (frame.isHidden() != shown || frames.get(frame.getKey()) != frame) {
            return;
        }
        frame.setHidden(!shown);
        if (!shown && frame == maximized) {
            maximized = null;
        }
        if (!shown && frame == active) {
            activate(null);
        }
        layoutFrames();
        for (DockableFrameListener listener : frame.getListeners(DockableFrameListener.class)) {
            if (shown) {
                listener.dockableFrameShown(new DockableFrameEvent(frame));
            } else {
                listener.dockableFrameHidden(new DockableFrameEvent(frame));
            }
        }
        if (undoable && frames.get(frame.getKey()) == frame) {
            UndoableEdit edit = new ShowHideEdit(frame, shown);
            undoManager.addEdit(edit);
            UndoableEditEvent event = new UndoableEditEvent(this, edit);
            for (UndoableEditListener listener : editListeners) {
                listener.undoableEditHappened(event);
            }
        }
    }

    private void activate(DockableFrame frame) {
        if (frame == active) {
            return;
        }
        DockableFrame old = active;
        active = frame;
        if (old != null) {
            for (DockableFrameListener listener : old.getListeners(DockableFrameListener.class)) {
                listener.dockableFrameDeactivated(new DockableFrameEvent(old));
            }
        }
        if (frame != null) {
            for (DockableFrameListener listener : frame.getListeners(DockableFrameListener.class)) {
                listener.dockableFrameActivated(new DockableFrameEvent(frame));
            }
        }
    }

    /**
     * Builds the arrangement anew: north and south frames around the workspace, then east and west
     * frames over the whole height.
     */
    void layoutFrames() {
        // frames taken out of the former tabs change no activation
        layingOut = true;
        Component center = workspace;
        if (maximized != null) {
            center = maximized;
        } else {
            center = split(JSplitPane.VERTICAL_SPLIT, side(1), center, 0);
            center = split(JSplitPane.VERTICAL_SPLIT, center, side(2), 1);
            center = split(JSplitPane.HORIZONTAL_SPLIT, center, side(4), 1);
            center = split(JSplitPane.HORIZONTAL_SPLIT, side(8), center, 0);
        }
        layingOut = false;
        area.removeAll();
        area.add(center, BorderLayout.CENTER);
        area.revalidate();
        area.repaint();
    }

    private Component side(int side) {
        TreeMap<Integer, List<DockableFrame>> groups = new TreeMap<Integer, List<DockableFrame>>();
        for (DockableFrame frame : frames.values()) {
            if (!frame.isHidden() && frame.getInitSide() == side) {
                groups.computeIfAbsent(frame.getInitIndex(), index -> new ArrayList<DockableFrame>()).add(frame);
            }
        }
        Component result = null;
        for (List<DockableFrame> group : groups.values()) {
            Component component = group.get(0);
            if (group.size() > 1) {
                JTabbedPane tabs = new JTabbedPane(JTabbedPane.BOTTOM);
                for (DockableFrame frame : group) {
                    tabs.addTab(frame.getTabTitle(), frame);
                }
                // the active frame stays in front; choosing a tab activates its frame
                if (group.contains(active)) {
                    tabs.setSelectedComponent(active);
                }
                tabs.addChangeListener(e -> {
                    if (!layingOut) {
                        activate((DockableFrame) tabs.getSelectedComponent());
                    }
                });
                component = tabs;
            }
            int along = side == 1 || side == 2 ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT;
            result = result == null ? component : split(along, result, component, 0.5);
        }
        return result;
    }

    private static Component split(int orientation, Component first, Component second, double weight) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        JSplitPane pane = new JSplitPane(orientation, true, first, second);
        pane.setResizeWeight(weight);
        pane.setBorder(null);
        return pane;
    }

    /**
     * Undoing shows a hidden frame again or hides a shown one; redoing repeats the change.
     */
    private class ShowHideEdit extends AbstractUndoableEdit {
        private final DockableFrame frame;
        private final boolean shown;

        ShowHideEdit(DockableFrame frame, boolean shown) {
            this.frame = frame;
            this.shown = shown;
        }

        public void undo() {
            super.undo();
            setShown(frame, !shown, false);
        }

        public void redo() {
            super.redo();
            setShown(frame, shown, false);
        }

        public String getPresentationName() {
            return (shown ? "Show " : "Hide ") + frame.getTitle();
        }
    }
}
