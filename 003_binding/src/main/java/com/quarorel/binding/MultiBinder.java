/*
 * Groups several binders so that one update or save call reaches each of them in the order they
 * were added.
 */
package com.quarorel.binding;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MultiBinder implements Binder {
    protected List binders = new LinkedList();

    public void addBinder(Binder binder) {
        binders.add(binder);
    }

    /**
     * Removes only the first entry equal to the argument, so a binder added twice stays once.
     */
    public void removeBinder(Binder binder) {
        binders.remove(binder);
    }

    public void update() {
        Iterator i = binders.iterator();
        while (i.hasNext())
            ((Binder) i.next()).update();
    }

    public void save() {
        Iterator i = binders.iterator();
        while (i.hasNext())
            ((Binder) i.next()).save();
    }
}
