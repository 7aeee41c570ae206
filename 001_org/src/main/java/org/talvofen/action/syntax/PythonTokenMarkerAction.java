/*
 * Binds the action id tm.python to PythonTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.PythonTokenMarker;

public class PythonTokenMarkerAction extends TokenMarkerAction {

    public PythonTokenMarkerAction() {
        super("tm.python", PythonTokenMarker.class);
    }
}
