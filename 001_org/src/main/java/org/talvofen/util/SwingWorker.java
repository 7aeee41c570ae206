package org.talvofen.util;

import javax.swing.SwingUtilities;

/**
 * Runs {@link #construct()} on a thread of its own and then {@link #finished()} on the event
 * dispatch thread, where {@link #get()} returns what construct gave.
 */
public abstract class SwingWorker {
    private volatile Object value;
    private Thread thread;

    /**
     * Does the work off the event dispatch thread and returns its result.
     */
    public abstract Object construct();

    /**
     * Called on the event dispatch thread once construct has returned. Subclasses use get() here
     * to hand the result to the user interface.
     */
    public void finished() {
    }

    /**
     * Waits until construct has returned and gives its result; null if the waiting thread is
     * interrupted.
     */
    public Object get() {
        Thread t = thread;
        if (t != null) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return value;
    }

    public void start() {
        thread = new Thread(new Runnable() {
            public void run() {
                value = construct();
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        finished();
                    }
                });
            }
        });
        thread.start();
    }
}
