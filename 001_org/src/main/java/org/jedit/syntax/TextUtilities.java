package org.jedit.syntax;

/**
 * jEdit's text utilities plus the indentation of a line.
 */
public class TextUtilities extends org.syntax.jedit.TextUtilities {

    /**
     * The spaces and tabs a line starts with.
     */
    public static String getLeadingWhitespace(String line) {
        int i = 0;
        while (i < line.length() && (line.charAt(i) == ' ' || line.charAt(i) == '\t')) {
            i++;
        }
        return line.substring(0, i);
    }
}
