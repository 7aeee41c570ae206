/*
 * Binds the action id tm.cpp to CCTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.CCTokenMarker;

public class CppTokenMarkerAction extends TokenMarkerAction {

    public CppTokenMarkerAction() {
        super("tm.cpp", CCTokenMarker.class);
    }
}
