/*
 * Binds a ButtonModel's selected state to one map key as the string "true" or "false", and reports
 * each item event on the model to property-change listeners as a "selected" change.
 */
package com.quarorel.binding.mapper;

import com.quarorel.binding.LiveMapper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

import javax.swing.ButtonModel;

public class ButtonModelMapper implements LiveMapper {
    private String key;
    private ButtonModel model;

    public ButtonModelMapper(String key, ButtonModel model) {
        this.key = key;
        this.model = model;
    }

    public void save(Map props) {
        props.put(key, model.isSelected() ? "true" : "false");
    }

    public void update(Map props) {
        // Only the exact string "true" selects; null, a missing key or any other value such as
        // "TRUE" deselects.
        model.setSelected("true".equals(props.get(key)));
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        model.addItemListener(new ItemChangeAdapter(l));
    }

    private class ItemChangeAdapter implements ItemListener {
        private PropertyChangeListener l;

        public ItemChangeAdapter(PropertyChangeListener listener) {
            l = listener;
        }

        /**
         * The new value is read from the model when the event arrives, not from the event itself.
         */
        public void itemStateChanged(ItemEvent e) {
            // the old value is taken to be the opposite of the current selection
            l.propertyChange(new PropertyChangeEvent(e.getSource(), "selected", model.isSelected() ? Boolean.FALSE : Boolean.TRUE, model.isSelected() ? Boolean.TRUE : Boolean.FALSE));
        }
    }
}
