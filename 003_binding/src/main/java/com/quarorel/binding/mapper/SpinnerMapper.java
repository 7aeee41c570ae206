/*
 * Binds a SpinnerModel's value to one map key as a string and forwards the model's change events
 * to property-change listeners as a "value" change.
 */
package com.quarorel.binding.mapper;

import com.quarorel.binding.LiveMapper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

import javax.swing.SpinnerModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SpinnerMapper implements LiveMapper {
    private String key;
    private SpinnerModel model;

    public SpinnerMapper(String key, SpinnerModel model) {
        this.key = key;
        this.model = model;
    }

    public void save(Map props) {
        // String.valueOf turns a null value into the string "null", which update cannot parse
        // back.
        props.put(key, String.valueOf(model.getValue()));
    }

    public void update(Map props) {
        // This always sets an Integer, so the model must accept Integer values; a non-numeric or
        // missing entry throws NumberFormatException.
        model.setValue(new Integer(Integer.parseInt((String) props.get(key))));
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        model.addChangeListener(new ChangeAdapter(l));
    }

    private class ChangeAdapter implements ChangeListener {
        private PropertyChangeListener l;

        public ChangeAdapter(PropertyChangeListener listener) {
            l = listener;
        }

        public void stateChanged(ChangeEvent e) {
            l.propertyChange(new PropertyChangeEvent(e.getSource(), "value", null, model.getValue()));
        }
    }
}
