package org.talvofen;

import java.util.EventListener;

/**
 * Listens to the keys of a {@link Registry}.
 */
public interface RegistryListener extends EventListener {
    /**
     * Called after a value was stored under the event's key.
     */
    public void propertyChanged(RegistryEvent e);

    /**
     * Called before the event's key is removed, so its value can still be read.
     */
    public void propertyRemoved(RegistryEvent e);
}
