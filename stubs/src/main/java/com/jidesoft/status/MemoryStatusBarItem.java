/*
 * Stand-in for the MemoryStatusBarItem of the commercial JIDE Action Framework; not the real
 * class. A bar showing the used and the total memory of the JVM in MB, renewed every two seconds.
 */
package com.jidesoft.status;

import javax.swing.JProgressBar;
import javax.swing.Timer;

public class MemoryStatusBarItem extends JProgressBar {
    public MemoryStatusBarItem() {
        setStringPainted(true);
        update();
        new Timer(2000, e -> update()).start();
    }

    private void update() {
        Runtime runtime = Runtime.getRuntime();
        int total = (int) (runtime.totalMemory() >> 20);
        int used = total - (int) (runtime.freeMemory() >> 20);
        setMaximum(total);
        setValue(used);
        setString(used + "M / " + total + "M");
    }
}
