package org.talvofen.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps application listeners per event class. An event reaches the listeners registered for its
 * {@link ApplicationEvent#getEventClass()}, in the order they were added.
 */
public class ApplicationEventListenerList {

    private Map<Class, List<ApplicationListener>> listeners = new HashMap<Class, List<ApplicationListener>>();

    public void add(Class eventClass, ApplicationListener listener) {
        List<ApplicationListener> list = listeners.get(eventClass);
        if(list == null) {
            list = new ArrayList<ApplicationListener>();
            listeners.put(eventClass, list);
        }
        list.add(listener);
    }

    public void remove(Class eventClass, ApplicationListener listener) {
        List<ApplicationListener> list = listeners.get(eventClass);
        if(list != null) {
            list.remove(listener);
        }
    }

    public void fireApplicationEvent(ApplicationEvent event) {
        List<ApplicationListener> list = listeners.get(event.getEventClass());
        if(list == null) {
            return;
        }
        // A copy, so a listener may add or remove listeners while it is informed.
        for(ApplicationListener listener : list.toArray(new ApplicationListener[list.size()])) {
            listener.handleEvent(event);
        }
    }
}
