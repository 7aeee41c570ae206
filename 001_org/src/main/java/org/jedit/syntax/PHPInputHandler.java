package org.jedit.syntax;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.syntax.jedit.tokenmarker.PHPTokenMarker;
import org.talvofen.SimpleEdit;
import org.talvofen.editor.CodeEditor;
import org.talvofen.php.PHPSupport;
import org.talvofen.php.parser.PHPClass;
import org.talvofen.php.parser.PHPFunction;
import org.talvofen.php.parser.PHPVariable;
import org.talvofen.util.AutoCompletionSupport;
import org.talvofen.util.DefaultAutoCompletionItem;

/**
 * The input handler of PHP areas, so keys bound for PHP act only there; it takes that place once
 * it is first asked for. Control Space opens the completion popup over the PHP keywords and
 * functions listed, one a line, in the resource {@value #KEYWORDS}, and the properties and
 * methods of the class at the caret.
 */
public class PHPInputHandler extends DefaultInputHandler {

    public static final String KEYWORDS = "/org/jedit/syntax/php.keywords";

    private static PHPInputHandler instance;

    private static List keywords;

    public static PHPInputHandler getInstance() {
        if (instance == null) {
            instance = new PHPInputHandler();
            instance.addDefaultKeyBindings();
            final List items = new ArrayList();
            instance.addKeyBinding("C+SPACE", new AutoCompletionSupport(items) {
                public void actionPerformed(ActionEvent evt) {
                    items.clear();
                    items.addAll(PHPInputHandler.getKeywords());
                    PHPClass phpClass = PHPSupport.getCurrentClass((CodeEditor) SimpleEdit.getEditorPanel().getCurrentEditor());
                    if (phpClass != null) {
                        for (PHPVariable member : phpClass.getMembers())
                            items.add(new DefaultAutoCompletionItem(member.getNameWithoutDollar(), member.getName()));
                        for (PHPFunction function : phpClass.getFunctions())
                            items.add(new DefaultAutoCompletionItem(function.getFunctionName(), function.getFunctionName() + "()"));
                    }
                    super.actionPerformed(evt);
                }
            });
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
