/*
 * Static helpers for walking up a tree of nodes, inserting a sibling after a leaf, and finding the
 * index range an event covers.
 */
package com.quarorel.nodes;

public class NodeUtils {

  /**
   * Follows parent links to the node that has no parent. The leaf must itself have a parent, or
   * the loop throws.
   */
  public static Node getRoot(Leaf leaf) {
    Node parent = leaf.getParent();
    while (parent.getParent() != null) {
      parent = parent.getParent();
    }
    return parent;
  }

  public static void addAfter(Leaf leaf, Leaf sibling) {
    Node parent = leaf.getParent();
    // Inserts right after the leaf, so a leaf at index 2 gets its sibling at index 3.
    parent.add(sibling, parent.indexOf(leaf) + 1);
  }

  // Returns the smallest and largest of the given indices as {min, max}.
  public static int[] getInterval(int[] indices) {
    int[] interval = new int[2];
    // An empty array returns {0, 0}. For {5, 2, 7} the interval starts at {5, 5}, then becomes {2,
    // 5}, then {2, 7}.
    if (indices.length > 0) {
      interval[0] = indices[0];
      interval[1] = indices[0];
    }

    for (int index : indices) {
      if (index < interval[0]) {
        interval[0] = index;
      } else if (index > interval[1]) {
        interval[1] = index;
      }
    }

    return interval;
  }

}
