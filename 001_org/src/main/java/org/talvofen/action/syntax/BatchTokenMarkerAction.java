/*
 * Binds the action id tm.batch to BatchFileTokenMarker through the shared TokenMarkerAction.
 */
package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.BatchFileTokenMarker;

public class BatchTokenMarkerAction extends TokenMarkerAction {

    public BatchTokenMarkerAction() {
        super("tm.batch", BatchFileTokenMarker.class);
    }
}
