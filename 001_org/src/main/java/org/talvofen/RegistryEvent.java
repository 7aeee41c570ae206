package org.talvofen;

import java.util.EventObject;

/**
 * Tells a {@link RegistryListener} which key of a {@link Registry} was changed or removed.
 */
public class RegistryEvent extends EventObject {
    private Object key;

    public RegistryEvent(Registry source, Object key) {
        super(source);
        this.key = key;
    }

    public Object getKey() {
        return key;
    }
}
