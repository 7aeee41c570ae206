/*
 * Binds the integer value of a BoundedRangeModel to one map key, stored as a decimal string, and
 * forwards the model's change events to property-change listeners as a "value" change carrying the
 * current value.
 */
package com.quarorel.binding.mapper;

import com.quarorel.binding.LiveMapper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class BoundedRangeMapper implements LiveMapper {
    private String key;
    private BoundedRangeModel model;

    public BoundedRangeMapper(String key, BoundedRangeModel model) {
        this.key = key;
        this.model = model;
    }

    public void save(Map props) {
        props.put(key, String.valueOf(model.getValue()));
    }

    public void update(Map props) {
        // The stored value must be a decimal string such as "42"; a missing key hands parseInt a
        // null, which throws NumberFormatException.
        model.setValue(Integer.parseInt((String) props.get(key)));
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        // Each call wraps the listener in a new adapter.
        model.addChangeListener(new ChangeAdapter(l));
    }

    private class ChangeAdapter implements ChangeListener {
        private PropertyChangeListener l;

        public ChangeAdapter(PropertyChangeListener listener) {
            l = listener;
        }

        public void stateChanged(ChangeEvent e) {
            l.propertyChange(new PropertyChangeEvent(e.getSource(), "value", null, new Integer(model.getValue())));
        }
    }
}
