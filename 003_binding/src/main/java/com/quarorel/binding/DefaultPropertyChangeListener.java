/*
 * Listens for property changes from one mapper and then makes the binder save only that mapper
 * into the binder's map, either for every change or for one named property.
 */
package com.quarorel.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class DefaultPropertyChangeListener implements PropertyChangeListener {
    private MapBinder binder;
    private Mapper mapper;
    private String property;

    public DefaultPropertyChangeListener(MapBinder binder, Mapper mapper, String propertyKey) {
        this.binder = binder;
        this.mapper = mapper;
        property = propertyKey;
    }

    public DefaultPropertyChangeListener(MapBinder binder, Mapper mapper) {
        this(binder, mapper, null);
    }


    public void propertyChange(PropertyChangeEvent evt) {
        // A null property means every event triggers a save. Otherwise only events whose name
        // equals the stored key do.
        if (property == null || property.equals(evt.getPropertyName()))
            binder.save(mapper);
    }
}
