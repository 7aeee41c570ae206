package com.quarorel.binding;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

/**
 * A named property of a bean class, read and written through its getter and setter.
 */
public class BeanProperty {
    private PropertyDescriptor descriptor;

    /**
     * Throws IllegalArgumentException if the class has no property of that name.
     */
    public BeanProperty(Class beanClass, String name) {
        try {
            for (PropertyDescriptor pd : Introspector.getBeanInfo(beanClass).getPropertyDescriptors()) {
                if (pd.getName().equals(name)) {
                    descriptor = pd;
                }
            }
        } catch (IntrospectionException e) {
            throw new IllegalArgumentException(e);
        }
        if (descriptor == null) {
            throw new IllegalArgumentException("No property " + name + " in " + beanClass.getName());
        }
    }

    public String getName() {
        return descriptor.getName();
    }

    public Class getType() {
        return descriptor.getPropertyType();
    }

    public Object get(Object bean) {
        try {
            return descriptor.getReadMethod().invoke(bean);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + getName(), e);
        }
    }

    /**
     * A String given to a property of another type is converted by the type's PropertyEditor, so
     * "42" sets an int property to 42.
     */
    public void set(Object bean, Object value) {
        if (value instanceof String && getType() != String.class && getType() != Object.class) {
            PropertyEditor editor = PropertyEditorManager.findEditor(getType());
            editor.setAsText((String) value);
            value = editor.getValue();
        }
        try {
            descriptor.getWriteMethod().invoke(bean, value);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write " + getName(), e);
        }
    }

    /**
     * The value as text (its toString), the form the Swing mappers exchange; null stays null.
     */
    public String getAsText(Object bean) {
        Object value = get(bean);
        return value == null ? null : value.toString();
    }
}
