/*
 * Stand-in for the DockableBarManager of the commercial JIDE Action Framework; not the real class.
 * Places the command bars at the sides of its holder frame: in rows (columns at east and west) by
 * initial index, a stretched bar filling the rest of its row.
 */
package com.jidesoft.action;

import com.jidesoft.docking.LayoutPersistence;
import com.jidesoft.swing.JideBoxLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class DockableBarManager {
    private final List<CommandBar> bars = new ArrayList<CommandBar>();
    private final Map<Integer, JPanel> sides = new TreeMap<Integer, JPanel>();
    private final LayoutPersistence persistence;

    DockableBarManager(LayoutPersistence persistence) {
        this.persistence = persistence;
        for (int side = 1; side <= 8; side *= 2) {
            JPanel panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, side <= 2 ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
            sides.put(side, panel);
        }
    }

    /**
     * The panel holding the bars of a side (1 north, 2 south, 4 east, 8 west).
     */
    JPanel getSide(int side) {
        return sides.get(side);
    }

    /**
     * The key the holder's layout is saved under.
     */
    public void setProfileKey(String profileKey) {
        persistence.setProfileKey(profileKey);
    }

    public void addDockableBar(CommandBar bar) {
        bars.add(bar);
        for (Map.Entry<Integer, JPanel> side : sides.entrySet()) {
            boolean vertical = side.getKey() > 2;
            TreeMap<Integer, JPanel> rows = new TreeMap<Integer, JPanel>();
            for (CommandBar each : bars) {
                if (each.getInitSide() == side.getKey()) {
                    JPanel row = rows.get(each.getInitIndex());
                    if (row == null) {
                        row = new JPanel();
                        row.setLayout(new JideBoxLayout(row, vertical ? JideBoxLayout.Y_AXIS : JideBoxLayout.X_AXIS));
                        rows.put(each.getInitIndex(), row);
                    }
                    each.setOrientation(vertical ? JToolBar.VERTICAL : JToolBar.HORIZONTAL);
                    row.add(each, each.isStretch() ? JideBoxLayout.VARY : JideBoxLayout.FIX);
                }
            }
            JPanel panel = side.getValue();
            panel.removeAll();
            for (JPanel row : rows.values()) {
                panel.add(row);
            }
            panel.revalidate();
        }
    }
}
