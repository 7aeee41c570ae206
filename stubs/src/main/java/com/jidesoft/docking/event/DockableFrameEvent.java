/*
 * Stand-in for the DockableFrameEvent of the commercial JIDE Docking Framework; not the real class.
 * Its source is the DockableFrame the event is about.
 */
package com.jidesoft.docking.event;

import java.util.EventObject;

public class DockableFrameEvent extends EventObject {
    public DockableFrameEvent(Object frame) {
        super(frame);
    }
}
