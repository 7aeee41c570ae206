/*
 * Binds the action id tm.plsql to PLSQLTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.PLSQLTokenMarker;

public class PLSqlTokenMarkerAction extends TokenMarkerAction {

    public PLSqlTokenMarkerAction() {
        super("tm.plsql", PLSQLTokenMarker.class);
    }
}
