/*
 * Binds the action id tm.patch to PatchTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.PatchTokenMarker;

public class PatchTokenMarkerAction extends TokenMarkerAction {

    public PatchTokenMarkerAction() {
        super("tm.patch", PatchTokenMarker.class);
    }
}
