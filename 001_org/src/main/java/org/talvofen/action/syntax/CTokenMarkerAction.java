/*
 * Binds the action id tm.c to CTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.CTokenMarker;

public class CTokenMarkerAction extends TokenMarkerAction {

    public CTokenMarkerAction() {
        super("tm.c", CTokenMarker.class);
    }
}
