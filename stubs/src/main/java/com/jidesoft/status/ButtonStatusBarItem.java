/*
 * Stand-in for the ButtonStatusBarItem of the commercial JIDE Action Framework; not the real
 * class. A flat clickable button (jide-oss's JideButton) with text, icon and tooltip; the name
 * given names the item, it is not shown.
 */
package com.jidesoft.status;

import com.jidesoft.swing.JideButton;

public class ButtonStatusBarItem extends JideButton {
    public ButtonStatusBarItem(String name) {
        setName(name);
        setFocusable(false);
    }
}
