/*
 * Stand-in for the StatusBar of the commercial JIDE Action Framework; not the real class. Lays its
 * items out left to right with jide-oss's JideBoxLayout, honouring the FIX/FLEXIBLE/VARY
 * constraint each item is added with, and frames each item.
 */
package com.jidesoft.status;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class StatusBar extends JPanel {
    public StatusBar() {
        setLayout(new JideBoxLayout(this, JideBoxLayout.X_AXIS, 2));
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }

    protected void addImpl(Component item, Object constraints, int index) {
        if (item instanceof JComponent) {
            ((JComponent) item).setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(1, 4, 1, 4)));
        }
        super.addImpl(item, constraints, index);
    }
}
