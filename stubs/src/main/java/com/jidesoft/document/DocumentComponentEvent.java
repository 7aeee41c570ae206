/*
 * Stand-in for the DocumentComponentEvent of the commercial JIDE Components; not the real class.
 * Its source is the DocumentComponent the event is about.
 */
package com.jidesoft.document;

import java.util.EventObject;

public class DocumentComponentEvent extends EventObject {
    public DocumentComponentEvent(DocumentComponent document) {
        super(document);
    }
}
