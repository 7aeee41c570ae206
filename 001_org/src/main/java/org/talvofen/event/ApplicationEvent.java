package org.talvofen.event;

public class ApplicationEvent {

    protected Object source;

    public ApplicationEvent(Object source) {
        this.source=source;
    }

    public Object getSource() {
        return source;
    }

    /**
     * @return the class corresponding to this class
     */
    public Class getEventClass() {
        // Returns the runtime subclass, such as FileOpeningRequestEvent, not ApplicationEvent
        // itself.
        return getClass();
    }

}
