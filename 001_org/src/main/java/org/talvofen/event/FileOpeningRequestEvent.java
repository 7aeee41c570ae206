package org.talvofen.event;

/**
 * Asks the editor panel to open a file, e.g. a VFSEntry chosen in the file system browser.
 */
public class FileOpeningRequestEvent extends ApplicationEvent {

    private Object requestedFile;

    public FileOpeningRequestEvent(Object source, Object requestedFile) {
        super(source);
        this.requestedFile = requestedFile;
    }

    public Object getRequestedFile() {
        return requestedFile;
    }
}
