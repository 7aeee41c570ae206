/*
 * Binds the action id tm.idl to IDLTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.IDLTokenMarker;

public class IDLTokenMarkerAction extends TokenMarkerAction {

    public IDLTokenMarkerAction() {
        super("tm.idl", IDLTokenMarker.class);
    }
}
