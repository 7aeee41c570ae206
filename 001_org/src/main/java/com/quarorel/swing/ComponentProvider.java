package com.quarorel.swing;

import javax.swing.JComponent;

/**
 * Creates the component that shows a given object.
 */
public interface ComponentProvider {

  public JComponent createComponent(Object obj);
}
