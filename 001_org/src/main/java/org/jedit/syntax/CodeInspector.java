package org.jedit.syntax;

/**
 * Looks at the text of a syntax area. The area runs its inspectors once the text has rested for
 * a moment after a change, on the event dispatch thread; an inspector may mark lines with
 * {@link LineMarker}s.
 */
public interface CodeInspector {

    void inspect();
}
