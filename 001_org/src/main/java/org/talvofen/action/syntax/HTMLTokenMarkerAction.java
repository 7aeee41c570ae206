package org.talvofen.action.syntax;

import org.jedit.syntax.tokenmarker.HTMLTokenMarker;

/**
 * Menu action that switches the current code editor to HTML highlighting.
 */
public class HTMLTokenMarkerAction extends TokenMarkerAction {

    public HTMLTokenMarkerAction() {
        super("tm.html", HTMLTokenMarker.class);
    }
}
