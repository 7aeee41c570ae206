/*
 * Binds the action id tm.text to PlainTextTokenMarker, and marks this action selected when it is
 * constructed.
 */
package org.talvofen.action.syntax;

import org.jedit.syntax.tokenmarker.PlainTextTokenMarker;

public class TextTokenMarkerAction extends TokenMarkerAction {

    public TextTokenMarkerAction() {
        super("tm.text", PlainTextTokenMarker.class);
        setSelected(true);
    }
}
