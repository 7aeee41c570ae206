package org.talvofen.action.syntax;

import org.syntax.jedit.tokenmarker.XMLTokenMarker;

public class XMLTokenMarkerAction extends TokenMarkerAction {

    public XMLTokenMarkerAction() {
        super("tm.xml", XMLTokenMarker.class);
    }
}
