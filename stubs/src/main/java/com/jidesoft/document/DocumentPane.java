/*
 * Stand-in for the DocumentPane of the commercial JIDE Components; not the real class. Shows each
 * DocumentComponent in a tab (jide-oss's JideTabbedPane, with a close button on each tab), keyed
 * by the document's name, and tells the documents' listeners when they are opened, activated,
 * deactivated, closing and closed.
 */
package com.jidesoft.document;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;

import javax.swing.AbstractAction;
import javax.swing.JPanel;

public class DocumentPane extends JPanel {
    private final JideTabbedPane tabs = new JideTabbedPane();
    private final List<DocumentComponent> documents = new ArrayList<DocumentComponent>();
    private DocumentComponent active;

    public DocumentPane() {
        super(new BorderLayout());
        tabs.setShowCloseButtonOnTab(true);
        tabs.setCloseAction(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                DocumentComponent document = getDocument((Component) e.getSource());
                if (document != null) {
                    closeDocument(document.getName());
                }
            }
        });
        // the document of the selected tab is the active one
        tabs.addChangeListener(e -> activate(tabs.getSelectedIndex() < 0 ? null : getDocument(tabs.getSelectedComponent())));
        add(tabs, BorderLayout.CENTER);
    }

    /**
     * Opens the document in a new tab and activates it; a document of an open name is only
     * activated.
     */
    public void openDocument(DocumentComponent document) {
        if (isDocumentOpened(document.getName())) {
            setActiveDocument(document.getName());
            return;
        }
        documents.add(document);
        fire(document, DocumentComponentListener::documentComponentOpened);
        tabs.addTab(document.getDisplayTitle(), document.getIcon(), document.getComponent(), document.getTooltip());
        tabs.setSelectedComponent(document.getComponent());
    }

    /**
     * Closes the document unless a closing listener vetoes it with setAllowClosing(false).
     */
    public void closeDocument(String name) {
        DocumentComponent document = getDocument(name);
        if (document == null) {
            return;
        }
        document.setAllowClosing(true);
        fire(document, DocumentComponentListener::documentComponentClosing);
        if (!document.isAllowClosing()) {
            return;
        }
        if (document == active) {
            activate(null);
        }
        documents.remove(document);
        tabs.remove(document.getComponent());
        fire(document, DocumentComponentListener::documentComponentClosed);
    }

    public void setActiveDocument(String name) {
        DocumentComponent document = getDocument(name);
        if (document != null) {
            tabs.setSelectedComponent(document.getComponent());
        }
    }

    public DocumentComponent getActiveDocument() {
        return active;
    }

    public boolean isDocumentOpened(String name) {
        return getDocument(name) != null;
    }

    public DocumentComponent getDocument(String name) {
        for (DocumentComponent document : documents) {
            if (Objects.equals(document.getName(), name)) {
                return document;
            }
        }
        return null;
    }

    public int getDocumentCount() {
        return documents.size();
    }

    /**
     * The name of the document in the tab at the index.
     */
    public String getDocumentNameAt(int index) {
        return getDocument(tabs.getComponentAt(index)).getName();
    }

    public void renameDocument(String oldName, String newName) {
        DocumentComponent document = getDocument(oldName);
        if (document != null) {
            document.setName(newName);
            updateDocument(newName);
        }
    }

    /**
     * Shows the document's current title, icon and tooltip on its tab.
     */
    public void updateDocument(String name) {
        DocumentComponent document = getDocument(name);
        if (document != null) {
            int index = tabs.indexOfComponent(document.getComponent());
            tabs.setTitleAt(index, document.getDisplayTitle());
            tabs.setIconAt(index, document.getIcon());
            tabs.setToolTipTextAt(index, document.getTooltip());
        }
    }

    private DocumentComponent getDocument(Component component) {
        for (DocumentComponent document : documents) {
            if (document.getComponent() == component) {
                return document;
            }
        }
        return null;
    }

    private void activate(DocumentComponent document) {
        if (document == active) {
            return;
        }
        DocumentComponent old = active;
        active = document;
        if (old != null) {
            fire(old, DocumentComponentListener::documentComponentDeactivated);
        }
        if (document != null) {
            fire(document, DocumentComponentListener::documentComponentActivated);
        }
    }

    private static void fire(DocumentComponent document, BiConsumer<DocumentComponentListener, DocumentComponentEvent> event) {
        for (DocumentComponentListener listener : new ArrayList<DocumentComponentListener>(document.getListeners())) {
            event.accept(listener, new DocumentComponentEvent(document));
        }
    }
}
