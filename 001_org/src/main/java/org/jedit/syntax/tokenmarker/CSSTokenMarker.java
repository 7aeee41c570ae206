package org.jedit.syntax.tokenmarker;

import javax.swing.text.Segment;

import org.syntax.jedit.tokenmarker.Token;
import org.syntax.jedit.tokenmarker.TokenMarker;

/**
 * Cascading style sheets: selectors plain, at-rules as KEYWORD1, property names inside braces as
 * KEYWORD2, their values as LITERAL2, strings as LITERAL1, comments as COMMENT1 and the
 * punctuation { } : ; as OPERATOR. Comments and rule blocks may span lines.
 */
public class CSSTokenMarker extends TokenMarker {

    /** Inside braces, before a property's colon. */
    private static final byte BLOCK = Token.INTERNAL_FIRST + 20;
    /** Inside braces, after a property's colon. */
    private static final byte VALUE = Token.INTERNAL_FIRST + 21;
    /** In a comment that started inside braces. */
    private static final byte BLOCK_COMMENT = Token.INTERNAL_FIRST + 22;

    private int lastOffset;

    protected byte markTokensImpl(byte token, Segment line, int lineIndex) {
        char[] array = line.array;
        int length = line.offset + line.count;
        lastOffset = line.offset;
        for (int i = line.offset; i < length; i++) {
            char c = array[i];
            if (token == Token.COMMENT1 || token == BLOCK_COMMENT) {
                if (c == '*' && i + 1 < length && array[i + 1] == '/') {
                    i++;
                    addTokenTo(i + 1, Token.COMMENT1);
                    token = token == Token.COMMENT1 ? Token.NULL : BLOCK;
                }
            } else if (c == '/' && i + 1 < length && array[i + 1] == '*') {
                addTokenTo(i, idOf(token));
                token = token == Token.NULL ? Token.COMMENT1 : BLOCK_COMMENT;
                i++;
            } else if (c == '"' || c == '\'') {
                addTokenTo(i, idOf(token));
                int end = i + 1;
                while (end < length && array[end] != c) {
                    end++;
                }
                end = Math.min(end + 1, length);
                addTokenTo(end, Token.LITERAL1);
                i = end - 1;
            } else if (c == '@' && token == Token.NULL) {
                addTokenTo(i, Token.NULL);
                int end = i + 1;
                while (end < length && (Character.isLetter(array[end]) || array[end] == '-')) {
                    end++;
                }
                addTokenTo(end, Token.KEYWORD1);
                i = end - 1;
            } else if (c == '{' || c == '}' || (c == ':' && token == BLOCK) || (c == ';' && token != Token.NULL)) {
                addTokenTo(i, idOf(token));
                addTokenTo(i + 1, Token.OPERATOR);
                token = c == '{' ? BLOCK : c == '}' ? Token.NULL : c == ':' ? VALUE : BLOCK;
            }
        }
        addTokenTo(length, idOf(token));
        return token;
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

    private static byte idOf(byte state) {
        switch (state) {
            case BLOCK:
                return Token.KEYWORD2;
            case VALUE:
                return Token.LITERAL2;
            case Token.COMMENT1:
            case BLOCK_COMMENT:
                return Token.COMMENT1;
            default:
                return Token.NULL;
        }
    }
}
