/*
 * Stand-in for the SplashScreen of the commercial JIDE products (not in jide-oss); not the real
 * class. A borderless window showing the image in the middle of the screen.
 */
package com.jidesoft.swing;

import java.awt.Graphics;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

public class SplashScreen {
    private static JWindow window;
    private static CountDownLatch painted;

    public static void create(ImageIcon image) {
        window = new JWindow();
        painted = new CountDownLatch(1);
        window.getContentPane().add(new JLabel(image) {
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                painted.countDown();
            }
        });
        window.pack();
        window.setLocationRelativeTo(null);
    }

    /**
     * Returns once the image is painted (or after 5 seconds), so the caller's work on the main
     * thread cannot hold back the first paint and leave the window grey.
     */
    public static void show() {
        window.setVisible(true);
        try {
            painted.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void hide() {
        window.dispose();
    }
}
