/*
 * Hands out a JSFormatter only when the context is a JSyntaxArea; any other context, including
 * null, gets null.
 */
package org.talvofen.beautifier;

import org.jedit.syntax.JSyntaxArea;
import org.talvofen.ServiceProvider;

public class JSFormatterProvider implements ServiceProvider {

    private JSFormatter formatter;

    public Object getService(Object context) {
        if (context instanceof JSyntaxArea) {
            // Built on first use and then returned to every later caller, set to line length 100
            // and tab indentation.
            if (formatter == null) {
                formatter = new JSFormatter();
                formatter.setPreferredLineLength(100);
                formatter.beautifier.setTabIndentation();
            }
            return formatter;
        } else {
            return null;
        }
    }
}
