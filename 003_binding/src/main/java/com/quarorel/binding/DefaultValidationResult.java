/*
 * The simplest validation result: a fixed flag set at construction.
 */
package com.quarorel.binding;

public class DefaultValidationResult implements ValidationResult
{
  private boolean isValid;

  public DefaultValidationResult(boolean isValid)
  {
    this.isValid = isValid;
  }

  public boolean isValid()
  {
    return isValid;
  }
}
