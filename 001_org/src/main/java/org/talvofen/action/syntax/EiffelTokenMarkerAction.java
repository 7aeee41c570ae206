/*
 * Binds the action id tm.eiffel to EiffelTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.EiffelTokenMarker;

public class EiffelTokenMarkerAction extends TokenMarkerAction {

    public EiffelTokenMarkerAction() {
        super("tm.eiffel", EiffelTokenMarker.class);
    }
}
