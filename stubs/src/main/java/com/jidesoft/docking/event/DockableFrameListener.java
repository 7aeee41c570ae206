/*
 * Stand-in for the DockableFrameListener of the commercial JIDE Docking Framework; not the real
 * one. Hears what the DockingManager does with a frame: shown, hidden, activated, deactivated,
 * removed.
 */
package com.jidesoft.docking.event;

import java.util.EventListener;

public interface DockableFrameListener extends EventListener {
    void dockableFrameShown(DockableFrameEvent event);

    void dockableFrameHidden(DockableFrameEvent event);

    void dockableFrameActivated(DockableFrameEvent event);

    void dockableFrameDeactivated(DockableFrameEvent event);

    void dockableFrameRemoved(DockableFrameEvent event);
}
