package com.quarorel.nodes;

import java.util.EventObject;

/**
 * Names the changed children of a node and their indices; both are null for a structure change.
 */
public class NodeEvent extends EventObject {

  private int[] indices;
  private Leaf[] leafs;

  public NodeEvent(Node source, int[] indices, Leaf[] leafs) {
    super(source);
    this.indices = indices;
    this.leafs = leafs;
  }

  public Node getSourceNode() {
    return (Node) getSource();
  }

  public int[] getIndices() {
    return indices;
  }

  public Leaf[] getLeafs() {
    return leafs;
  }
}
