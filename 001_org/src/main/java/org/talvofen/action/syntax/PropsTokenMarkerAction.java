/*
 * Binds the action id tm.props to PropsTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.PropsTokenMarker;

public class PropsTokenMarkerAction extends TokenMarkerAction {

    public PropsTokenMarkerAction() {
        super("tm.props", PropsTokenMarker.class);
    }
}
