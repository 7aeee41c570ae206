package org.talvofen.action.syntax;

import org.jedit.syntax.tokenmarker.JavaTokenMarker;

/**
 * Menu action that switches the current code editor to Java highlighting.
 */
public class JavaTokenMarkerAction extends TokenMarkerAction {

    public JavaTokenMarkerAction() {
        super("tm.java", JavaTokenMarker.class);
    }
}
