package org.jedit.syntax;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.event.UndoableEditEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.undo.CompoundEdit;

import org.syntax.jedit.tokenmarker.TokenMarker;

/**
 * The served document that also tells its listeners when its token marker changes (property
 * "tokenMarker"), hands out positions that stay on a line, and gives the edits between
 * beginCompoundEdit and endCompoundEdit (e.g. replacing the whole text) as one undoable edit.
 */
public class SyntaxDocument extends org.syntax.jedit.SyntaxDocument {

    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    private CompoundEdit compoundEdit;

    private int compoundDepth;

    public void beginCompoundEdit() {
        if (compoundDepth++ == 0) {
            compoundEdit = new CompoundEdit();
        }
    }

    public void endCompoundEdit() {
        if (--compoundDepth == 0) {
            CompoundEdit edit = compoundEdit;
            compoundEdit = null;
            edit.end();
            super.fireUndoableEditUpdate(new UndoableEditEvent(this, edit));
        }
    }

    protected void fireUndoableEditUpdate(UndoableEditEvent e) {
        if (compoundEdit != null) {
            compoundEdit.addEdit(e.getEdit());
        } else {
            super.fireUndoableEditUpdate(e);
        }
    }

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
