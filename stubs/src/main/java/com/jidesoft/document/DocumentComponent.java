/*
 * Stand-in for the DocumentComponent of the commercial JIDE Components; not the real class. A
 * document for a DocumentPane: its component, its name (the key in the pane), the title, icon and
 * tooltip of its tab, and the listeners that hear what the pane does with it.
 */
package com.jidesoft.document;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

public class DocumentComponent {
    private final JComponent component;
    private final List<DocumentComponentListener> listeners = new ArrayList<DocumentComponentListener>();
    private String name;
    private String title;
    private String tooltip;
    private Icon icon;
    private boolean allowClosing = true;

    public DocumentComponent(JComponent component, String name, String title) {
        this.component = component;
        this.name = name;
        this.title = title;
    }

    /**
     * The name is the title too.
     */
    public DocumentComponent(JComponent component, String name) {
        this(component, name, name);
    }

    public JComponent getComponent() {
        return component;
    }

    public String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    /**
     * The title the tab shows.
     */
    public String getDisplayTitle() {
        return title;
    }

    /**
     * The tab shows a new title, icon or tooltip once the pane's updateDocument is called.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /**
     * A closing listener vetoes the close with false.
     */
    public void setAllowClosing(boolean allowClosing) {
        this.allowClosing = allowClosing;
    }

    boolean isAllowClosing() {
        return allowClosing;
    }

    public void addDocumentComponentListener(DocumentComponentListener listener) {
        listeners.add(listener);
    }

    List<DocumentComponentListener> getListeners() {
        return listeners;
    }
}
