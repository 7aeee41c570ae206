/*
 * Binds the action id tm.php to PHPTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.PHPTokenMarker;

public class PHPTokenMarkerAction extends TokenMarkerAction {

    public PHPTokenMarkerAction() {
        super("tm.php", PHPTokenMarker.class);
    }
}
