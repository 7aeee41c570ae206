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
    private ButtonModel comp;

    public ButtonModelMapper(String key, ButtonModel comp) {
        this.key = key;
        this.comp = comp;
    }

    public void save(Map props) {
        // The selection is stored as the strings "true" or "false", not as a Boolean.
        props.put(key, comp.isSelected() ? "true" : "false");
    }

    public void update(Map props) {
        // Any value other than exactly "true", including a missing key, leaves the button
        // deselected.
        comp.setSelected("true".equals((String) props.get(key)));
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        comp.addItemListener(new ItemChangeAdapter(l));
    }

    private class ItemChangeAdapter implements ItemListener {
        private PropertyChangeListener l;

        public ItemChangeAdapter(PropertyChangeListener listener) {
            l = listener;
        }

        /**
         * Listeners get Boolean values under the name "selected", while save writes strings, so
         * the two forms differ.
         */
        public void itemStateChanged(ItemEvent e) {
            // the old value is taken to be the opposite of the current selection
            l.propertyChange(new PropertyChangeEvent(e.getSource(), "selected", comp.isSelected() ? Boolean.FALSE : Boolean.TRUE, comp.isSelected() ? Boolean.TRUE : Boolean.FALSE));
        }
    }
}
