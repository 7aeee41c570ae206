/*
 * Binds a JComboBox's selected item to one map key and passes its item events on to
 * property-change listeners as a "selected" change carrying the current selection.
 */
package com.quarorel.binding.mapper;

import com.quarorel.binding.LiveMapper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

import javax.swing.JComboBox;

public class ComboBoxMapper implements LiveMapper {
    private String key;
    private JComboBox comp;

    public ComboBoxMapper(String key, JComboBox comp) {
        this.key = key;
        this.comp = comp;
    }

    public void save(Map props) {
        // The selected item is stored as is, without conversion to a string.
        props.put(key, comp.getSelectedItem());
    }

    public void update(Map props) {
        // The cast requires a String or null under the key; any other type throws
        // ClassCastException.
        comp.setSelectedItem((String) props.get(key));
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        comp.addItemListener(new ItemChangeAdapter(l));
    }

    private class ItemChangeAdapter implements ItemListener {
        private PropertyChangeListener l;

        public ItemChangeAdapter(PropertyChangeListener listener) {
            l = listener;
        }

        public void itemStateChanged(ItemEvent e) {
            l.propertyChange(new PropertyChangeEvent(e.getSource(), "selected", null, comp.getSelectedItem()));
        }
    }
}
