package org.jedit.syntax.tokenmarker;

import javax.swing.text.Segment;

import org.syntax.jedit.KeywordMap;
import org.syntax.jedit.tokenmarker.HTMLTokenMarker;
import org.syntax.jedit.tokenmarker.JavaTokenMarker;
import org.syntax.jedit.tokenmarker.Token;

/**
 * Java server pages: HTML as jEdit's HTML marker highlights it, the JSP tags {@code <% <%= <%@
 * <%! %>} as KEYWORD2, Java keywords and strings inside them as the Java marker colours them, and
 * {@code <%-- --%>} comments as COMMENT1. A scriptlet or comment may span lines; the HTML after a
 * scriptlet that ended on an earlier line starts afresh.
 */
public class JSPTokenMarker extends HTMLTokenMarker {

    /** Inside {@code <% ... %>}. */
    private static final byte SCRIPTLET = Token.INTERNAL_FIRST + 20;
    /** Inside {@code <%-- ... --%>}. */
    private static final byte JSP_COMMENT = Token.INTERNAL_FIRST + 21;

    private int lastOffset;

    public byte markTokensImpl(byte token, Segment line, int lineIndex) {
        char[] array = line.array;
        int length = line.offset + line.count;
        int i = line.offset;
        lastOffset = i;
        // the HTML state where the current scriptlet began, taken up again after it
        byte htmlToken = Token.NULL;
        while (i < length) {
            if (token == SCRIPTLET || token == JSP_COMMENT) {
                String close = token == SCRIPTLET ? "%>" : "--%>";
                int end = indexOf(array, i, length, close);
                int stop = end == -1 ? length : end;
                if (token == SCRIPTLET) {
                    markJava(line, i, stop);
                    addTokenTo(stop + (end == -1 ? 0 : close.length()), Token.KEYWORD2);
                } else {
                    addTokenTo(stop + (end == -1 ? 0 : close.length()), Token.COMMENT1);
                }
                if (end == -1) {
                    return token;
                }
                i = lastOffset;
                token = htmlToken;
            } else {
                int open = indexOf(array, i, length, "<%");
                int stop = open == -1 ? length : open;
                if (stop > i) {
                    token = super.markTokensImpl(token, new Segment(array, i, stop - i), lineIndex);
                    lastOffset = stop;
                }
                if (open == -1) {
                    return token;
                }
                htmlToken = token;
                if (indexOf(array, open, Math.min(open + 4, length), "<%--") == open) {
                    addTokenTo(open + 4, Token.COMMENT1);
                    token = JSP_COMMENT;
                } else {
                    boolean marked = open + 2 < length && "=@!".indexOf(array[open + 2]) != -1;
                    addTokenTo(open + (marked ? 3 : 2), Token.KEYWORD2);
                    token = SCRIPTLET;
                }
                i = lastOffset;
            }
        }
        return token;
    }

    /**
     * Marks Java keywords and strings between the given offsets.
     */
    private void markJava(Segment line, int from, int to) {
        KeywordMap keywords = JavaTokenMarker.getKeywords();
        char[] array = line.array;
        int i = from;
        while (i < to) {
            char c = array[i];
            int end = i + 1;
            if (c == '"') {
                while (end < to && array[end] != '"') {
                    end += array[end] == '\\' ? 2 : 1;
                }
                end = Math.min(end + 1, to);
                addTokenTo(i, Token.NULL);
                addTokenTo(end, Token.LITERAL1);
            } else if (Character.isJavaIdentifierStart(c)) {
                while (end < to && Character.isJavaIdentifierPart(array[end])) {
                    end++;
                }
                byte id = keywords.lookup(line, i, end - i);
                if (id != Token.NULL) {
                    addTokenTo(i, Token.NULL);
                    addTokenTo(end, id);
                }
            }
            i = end;
        }
        addTokenTo(to, Token.NULL);
    }

    /**
     * Adds the text from the last token's end up to the given offset as one token.
     */
    private void addTokenTo(int end, byte id) {
        if (end > lastOffset) {
            addToken(end - lastOffset, id);
            lastOffset = end;
        }
    }

    private static int indexOf(char[] array, int from, int to, String text) {
        for (int i = from; i + text.length() <= to; i++) {
            if (new String(array, i, text.length()).equals(text)) {
                return i;
            }
        }
        return -1;
    }
}
