/*
 * A validation result that can also name the Swing components it found invalid.
 */
package com.quarorel.binding;

import javax.swing.JComponent;

public interface SwingValidationResult extends ValidationResult
{
  public JComponent[] getInvalidComponents();
}
