/*
 * Gives tree models listener bookkeeping and typed event firing, leaving subclasses to supply the
 * root, children and indices. Each fire method builds one TreeModelEvent and passes it to every
 * TreeModelListener registered at that moment. valueForPathChanged depends on the subclass's
 * getIndexOfChild to locate the changed node.
 */
package org.talvofen.util;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Base of the tree models: keeps the listeners and fires the tree model events. Subclasses give
 * the root and the children.
 */
public abstract class AbstractTreeModel implements TreeModel {
    /**
     * Protected, so subclasses can reach the listeners directly.
     */
    protected EventListenerList listenerList = new EventListenerList();

    public void addTreeModelListener(TreeModelListener l) {
        listenerList.add(TreeModelListener.class, l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
        listenerList.remove(TreeModelListener.class, l);
    }

    /**
     * The nodes are not edited in the tree, so an edit is only reported as a changed node.
     */
    public void valueForPathChanged(TreePath path, Object newValue) {
        // A path without a parent is the root, which has no index in any parent. So its event
        // carries only the path, with null indices and children.
        TreePath parent = path.getParentPath();
        if (parent == null) {
            fireTreeNodesChanged(this, path.getPath(), null, null);
        } else {
            Object node = path.getLastPathComponent();
            // The event names the parent path plus the node's index in it. For example, a node
            // found at index 2 under its parent gives indices {2} and children {node}.
            fireTreeNodesChanged(this, parent.getPath(), new int[] {getIndexOfChild(parent.getLastPathComponent(), node)}, new Object[] {node});
        }
    }

    protected void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
        // getListeners returns an array, so listeners added or removed while the event is
        // dispatched do not change this loop.
        for (TreeModelListener l : listenerList.getListeners(TreeModelListener.class)) {
            l.treeNodesChanged(e);
        }
    }

    protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children) {
        TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
        for (TreeModelListener l : listenerList.getListeners(TreeModelListener.class)) {
            l.treeNodesInserted(e);
        }
    }

    protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children) {
        TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
        for (TreeModelListener l : listenerList.getListeners(TreeModelListener.class)) {
            l.treeNodesRemoved(e);
        }
    }

    /**
     * Tells listeners that everything below the path may have changed. Unlike the fire methods
     * above, this event carries no indices.
     */
    protected void fireTreeStructureChanged(Object source, TreePath path) {
        TreeModelEvent e = new TreeModelEvent(source, path);
        for (TreeModelListener l : listenerList.getListeners(TreeModelListener.class)) {
            l.treeStructureChanged(e);
        }
    }
}
