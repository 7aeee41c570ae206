package com.quarorel.binding;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A map view of a bean: each key is a property name. Values are read as text and may be written
 * as text, the form the Swing mappers exchange, so a SwingBinder on a BeanMap copies the bean's
 * properties into its components (update) and back (save).
 */
public class BeanMap extends AbstractMap {
    private Object bean;
    private Map properties = new HashMap();

    public BeanMap(Object bean) {
        this.bean = bean;
    }

    public Object getBean() {
        return bean;
    }

    protected BeanProperty getProperty(Object name) {
        BeanProperty property = (BeanProperty) properties.get(name);
        if (property == null) {
            property = new BeanProperty(bean.getClass(), name.toString());
            properties.put(name, property);
        }
        return property;
    }

    public Object get(Object key) {
        return getProperty(key).getAsText(bean);
    }

    /**
     * Returns the old value as text.
     */
    public Object put(Object key, Object value) {
        BeanProperty property = getProperty(key);
        Object old = property.getAsText(bean);
        property.set(bean, value);
        return old;
    }

    public boolean containsKey(Object key) {
        try {
            getProperty(key);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The readable properties, without "class".
     */
    public Set entrySet() {
        Set entries = new LinkedHashSet();
        try {
            for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass(), Object.class).getPropertyDescriptors()) {
                if (pd.getReadMethod() != null) {
                    entries.add(new SimpleImmutableEntry(pd.getName(), get(pd.getName())));
                }
            }
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e);
        }
        return entries;
    }
}
