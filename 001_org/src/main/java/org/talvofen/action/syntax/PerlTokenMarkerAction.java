/*
 * Binds the action id tm.perl to PerlTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.PerlTokenMarker;

public class PerlTokenMarkerAction extends TokenMarkerAction {

    public PerlTokenMarkerAction() {
        super("tm.perl", PerlTokenMarker.class);
    }
}
