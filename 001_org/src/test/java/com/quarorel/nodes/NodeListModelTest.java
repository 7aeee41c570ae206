/*
 * Checks that NodeListModel reports changes to a root node's children as list events at their
 * rows. The listen helper wraps a root in a model and records each ListDataEvent as "kind
 * index0-index1", so each test compares the whole event sequence.
 */
package com.quarorel.nodes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.jupiter.api.Test;

class NodeListModelTest {
	private final List<String> events = new ArrayList<>();

	private NodeListModel listen(Node root) {
		NodeListModel model = new NodeListModel(root);
		model.addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) {
				events.add("added " + e.getIndex0() + "-" + e.getIndex1());
			}

			public void intervalRemoved(ListDataEvent e) {
				events.add("removed " + e.getIndex0() + "-" + e.getIndex1());
			}

			public void contentsChanged(ListDataEvent e) {
				events.add("changed " + e.getIndex0() + "-" + e.getIndex1());
			}
		});
		return model;
	}

	@Test
	void nodeChangesReachTheListAtTheirRows() {
		AbstractNode root = new AbstractNode(null, "root");
		for (int i = 0; i < 3; i++)
			root.add(new AbstractLeaf(null, "test " + i));
		NodeListModel model = listen(root);

		AbstractLeaf added = new AbstractLeaf(null, "new");
		root.add(added);
		NodeUtils.addAfter(root.getChild(0), new AbstractLeaf(null, "second"));
		added.setDisplayName("renamed");
		root.remove(1);
		root.remove(added);

		// Trace: three children; "new" is added at row 3, "second" is inserted at row 1 pushing
		// "new" to 4, the rename reports row 4, removing row 1 brings "new" back to 3, and its
		// removal reports 3, leaving test 0 to 2.
		assertEquals(List.of("added 3-3", "added 1-1", "changed 4-4", "removed 1-1", "removed 3-3"), events);
		assertEquals(3, model.getSize());
		assertEquals("test 2", ((Leaf) model.getElementAt(2)).getDisplayName());
		assertEquals(root, root.getChild(2).getParent());
		assertEquals(null, added.getParent());
	}

	@Test
	void removedLeafsNoLongerReachTheList() {
		AbstractNode root = new AbstractNode(null, "root");
		AbstractLeaf leaf = new AbstractLeaf(null, "leaf");
		root.add(leaf);
		listen(root);
		root.remove(leaf);
		leaf.setDisplayName("gone");
		// Only the removal is heard; renaming the detached leaf sends nothing to the list.
		assertEquals(List.of("removed 0-0"), events);
	}

	@Test
	void newRootIsReportedOverItsRows() {
		NodeListModel model = listen(new AbstractNode(null, "old"));
		AbstractNode root = new AbstractNode(null, "new");
		root.add(new AbstractLeaf(null, "a"));
		root.add(new AbstractLeaf(null, "b"));
		// The old root had no rows and the new one has two, so the swap is one change over rows 0
		// to 1.
		model.setRoot(root);
		assertEquals(List.of("changed 0-1"), events);
	}
}
