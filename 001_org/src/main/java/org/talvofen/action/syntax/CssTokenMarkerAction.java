/*
 * Binds the action id tm.css to CSSTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.jedit.syntax.tokenmarker.CSSTokenMarker;

public class CssTokenMarkerAction extends TokenMarkerAction {

    public CssTokenMarkerAction() {
        super("tm.css", CSSTokenMarker.class);
    }
}
