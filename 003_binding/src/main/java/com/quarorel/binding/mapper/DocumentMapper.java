/*
 * Binds the full text of a Swing Document to one map key and turns every insert, remove or
 * attribute change on the document into a "text" property-change event carrying the whole current
 * text. Failures while reading or editing the document are printed and swallowed, not thrown.
 */
package com.quarorel.binding.mapper;

import com.quarorel.binding.LiveMapper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class DocumentMapper implements LiveMapper {
    private String key;
    private Document document;

    public DocumentMapper(String key, Document document) {
        this.key = key;
        this.document = document;
    }

    public void save(Map props) {
        try {
            props.put(key, document.getText(0, document.getLength()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update(Map props) {
        try {
            // Clearing and then inserting fires two document events, so a live listener first sees
            // an empty text; if the insert fails, the document stays empty.
            document.remove(0,document.getLength());
            document.insertString(0, (String) props.get(key), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        document.addDocumentListener(new DocumentChangeAdapter(l));
    }

    private class DocumentChangeAdapter implements DocumentListener {
        private PropertyChangeListener l;

        public DocumentChangeAdapter(PropertyChangeListener listener) {
            l = listener;
        }

        private void documentChanged(DocumentEvent e) {
            try {
                // The old value is left null, and the new text is reread from the whole document
                // rather than taken from the event's change.
                l.propertyChange(new PropertyChangeEvent(e.getDocument(), "text", null, document.getText(0, document.getLength())));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public void removeUpdate(DocumentEvent e) {
            documentChanged(e);
        }

        public void insertUpdate(DocumentEvent e) {
            documentChanged(e);
        }

        public void changedUpdate(DocumentEvent e) {
            documentChanged(e);
        }
    }
}
