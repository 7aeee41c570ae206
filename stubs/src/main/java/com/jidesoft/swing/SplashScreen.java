/*
 * Stand-in for the SplashScreen of the commercial JIDE products (not in jide-oss); not the real
 * class. A borderless window showing the image in the middle of the screen.
 */
package com.jidesoft.swing;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

public class SplashScreen {
    private static JWindow window;

    public static void create(ImageIcon image) {
        window = new JWindow();
        window.getContentPane().add(new JLabel(image));
        window.pack();
        window.setLocationRelativeTo(null);
    }

    public static void show() {
        window.setVisible(true);
    }

    public static void hide() {
        window.dispose();
    }
}
