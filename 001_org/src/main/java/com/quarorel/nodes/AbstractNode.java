/*
 * Keeps an ordered list of child leaves for a tree node, sets each child's parent as it is added
 * or removed, and notifies node listeners with the affected leaves and their indices. Every
 * constructor calls init after the superclass constructor, so the child list and the listener list
 * always exist. Listeners are notified from the last registered to the first. One event object is
 * built lazily and shared by all of them, so none is created when no listener is registered.
 */
package com.quarorel.nodes;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.event.EventListenerList;

public class AbstractNode extends AbstractLeaf implements Node {

  private EventListenerList nodeListeners;
  private List<Leaf> children;

  public AbstractNode() {
    init();
  }

  public AbstractNode(Node parent, String name) {
    super(parent, name);
    init();
  }

  public AbstractNode(Node parent, String name, Icon icon) {
    super(parent, name, icon);
    init();
  }

  public AbstractNode(Node parent, String name, Icon icon, String displayName, Action defaultAction) {
    super(parent, name, icon, displayName, defaultAction);
    init();
  }

  /**
   * Without this call the child list and listener fields would be null and every other method
   * would throw.
   */
  private void init() {
    nodeListeners = new EventListenerList();
    children = new ArrayList<>();
  }

  public int indexOf(Leaf child) {
    return children.indexOf(child);
  }

  public int getChildCount() {
    return children.size();
  }

  public Leaf getChild(int index) {
    return children.get(index);
  }

  /**
   * Duplicates are allowed. If the same leaf is already earlier in the list, indexOf reports that
   * first position rather than the end.
   */
  public void add(Leaf leaf) {
    children.add(leaf);
    leaf.setParent(this);
    fireLeafsAdded(new Leaf[] { leaf }, new int[] { indexOf(leaf) });
  }

  /**
   * The index must be within 0 to size. An out-of-range index throws from the list before the
   * parent is set or any event is fired.
   */
  public void add(Leaf leaf, int index) {
    children.add(index, leaf);
    leaf.setParent(this);
    fireLeafsAdded(new Leaf[] { leaf }, new int[] {
        index
    });
  }

  public void remove(Leaf leaf) {
    // The index is read before removal because the leaf can no longer be found in the list
    // afterwards.
    int index = indexOf(leaf);
    children.remove(leaf);
    leaf.setParent(null);
    fireLeafsRemoved(new Leaf[] { leaf }, new int[] { index });
  }

  /**
   * A bad index throws from getChild before anything changes.
   */
  public void remove(int index) {
    Leaf leaf = getChild(index);
    children.remove(index);
    leaf.setParent(null);
    fireLeafsRemoved(new Leaf[] { leaf }, new int[] { index });
  }

  public void addNodeListener(NodeListener listener) {
    nodeListeners.add(NodeListener.class, listener);
  }

  public void removeNodeListener(NodeListener listener) {
    nodeListeners.remove(NodeListener.class, listener);
  }

  protected void fireLeafsAdded(Leaf[] leafs, int[] indices) {
    NodeListener listeners[] = nodeListeners.getListeners(NodeListener.class);
    NodeEvent event = null;
    for (int i = listeners.length - 1; i > -1; i--) {
      if (event == null) {
        event = new NodeEvent(this, indices, leafs);
      }
      listeners[i].leafsAdded(event);
    }
  }

  protected void fireLeafsRemoved(Leaf[] leafs, int[] indices) {
    NodeListener listeners[] = nodeListeners.getListeners(NodeListener.class);
    NodeEvent event = null;
    for (int i = listeners.length - 1; i > -1; i--) {
      if (event == null) {
        event = new NodeEvent(this, indices, leafs);
      }
      listeners[i].leafsRemoved(event);
    }
  }

  protected void fireNodeStructureChanged() {
    NodeListener listeners[] = nodeListeners.getListeners(NodeListener.class);
    NodeEvent event = null;
    for (int i = listeners.length - 1; i > -1; i--) {
      if (event == null) {
        // Null indices and leaves mean the whole node changed, so listeners must not read them
        // from this event.
        event = new NodeEvent(this, null, null);
      }
      listeners[i].nodeStructureChanged(event);
    }
  }

}
