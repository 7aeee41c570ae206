package org.talvofen.util;

import javax.swing.JButton;

/**
 * A dialog content that names the button Enter presses while it is shown.
 */
public interface DefaultButtonContainer {
    public JButton getDefaultButton();
}
