/*
 * Binds the action id tm.html to HTMLTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.HTMLTokenMarker;

public class HTMLTokenMarkerAction extends TokenMarkerAction {

    public HTMLTokenMarkerAction() {
        super("tm.html", HTMLTokenMarker.class);
    }
}
