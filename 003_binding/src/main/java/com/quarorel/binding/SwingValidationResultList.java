/*
 * Combines several Swing validation results, reporting the components of every failing entry
 * together.
 */
package com.quarorel.binding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComponent;

public class SwingValidationResultList extends ValidationResultList implements SwingValidationResult
{
  public SwingValidationResultList()
  {
  }

  public SwingValidationResultList(Collection data)
  {
    super(data);
  }

  /**
   * Gibt ein Array der ungültigen Komponenten zurück
   */
  public JComponent[] getInvalidComponents()
  {
    Iterator i = iterator();
    ArrayList data = new ArrayList();
    SwingValidationResult res;
    while (i.hasNext())
    {
      // Every element must be a SwingValidationResult, or this cast fails. Results from plain
      // validators would break the loop.
      res = (SwingValidationResult) i.next();
      if (!res.isValid())
      {
        // Components of valid entries are skipped even though they carry components too.
        // Duplicates are kept, so a component failing twice appears twice.
        data.addAll(Arrays.asList(res.getInvalidComponents()));
      }
    }
    // The list holds raw objects, so each is cast into a typed array.
    Object[] obj = data.toArray();
    JComponent[] result = new JComponent[obj.length];
    for (int j = 0; j < obj.length; j++)
    {
      result[j] = (JComponent) obj[j];
    }
    return result;
  }
}
