package org.jedit.syntax;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

import org.syntax.jedit.tokenmarker.TokenMarker;

/**
 * jEdit's document that also tells its listeners when its token marker changes (property
 * "tokenMarker") and hands out positions that stay on a line.
 */
public class SyntaxDocument extends org.syntax.jedit.SyntaxDocument {

    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void setTokenMarker(TokenMarker tm) {
        TokenMarker old = getTokenMarker();
        super.setTokenMarker(tm);
        changeSupport.firePropertyChange("tokenMarker", old, tm);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    /**
     * A position at the start of the given line.
     */
    public Position createLinePosition(int line) {
        try {
            return createPosition(getDefaultRootElement().getElement(line).getStartOffset());
        } catch (BadLocationException e) {
            throw new IllegalArgumentException("No line " + line, e);
        }
    }
}
