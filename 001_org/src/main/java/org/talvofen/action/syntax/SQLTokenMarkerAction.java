/*
 * Binds the action id tm.sql to TSQLTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.TSQLTokenMarker;

public class SQLTokenMarkerAction extends TokenMarkerAction {

    public SQLTokenMarkerAction() {
        super("tm.sql", TSQLTokenMarker.class);
    }
}
