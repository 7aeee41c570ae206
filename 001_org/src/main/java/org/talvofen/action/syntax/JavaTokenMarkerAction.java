/*
 * Binds the action id tm.java to JavaTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.JavaTokenMarker;

public class JavaTokenMarkerAction extends TokenMarkerAction {

    public JavaTokenMarkerAction() {
        super("tm.java", JavaTokenMarker.class);
    }
}
