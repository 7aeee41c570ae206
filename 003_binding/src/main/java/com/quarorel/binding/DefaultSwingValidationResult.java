/*
 * A validation result that also carries the Swing components it was computed for. The
 * single-component constructor wraps its argument in a one-element array.
 */
package com.quarorel.binding;

import javax.swing.JComponent;

public class DefaultSwingValidationResult extends DefaultValidationResult implements SwingValidationResult
{
  private JComponent[] comp;

  public DefaultSwingValidationResult(boolean isValid, JComponent comp)
  {
    this(isValid, new JComponent[]{comp});
  }

  public DefaultSwingValidationResult(boolean isValid, JComponent[] comp)
  {
    super(isValid);
    this.comp = comp;
  }

  public JComponent[] getInvalidComponents()
  {
    return comp;
  }
}
