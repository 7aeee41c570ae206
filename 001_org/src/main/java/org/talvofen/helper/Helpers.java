package org.talvofen.helper;

import java.util.List;

/**
 * A collection of help entries shown in a HelperDockablePanel.
 */
public interface Helpers {
  /**
   * Returns the help entry for a name or item, or null if there is none.
   */
  public Object getHelper(Object tagName);

  /**
   * The entries (or the names of the entries) the panel lists.
   */
  public List getHelperList();
}
