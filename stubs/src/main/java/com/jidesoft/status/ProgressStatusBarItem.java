/*
 * Stand-in for the ProgressStatusBarItem of the commercial JIDE Action Framework; not the real
 * class. Shows a status text, and beside it a progress bar while a progress is under way.
 */
package com.jidesoft.status;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ProgressStatusBarItem extends JPanel {
    private final JLabel status = new JLabel(" ");
    private final JProgressBar progress = new JProgressBar(0, 100);

    public ProgressStatusBarItem() {
        super(new BorderLayout(6, 0));
        progress.setPreferredSize(new Dimension(120, progress.getPreferredSize().height));
        progress.setVisible(false);
        add(status, BorderLayout.CENTER);
        add(progress, BorderLayout.LINE_END);
    }

    /**
     * Shows the text as a plain status: any progress bar is taken away.
     */
    public void setStatus(String text) {
        status.setText(text);
        progress.setIndeterminate(false);
        progress.setVisible(false);
    }

    /**
     * Shows the text of a progress under way, with the progress bar.
     */
    public void setProgressStatus(String text) {
        status.setText(text);
        progress.setVisible(true);
    }

    /**
     * The progress in percent.
     */
    public void setProgress(int value) {
        progress.setIndeterminate(false);
        progress.setValue(value);
        progress.setVisible(true);
    }

    /**
     * An indeterminate progress shows a running bar; ending it takes the bar away.
     */
    public void setIndeterminate(boolean indeterminate) {
        progress.setIndeterminate(indeterminate);
        progress.setVisible(indeterminate);
    }
}
