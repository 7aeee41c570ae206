package com.quarorel.nodes;

import java.util.EventListener;

public interface NodeListener extends EventListener {

  public void leafsAdded(NodeEvent e);

  public void leafsRemoved(NodeEvent e);

  public void nodeStructureChanged(NodeEvent e);
}
