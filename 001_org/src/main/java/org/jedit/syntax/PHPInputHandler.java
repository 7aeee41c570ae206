package org.jedit.syntax;

import java.util.List;

import org.syntax.jedit.tokenmarker.PHPTokenMarker;
import org.talvofen.util.AutoCompletionSupport;

/**
 * The input handler of PHP areas, so keys bound for PHP act only there; it takes that place once
 * it is first asked for. Control Space opens the completion popup over the PHP keywords and
 * functions listed, one a line, in the resource {@value #KEYWORDS}.
 */
public class PHPInputHandler extends DefaultInputHandler {

    public static final String KEYWORDS = "/org/jedit/syntax/php.keywords";

    private static PHPInputHandler instance;

    private static List keywords;

    public static PHPInputHandler getInstance() {
        if (instance == null) {
            instance = new PHPInputHandler();
            instance.addDefaultKeyBindings();
            instance.addKeyBinding("C+SPACE", new AutoCompletionSupport(getKeywords()));
            TokenMarkerManager.getInstance().setInputHandler(PHPTokenMarker.class, instance);
        }
        return instance;
    }

    /**
     * The completion items of the PHP keywords and functions, read once.
     */
    public static List getKeywords() {
        if (keywords == null) {
            keywords = AutoCompletionSupport.getKeywords(KEYWORDS);
        }
        return keywords;
    }
}
