/*
 * Exercises JSyntaxArea in editors opened through PHPEditors on files in a temp folder: Ctrl+J
 * live template expansion, a template named earlier on the line taking the words after it, menu
 * shortcuts that type nothing, and code inspectors registered in the "core" Registry marking
 * lines. Key events go straight to processKeyEvent on the event thread, so no window focus is
 * needed.
 */
package org.jedit.syntax;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.SwingUtilities;

import org.jedit.syntax.templates.SimpleLiveTemplate;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.syntax.jedit.tokenmarker.JavaTokenMarker;
import org.talvofen.Registry;
import org.talvofen.editor.CodeEditor;
import org.talvofen.php.PHPEditors;

class JSyntaxAreaTest {

    @TempDir
    File dir;

    private static void key(JSyntaxArea area, int id, int modifiers, int keyCode, char c) {
        // Builds the event with time 0 and hands it to the area directly.
        area.processKeyEvent(new KeyEvent(area, id, 0, modifiers, keyCode, c));
    }

    @Test
    void templateOfTheHomeFolderExpandsAtControlJIndentedWithTheCaretAtItsMark() throws Exception {
        CodeEditor editor = PHPEditors.open(new File(dir, "a.php"), "<?php\n  foreach\n?>");
        JSyntaxArea area = editor.getSyntaxArea();
        SwingUtilities.invokeAndWait(() -> {
            // Offset 15 is just after "foreach": "<?php\n" is 6 characters and "  foreach" is 9
            // more.
            area.setCaretPosition(15);
            key(area, KeyEvent.KEY_PRESSED, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_J, KeyEvent.CHAR_UNDEFINED);
        });
        // the following lines keep the indentation of the line
        assertEquals("<?php\n  foreach ($ as $key => $value) {\n  }\n?>", area.getText());
        // The caret lands at the template's mark, right after the "$".
        assertEquals("<?php\n  foreach ($".length(), area.getCaretPosition());
        PHPEditors.close(editor);
    }

    @Test
    void templateNamedEarlierOnTheLineTakesTheWordsAfterIt() {
        // Stored under the language prefix "java"; $args.get(1) takes the first word after "say",
        // and the expected text shows the single "|" becomes the caret while "||" stays as
        // written.
        LiveTemplateManager.getInstance().put("java.say", new SimpleLiveTemplate("echo \"$args.get(1)|\"; a || b"));
        JSyntaxArea area = new JSyntaxArea();
        area.setTokenMarker(new JavaTokenMarker());
        area.setText("x\n  say Hello");
        area.setCaretPosition(area.getDocumentLength());
        // Expansion uses the word before the caret, so the caret sits at the end after "Hello".
        area.expandLiveTemplate();
        assertEquals("x\n  echo \"Hello\"; a || b", area.getText());
        // Caret where the single "|" stood, just after "Hello".
        assertEquals("x\n  echo \"Hello".length(), area.getCaretPosition());
    }

    @Test
    void keysTheInputHandlerLeavesReachTheMenusAndTypeNothing() throws Exception {
        CodeEditor editor = PHPEditors.open(new File(dir, "a.php"), "<?php\n$a = 1;\n?>");
        JSyntaxArea area = editor.getSyntaxArea();
        SwingUtilities.invokeAndWait(() -> {
            // Offset 7 is after the "$" on line two, since "<?php\n" is 6 characters.
            area.setCaretPosition(7);
            key(area, KeyEvent.KEY_PRESSED, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_SLASH, KeyEvent.CHAR_UNDEFINED);
            key(area, KeyEvent.KEY_TYPED, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_UNDEFINED, '/');
            key(area, KeyEvent.KEY_RELEASED, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_SLASH, KeyEvent.CHAR_UNDEFINED);
            key(area, KeyEvent.KEY_TYPED, 0, KeyEvent.VK_UNDEFINED, 'x');
        });
        // Ctrl+/ adds "//" at the line start and moves the caret with the text, the Ctrl-typed '/'
        // inserts nothing, and 'x' lands after the "$".
        assertEquals("<?php\n//$xa = 1;\n?>", area.getText());
        PHPEditors.close(editor);
    }

    @Test
    void inspectorsRegisteredForTheLanguageMarkLinesOfTheOpenedFile() throws Exception {
        // One-slot array so the inspector lambda can reach the area, which is set only after the
        // editor opens.
        JSyntaxArea[] area = new JSyntaxArea[1];
        MultiInspector inspectors = new MultiInspector();
        inspectors.addCodeInspector(() -> area[0].addMarker(
                new LineMarker(((SyntaxDocument) area[0].getDocument()).createLinePosition(1), Color.RED)));
        // The key ends in "text", matching the language of the a.txt file opened below.
        Registry.getInstance("core").put("inspector.text", inspectors);
        try {
            CodeEditor editor = PHPEditors.open(new File(dir, "a.txt"), "a\nb");
            area[0] = editor.getSyntaxArea();
            PHPEditors.waitFor(() -> area[0].getMarker(1) != null);
            PHPEditors.close(editor);
        } finally {
            // Removed in finally so no other test sees this inspector.
            Registry.getInstance("core").remove("inspector.text");
        }
    }
}
