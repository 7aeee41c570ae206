/*
 * Binds the action id tm.jsp to JSPTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.jedit.syntax.tokenmarker.JSPTokenMarker;

public class JSPTokenMarkerAction extends TokenMarkerAction {

    public JSPTokenMarkerAction() {
        super("tm.jsp", JSPTokenMarker.class);
    }
}
