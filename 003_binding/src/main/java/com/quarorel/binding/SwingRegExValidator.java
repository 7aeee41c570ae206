/*
 * Checks a component's current value against a regular expression. Subclasses decide how the value
 * is read. Both valid and invalid results carry the component, so a caller must check isValid
 * before treating it as failing.
 */
package com.quarorel.binding;

import java.util.regex.Pattern;

import javax.swing.JComponent;

public abstract class SwingRegExValidator implements Validator
{
  private Pattern pattern;
  private JComponent comp;

  public SwingRegExValidator(Pattern pattern, JComponent comp)
  {
    this.pattern = pattern;
    this.comp = comp;
  }

  public Pattern getPattern()
  {
    return pattern;
  }

  public JComponent getComponent()
  {
    return comp;
  }

  public abstract String getComponentValue();

  public ValidationResult validate()
  {
    // matches() needs the whole value to fit, so the pattern "\\d+" passes "12" but fails "12a".
    if (getPattern().matcher(getComponentValue()).matches())
    {
      return new DefaultSwingValidationResult(true, getComponent());
    }
    else
    {
      return new DefaultSwingValidationResult(false, getComponent());
    }
  }
}
