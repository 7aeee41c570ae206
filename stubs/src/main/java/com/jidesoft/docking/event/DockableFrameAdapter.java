/*
 * Stand-in for the DockableFrameAdapter of the commercial JIDE Docking Framework; not the real
 * class. Hears nothing until a subclass overrides the events it wants.
 */
package com.jidesoft.docking.event;

public abstract class DockableFrameAdapter implements DockableFrameListener {
    public void dockableFrameShown(DockableFrameEvent event) {
    }

    public void dockableFrameHidden(DockableFrameEvent event) {
    }

    public void dockableFrameActivated(DockableFrameEvent event) {
    }

    public void dockableFrameDeactivated(DockableFrameEvent event) {
    }

    public void dockableFrameRemoved(DockableFrameEvent event) {
    }
}
