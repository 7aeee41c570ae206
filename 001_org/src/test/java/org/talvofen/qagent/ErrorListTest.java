/*
 * Checks the static ErrorList. A caught exception added to it becomes an ERROR entry titled with
 * the exception's string. Removing an entry fires the listener's reported event after the happened
 * event fired when it was added. Entries are kept highest level first, and in the order they
 * arrived within a level. The listener is registered once for the class and writes into a shared
 * static list, so each test empties both the error list and the recorded events before it runs.
 */
package org.talvofen.qagent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ErrorListTest {
    /**
     * Shared by every test: the listener added once keeps writing here across tests, so the
     * BeforeEach step has to clear it.
     */
    private static List<String> events = new ArrayList<String>();

    @BeforeAll
    static void listen() {
        ErrorList.addErrorListener(new ErrorListener() {
            public void errorHappened(Error error) {
                events.add("happened " + error.getTitle());
            }

            public void errorReported(Error error) {
                events.add("reported " + error.getTitle());
            }
        });
    }

    @BeforeEach
    void clear() {
        // Empties the list through remove, and each removal fires errorReported; that is why
        // events is cleared only after this loop, so those leftover reports don't leak into the
        // test.
        while (ErrorList.size() > 0)
            ErrorList.remove(ErrorList.get(0));
        events.clear();
    }

    @Test
    void caughtExceptionIsListedAsErrorUntilReported() {
        ErrorList.add(new IOException("disk full"));
        assertEquals(1, ErrorList.size());
        Error error = ErrorList.get(0);
        assertEquals(Level.ERROR, error.getLevel());
        assertEquals("java.io.IOException: disk full", error.getTitle());
        // The message is expected to name this test method, where the exception was created.
        assertTrue(error.getMessage().contains("caughtExceptionIsListedAsErrorUntilReported"));

        ErrorList.remove(error);
        assertEquals(0, ErrorList.size());
        assertEquals(List.of("happened java.io.IOException: disk full", "reported java.io.IOException: disk full"), events);
    }

    @Test
    void errorsAreKeptHighestLevelFirstThenInOrder() {
        ErrorList.add(new DefaultError("w1", "", Level.WARNING));
        ErrorList.add(new DefaultError("f1", "", Level.FATAL));
        ErrorList.add(new DefaultError("r1", "", Level.REQUEST));
        ErrorList.add(new DefaultError("w2", "", Level.WARNING));
        ErrorList.add(new DefaultError("e1", "", Level.ERROR));
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < ErrorList.size(); i++)
            titles.add(ErrorList.get(i).getTitle());
        // The errors were added as w1, f1, r1, w2, e1. Ordering by level puts FATAL above ERROR
        // above WARNING above REQUEST. w1 stays ahead of w2 because it was added first.
        assertEquals(List.of("f1", "e1", "w1", "w2", "r1"), titles);
    }
}
