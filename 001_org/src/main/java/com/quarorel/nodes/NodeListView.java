/*
 * Shows a node's children in a scrolling list, drawing each row with a node cell renderer.
 * Type-to-find is handled by a JIDE list searchable that matches on display names, while the
 * list's own prefix matching is turned off. A right-click on a row opens a popup of that leaf's
 * actions, and a double-click runs its default action.
 */
package com.quarorel.nodes;

import com.jidesoft.swing.ListSearchable;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Position;

public class NodeListView extends JScrollPane {

  private JList list;

  public NodeListView(Node root) {
    list = new JList(new NodeListModel(root)) {
      // Returning -1 turns off JList's built-in keyboard prefix navigation so that it does not
      // compete with the searchable below.
      public int getNextMatch(String prefix, int startIndex, Position.Bias bias) {
        return -1;
      }
    };
    list.setCellRenderer(new NodeListCellRenderer());

    // The searchable attaches itself to the list when constructed, so no reference to it is kept.
    new ListSearchable(list) {
      protected String convertElementToString(Object object) {
        return ((Leaf) object).getDisplayName();
      }
    };

    list.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // locationToIndex gives the nearest row, so clicks below the last row act on it; an empty
        // list gives -1 and the click is ignored.
        int index = list.locationToIndex(e.getPoint());
        if (index == -1) {
          return;
        }
        Leaf leaf = (Leaf) list.getModel().getElementAt(index);
        if (SwingUtilities.isRightMouseButton(e)) {
          Action[] actions = leaf.getActions();
          // A leaf that returns null actions shows no menu.
          if (actions != null) {
            JPopupMenu menu = new JPopupMenu();
            for (Action action : actions) {
              menu.add(action);
            }
            menu.show(list, e.getX(), e.getY());
          }
        } else if (e.getClickCount() == 2 && leaf.getDefaultAction() != null) {
          // The action receives the list as the event source and a null command string.
          leaf.getDefaultAction().actionPerformed(new ActionEvent(list, ActionEvent.ACTION_PERFORMED, null));
        }
      }
    });

    setViewportView(list);
  }

  public JList getList() {
    return list;
  }

}
