/*
 * Fills one static, case-sensitive keyword map on first use and passes it to jEdit's C marker,
 * which does all the scanning with those words.
 */
package org.jedit.syntax.tokenmarker;

import org.syntax.jedit.KeywordMap;
import org.syntax.jedit.tokenmarker.CTokenMarker;
import org.syntax.jedit.tokenmarker.Token;

/**
 * BeanShell: Java's syntax and keywords plus BeanShell's built-in commands.
 */
public class BshTokenMarker extends CTokenMarker {

    private static KeywordMap bshKeywords;

    public BshTokenMarker() {
        // getInstance in TokenMarkerManager creates a new marker per area, but every marker shares
        // this single map, so it is built only once.
        super(false, getKeywords());
    }

    public static KeywordMap getKeywords() {
        if (bshKeywords == null) {
            bshKeywords = new KeywordMap(false);
            add("package import print source eval exec run load save cd pwd dir cat rm mv "
                    + "bg debug exit frame getResource javap object unset show setAccessibility "
                    + "importCommands", Token.KEYWORD2);
            add("byte char short int long float double boolean void class interface", Token.KEYWORD3);
            add("abstract final private protected public static synchronized native volatile "
                    + "transient break case continue default do else for if instanceof new return "
                    + "switch while throw try catch extends finally implements throws", Token.KEYWORD1);
            add("this null super true false", Token.LITERAL2);
        }
        return bshKeywords;
    }

    /**
     * Needs bshKeywords to exist already. Words must be separated by exactly one space, because a
     * double space would add an empty word.
     */
    private static void add(String words, byte id) {
        for (String word : words.split(" ")) {
            bshKeywords.add(word, id);
        }
    }
}
