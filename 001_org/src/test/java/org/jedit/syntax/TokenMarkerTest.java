/*
 * Checks that TokenMarkerManager picks markers by extension or name, handing out a new marker per
 * request, and that setting a marker on a JSyntaxArea fires a "tokenMarker" change and brings the
 * input handler of that language. Also tokenizes CSS, including a comment left open on one line
 * and closed on the next.
 */
package org.jedit.syntax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.Segment;

import org.jedit.syntax.tokenmarker.CSSTokenMarker;
import org.jedit.syntax.tokenmarker.PlainTextTokenMarker;
import org.junit.jupiter.api.Test;
import org.syntax.jedit.tokenmarker.PHPTokenMarker;
import org.syntax.jedit.tokenmarker.Token;
import org.syntax.jedit.tokenmarker.TokenMarker;

class TokenMarkerTest {

    @Test
    void markerChosenByExtensionIsToldAndBringsTheInputHandlerOfItsLanguage() {
        TokenMarkerManager manager = TokenMarkerManager.getInstance();
        // Extension lookup ignores case, and an unknown extension gives a plain text marker.
        assertInstanceOf(PHPTokenMarker.class, manager.getMarkerByExtension("PHP"));
        assertInstanceOf(PlainTextTokenMarker.class, manager.getMarkerByExtension("unknown"));
        // a marker keeps the line state of one document, so none is handed out twice
        assertNotSame(manager.getMarkerByName("css"), manager.getMarkerByName("css"));

        JSyntaxArea area = new JSyntaxArea();
        List<Object> told = new ArrayList<Object>();
        // Records the new value of every "tokenMarker" property change.
        area.addPropertyChangeListener("tokenMarker", evt -> told.add(evt.getNewValue()));
        XMLInputHandler markup = XMLInputHandler.getInstance();
        TokenMarker html = manager.getMarkerByExtension("htm");
        area.setTokenMarker(html);
        // Exactly one change, carrying the HTML marker itself.
        assertEquals(List.of(html), told);
        assertEquals("html", manager.getName(area.getTokenMarker()));
        // The HTML marker makes the area use the shared XMLInputHandler.
        assertSame(markup, area.getInputHandler());
    }

    @Test
    void cssMarkerTokenizesRulesAndCommentsOverLines() {
        TokenMarker css = new CSSTokenMarker();
        css.insertLines(0, 2);
        String first = "a { color: red; } /* note";
        Token token = css.markTokens(new Segment(first.toCharArray(), 0, first.length()), 0);
        StringBuilder ids = new StringBuilder();
        int offset = 0;
        for (; token.id != Token.END; token = token.next) {
            ids.append(first, offset, offset + token.length).append('=').append(token.id).append(' ');
            offset += token.length;
        }
        assertEquals("a =0 {=9  color=7 :=9  red=4 ;=9  =7 }=9  =0 /* note=1 ", ids.toString());
        String second = "end */ b";
        token = css.markTokens(new Segment(second.toCharArray(), 0, second.length()), 1);
        assertEquals(Token.COMMENT1, token.id);
        assertEquals(6, token.length);
        // The rest, " b", is a single NULL token.
        assertEquals(Token.NULL, token.next.id);
    }
}
