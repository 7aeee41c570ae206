package org.talvofen.action.syntax;

import org.jedit.syntax.tokenmarker.PLSQLTokenMarker;

/**
 * Menu action that switches the current code editor to PL/SQL highlighting.
 */
public class PLSqlTokenMarkerAction extends TokenMarkerAction {

    public PLSqlTokenMarkerAction() {
        super("tm.plsql", PLSQLTokenMarker.class);
    }
}
