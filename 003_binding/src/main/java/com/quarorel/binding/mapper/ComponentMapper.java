/*
 * Reuses BeanMapper's reflective save and update for a property of a Swing component, and adds
 * live notification by listening for bound property changes under that same property name on the
 * component.
 */
package com.quarorel.binding.mapper;

import com.quarorel.binding.LiveMapper;

import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

public class ComponentMapper extends BeanMapper implements LiveMapper {
    private JComponent bean;
    private String beanPropertyKey;

    public ComponentMapper(String keyForMap, JComponent bean, String beanPropertyKey) {
        super(keyForMap, bean, beanPropertyKey);
        this.bean = bean;
        this.beanPropertyKey = beanPropertyKey;
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        bean.addPropertyChangeListener(beanPropertyKey, l);
    }
}
