package org.jedit.syntax;

/**
 * Text that expands in a syntax area.
 */
public interface LiveTemplate {

    /**
     * Expands in place of the word at the caret, the template's name as the user typed it.
     */
    void expandText(JSyntaxArea textarea);

    /**
     * Expands in place of the selection, with the given words as arguments.
     */
    void expandText(JSyntaxArea textarea, String[] words);
}
