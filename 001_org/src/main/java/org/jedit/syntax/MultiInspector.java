package org.jedit.syntax;

import java.util.ArrayList;
import java.util.List;

/**
 * Several inspectors run as one, e.g. all inspectors registered for one kind of file.
 */
public class MultiInspector implements CodeInspector {

    private List<CodeInspector> inspectors = new ArrayList<CodeInspector>();

    public void addCodeInspector(CodeInspector inspector) {
        inspectors.add(inspector);
    }

    public void inspect() {
        for (CodeInspector inspector : inspectors) {
            inspector.inspect();
        }
    }
}
