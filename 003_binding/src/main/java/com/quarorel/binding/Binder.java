package com.quarorel.binding;

/**
 * Copies bound values into its map (save) and back (update).
 */
public interface Binder {
    public void update();

    public void save();
}
