package com.quarorel.binding;

import java.beans.PropertyChangeListener;

/**
 * A mapper that reports each change of its bound value, so a binder can save it at once.
 */
public interface LiveMapper extends Mapper {
    public void addPropertyChangeListener(PropertyChangeListener l);
}
