package org.talvofen.event;

import java.util.EventListener;

/**
 * Listens to the application events of the classes it was registered for with
 * SimpleEdit.addApplicationListener.
 */
public interface ApplicationListener extends EventListener {
    public void handleEvent(ApplicationEvent event);
}
