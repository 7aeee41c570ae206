/*
 * Stand-in for the TimeStatusBarItem of the commercial JIDE Action Framework; not the real class.
 * Shows the time of day, renewed every second by a Swing timer.
 */
package com.jidesoft.status;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.Timer;

public class TimeStatusBarItem extends JLabel {
    public TimeStatusBarItem() {
        final DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT);
        setText(format.format(new Date()));
        new Timer(1000, e -> setText(format.format(new Date()))).start();
    }
}
