/*
 * Binds the action id tm.make to MakefileTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.MakefileTokenMarker;

public class MakeTokenMarkerAction extends TokenMarkerAction {

    public MakeTokenMarkerAction() {
        super("tm.make", MakefileTokenMarker.class);
    }
}
