/*
 * Reads a text component's text as the value checked by the inherited regular-expression
 * validator.
 */
package com.quarorel.binding;

import java.util.regex.Pattern;

import javax.swing.text.JTextComponent;

public class SwingTextRegExValidator extends SwingRegExValidator
{
  public SwingTextRegExValidator(Pattern pattern, JTextComponent comp)
  {
    super(pattern, comp);
  }

  public String getComponentValue()
  {
    // The cast holds because the constructor accepts only text components.
    return ((JTextComponent) getComponent()).getText();
  }
}
