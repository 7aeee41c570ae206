package com.quarorel.action;

import java.util.MissingResourceException;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * An action whose texts are read by its id through the resource provider: "&lt;id&gt;.name" (required),
 * and the optional "&lt;id&gt;.tooltip", "&lt;id&gt;.accelerator" (KeyStroke text, e.g. "ctrl S") and
 * "&lt;id&gt;.icon" (resource path, e.g. /16x16/actions/filesave.png).
 */
public abstract class AbstractSystemAction extends AbstractAction {

  /**
   * The key under which the id is kept.
   */
  public static final String ID = "__ID__";

  private static ActionResourceProvider resourceProvider = new DefaultActionResourceProvider();

  public static ActionResourceProvider getResourceProvider() {
    return resourceProvider;
  }

  public static void setResourceProvider(ActionResourceProvider provider) {
    resourceProvider = provider;
  }

  /**
   * Reads nothing; a subclass may set its values itself.
   */
  protected AbstractSystemAction() {
  }

  public AbstractSystemAction(String id) {
    putValue(ID, id);
    putValue(NAME, resourceProvider.getString(this, id + ".name"));
    String value = getOptionalString(id + ".tooltip");
    if (value != null) {
      putValue(SHORT_DESCRIPTION, value);
    }
    value = getOptionalString(id + ".accelerator");
    if (value != null) {
      putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(value));
    }
    value = getOptionalString(id + ".icon");
    if (value != null) {
      setIcon(value);
    }
  }

  private String getOptionalString(String key) {
    try {
      return resourceProvider.getString(this, key);
    } catch (MissingResourceException e) {
      return null;
    }
  }

  public String getId() {
    return (String) getValue(ID);
  }

  /**
   * Sets the small icon from a resource path such as /16x16/actions/filesave.png.
   */
  public void setIcon(String path) {
    putValue(SMALL_ICON, new ImageIcon(getClass().getResource(path)));
  }
}
