/*
 * Binds the action id tm.shell to ShellScriptTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.ShellScriptTokenMarker;

public class ShellTokenMarkerAction extends TokenMarkerAction {

    public ShellTokenMarkerAction() {
        super("tm.shell", ShellScriptTokenMarker.class);
    }
}
