package org.jedit.syntax.tokenmarker;

import javax.swing.text.Segment;

import org.syntax.jedit.tokenmarker.Token;
import org.syntax.jedit.tokenmarker.TokenMarker;

/**
 * Highlights nothing: every line is one plain token.
 */
public class PlainTextTokenMarker extends TokenMarker {

    protected byte markTokensImpl(byte token, Segment line, int lineIndex) {
        addToken(line.count, Token.NULL);
        return Token.NULL;
    }
}
