/*
 * A list of results that counts as valid only when each entry does.
 */
package com.quarorel.binding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ValidationResultList extends ArrayList implements ValidationResult
{
  public ValidationResultList()
  {
    super();
  }

  public ValidationResultList(Collection data)
  {
    this();
    super.addAll(data);
  }

  /**
   * An empty list is valid. The loop stops at the first invalid entry, and any entry that is not a
   * ValidationResult throws.
   */
  public boolean isValid()
  {
    Iterator i = iterator();
    while (i.hasNext())
    {
      if (!((ValidationResult) i.next()).isValid())
      {
        return false;
      }
    }
    return true;
  }
}
