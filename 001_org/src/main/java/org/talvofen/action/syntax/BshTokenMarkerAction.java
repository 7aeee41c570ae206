/*
 * Binds the action id tm.bsh to BshTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.jedit.syntax.tokenmarker.BshTokenMarker;

public class BshTokenMarkerAction extends TokenMarkerAction {

    public BshTokenMarkerAction() {
        super("tm.bsh", BshTokenMarker.class);
    }
}
