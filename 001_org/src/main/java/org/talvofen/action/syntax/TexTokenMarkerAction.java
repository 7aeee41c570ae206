/*
 * Binds the action id tm.tex to TeXTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.TeXTokenMarker;

public class TexTokenMarkerAction extends TokenMarkerAction {

    public TexTokenMarkerAction() {
        super("tm.tex", TeXTokenMarker.class);
    }
}
