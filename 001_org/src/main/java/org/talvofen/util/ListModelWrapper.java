package org.talvofen.util;

import java.util.List;

import javax.swing.AbstractListModel;

/**
 * A list model showing a List, whose list can be replaced.
 */
public class ListModelWrapper extends AbstractListModel {
    private List list;

    public ListModelWrapper(List list) {
        this.list = list;
    }

    /**
     * Replaces the shown list; the views see the old items removed and the new ones added.
     */
    public void setList(List list) {
        int oldSize = this.list.size();
        this.list = list;
        if (oldSize > 0) {
            fireIntervalRemoved(this, 0, oldSize - 1);
        }
        if (list.size() > 0) {
            fireIntervalAdded(this, 0, list.size() - 1);
        }
    }

    public int getSize() {
        return list.size();
    }

    public Object getElementAt(int index) {
        return list.get(index);
    }
}
