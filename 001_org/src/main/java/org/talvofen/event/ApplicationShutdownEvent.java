package org.talvofen.event;

import org.talvofen.SimpleEdit;

/**
 * Fired by SimpleEdit.exit() before the plugins, the registry and the main frame are shut down.
 */
public class ApplicationShutdownEvent extends ApplicationEvent {

    public ApplicationShutdownEvent() {
        super(SimpleEdit.getMainFrame());
    }
}
