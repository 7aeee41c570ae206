package org.talvofen.qagent;

import java.util.EventListener;

/**
 * Told about the changes of the ErrorList.
 */
public interface ErrorListener extends EventListener {
    /**
     * An error was added to the list.
     */
    public void errorHappened(Error error);

    /**
     * An error was reported and taken off the list.
     */
    public void errorReported(Error error);
}
