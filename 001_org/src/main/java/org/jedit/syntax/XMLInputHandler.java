package org.jedit.syntax;

import org.jedit.syntax.tokenmarker.JSPTokenMarker;
import org.syntax.jedit.tokenmarker.HTMLTokenMarker;
import org.syntax.jedit.tokenmarker.XMLTokenMarker;

/**
 * The input handler of HTML, XML and JSP areas, so keys bound for markup (e.g. by the HTML
 * support) act only there. It takes that place once it is first asked for.
 */
public class XMLInputHandler extends DefaultInputHandler {

    private static XMLInputHandler instance;

    public static XMLInputHandler getInstance() {
        if (instance == null) {
            instance = new XMLInputHandler();
            instance.addDefaultKeyBindings();
            TokenMarkerManager manager = TokenMarkerManager.getInstance();
            manager.setInputHandler(HTMLTokenMarker.class, instance);
            manager.setInputHandler(XMLTokenMarker.class, instance);
            manager.setInputHandler(JSPTokenMarker.class, instance);
        }
        return instance;
    }
}
