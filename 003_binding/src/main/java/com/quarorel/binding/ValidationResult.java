/*
 * Reports whether a check passed.
 */
package com.quarorel.binding;

public interface ValidationResult
{
  public boolean isValid();
}
