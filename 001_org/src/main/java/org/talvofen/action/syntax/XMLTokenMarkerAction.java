package org.talvofen.action.syntax;

import org.jedit.syntax.tokenmarker.XMLTokenMarker;

public class XMLTokenMarkerAction extends TokenMarkerAction {

    public XMLTokenMarkerAction() {
        super("tm.xml", XMLTokenMarker.class);
    }
}
