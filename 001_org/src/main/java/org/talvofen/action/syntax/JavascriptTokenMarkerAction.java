/*
 * Binds the action id tm.javascript to JavaScriptTokenMarker through the shared TokenMarkerAction
 * base.
 */
package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.JavaScriptTokenMarker;

public class JavascriptTokenMarkerAction extends TokenMarkerAction {

    public JavascriptTokenMarkerAction() {
        super("tm.javascript", JavaScriptTokenMarker.class);
    }
}
