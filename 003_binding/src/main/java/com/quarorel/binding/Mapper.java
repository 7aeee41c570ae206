package com.quarorel.binding;

import java.util.Map;

/**
 * Copies one bound value between its object and a map entry.
 */
public interface Mapper {
    /**
     * Copies the bound value into the map.
     */
    public void save(Map props);

    /**
     * Sets the bound value from the map.
     */
    public void update(Map props);
}
