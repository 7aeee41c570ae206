package org.jedit.syntax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Color;
import org.jedit.syntax.templates.SimpleLiveTemplate;
import org.junit.jupiter.api.Test;
import org.syntax.jedit.tokenmarker.JavaTokenMarker;

class JSyntaxAreaTest {

    @Test
    void templateExpandsWithItsWordsAndPutsTheCaretAtTheMark() {
        LiveTemplateManager.getInstance().put("java.sout", new SimpleLiveTemplate("echo \"$args.get(1)|\"; a || b"));
        JSyntaxArea area = new JSyntaxArea();
        area.setTokenMarker(new JavaTokenMarker());
        area.setText("x\n  sout Hello");
        area.setCaretPosition(area.getDocumentLength());
        area.expandLiveTemplate();
        assertEquals("x\n  echo \"Hello\"; a || b", area.getText());
        assertEquals("x\n  echo \"Hello".length(), area.getCaretPosition());
    }

    @Test
    void markersFollowTheirLineAndLeadTheCaret() {
        JSyntaxArea area = new JSyntaxArea();
        area.setText("a\nb\nc\nd");
        SyntaxDocument document = (SyntaxDocument) area.getDocument();
        LineMarker marker = new InputHandler.UserSetLineMarker(document.createLinePosition(2), Color.RED);
        area.addMarker(marker);
        area.setCaretPosition(0);
        area.setSelectedText("new\n");
        assertNull(area.getMarker(2));
        assertSame(marker, area.getMarker(3));
        area.setCaretPosition(0);
        area.gotoNextMarker();
        assertEquals(3, area.getCaretLine());
        area.setCaretPosition(area.getDocumentLength());
        area.gotoPreviousMarker();
        assertEquals(3, area.getCaretLine());
    }

    @Test
    void indentFollowsBracketsOutsideStrings() {
        JSyntaxArea area = new JSyntaxArea();
        area.setTokenMarker(new JavaTokenMarker());
        area.setText("class A {\n  void f() {\n\"{\";\n    }\n   }");
        area.indentLinesBetween(0, area.getLineCount() - 1);
        assertEquals("class A {\n\tvoid f() {\n\t\t\"{\";\n\t}\n}", area.getText());
    }
}
