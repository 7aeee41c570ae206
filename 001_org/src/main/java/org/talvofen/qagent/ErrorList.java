package org.talvofen.qagent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * The errors of the running program that wait to be reported, highest level first and, within a
 * level, in the order they happened.
 */
public class ErrorList {
    private static List<Error> errors = new ArrayList<Error>();

    private static List<ErrorListener> listeners = new ArrayList<ErrorListener>();

    private ErrorList() {
    }

    /**
     * Lists a caught exception as an error titled by the exception, with its stack trace as
     * message.
     */
    public static void add(Throwable t) {
        StringWriter trace = new StringWriter();
        t.printStackTrace(new PrintWriter(trace));
        add(new DefaultError(t.toString(), trace.toString(), Level.ERROR));
    }

    public static void add(Error error) {
        int index = 0;
        while (index < errors.size() && errors.get(index).getLevel().compareTo(error.getLevel()) >= 0)
            index++;
        errors.add(index, error);
        for (ErrorListener listener : listeners)
            listener.errorHappened(error);
    }

    /**
     * Takes a reported error off the list.
     */
    public static void remove(Error error) {
        if (errors.remove(error)) {
            for (ErrorListener listener : listeners)
                listener.errorReported(error);
        }
    }

    public static Error get(int index) {
        return errors.get(index);
    }

    public static int size() {
        return errors.size();
    }

    public static void addErrorListener(ErrorListener listener) {
        listeners.add(listener);
    }
}
