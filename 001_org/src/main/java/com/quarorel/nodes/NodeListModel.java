/*
 * Presents the direct children of a root node as a Swing list model and keeps list views in step
 * with them. An inner handler listens to the root for additions, removals and structure changes,
 * and to each child for property changes, and turns each into the matching list-data event. When
 * the root is replaced, the handler is detached from the old root and its children before it is
 * attached to the new ones.
 */
package com.quarorel.nodes;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractListModel;

public class NodeListModel extends AbstractListModel {

  private Node root;
  private NodeHandler nodeHandler;

  /**
   * The root field is set before setRoot runs, so setRoot's detach step first runs against this
   * same root, which has no handler attached yet.
   */
  public NodeListModel(Node root) {
    this.root = root;
    nodeHandler = new NodeHandler();
    setRoot(root);
  }

  public void setRoot(Node root) {
    if (this.root != null) {
      this.root.removeNodeListener(nodeHandler);
      int limit = this.root.getChildCount();
      for (int i = 0; i < limit; i++) {
        this.root.getChild(i).removePropertyChangeListener(nodeHandler);
      }
    }

    // A null root throws here, before the field is changed.
    root.addNodeListener(nodeHandler);
    int limit = root.getChildCount();
    for (int i = 0; i < limit; i++) {
      root.getChild(i).addPropertyChangeListener(nodeHandler);
    }

    this.root = root;
    // With an empty root this fires the range 0 to -1.
    fireContentsChanged(this, 0, getSize() - 1);
  }

  public int getSize() {
    return root.getChildCount();
  }

  public Object getElementAt(int index) {
    return root.getChild(index);
  }

  private class NodeHandler implements NodeListener, PropertyChangeListener {

    public void leafsAdded(NodeEvent e) {
      // The interval runs from the smallest to the largest index, so a single add at index 3 gives
      // {3, 3}.
      int[] interval = NodeUtils.getInterval(e.getIndices());
      for (Leaf leaf : e.getLeafs()) {
        // New leaves get the property listener so that later changes to their display name or icon
        // reach the list.
        leaf.addPropertyChangeListener(nodeHandler);
      }

      fireIntervalAdded(NodeListModel.this, interval[0], interval[1]);
    }

    public void leafsRemoved(NodeEvent e) {
      int[] interval = NodeUtils.getInterval(e.getIndices());
      for (Leaf leaf : e.getLeafs()) {
        leaf.removePropertyChangeListener(nodeHandler);
      }

      fireIntervalRemoved(NodeListModel.this, interval[0], interval[1]);
    }

    public void nodeStructureChanged(NodeEvent e) {
      fireContentsChanged(NodeListModel.this, 0, e.getSourceNode().getChildCount() - 1);
    }

    public void propertyChange(PropertyChangeEvent evt) {
      // Only these two properties change how a row looks, so any other property change fires no
      // event.
      if (evt.getPropertyName().equals("displayName") || evt.getPropertyName().equals("icon")) {
        int index = root.indexOf((Leaf) evt.getSource());
        fireContentsChanged(NodeListModel.this, index, index);
      }
    }

  }

}
