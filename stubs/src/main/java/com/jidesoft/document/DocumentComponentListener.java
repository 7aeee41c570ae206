/*
 * Stand-in for the DocumentComponentListener of the commercial JIDE Components; not the real one.
 * Hears a document being opened, activated, deactivated, closing (where setAllowClosing(false)
 * vetoes the close) and closed. Moving and moved would tell of a tab being dragged elsewhere;
 * this stand-in's tabs stay where they are opened, so they are never heard.
 */
package com.jidesoft.document;

import java.util.EventListener;

public interface DocumentComponentListener extends EventListener {
    void documentComponentOpened(DocumentComponentEvent event);

    void documentComponentActivated(DocumentComponentEvent event);

    void documentComponentDeactivated(DocumentComponentEvent event);

    void documentComponentClosing(DocumentComponentEvent event);

    void documentComponentClosed(DocumentComponentEvent event);

    void documentComponentMoving(DocumentComponentEvent event);

    void documentComponentMoved(DocumentComponentEvent event);
}
