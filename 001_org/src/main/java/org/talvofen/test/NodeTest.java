package org.talvofen.test;

import com.quarorel.nodes.AbstractLeaf;
import com.quarorel.nodes.AbstractNode;
import com.quarorel.nodes.NodeListView;

import javax.swing.JFrame;

/**
 * The GUI class of the Node Demo.
 */
public class NodeTest
{
	
	private static class SimpleLeaf extends AbstractLeaf
	{
		public SimpleLeaf(String name)
		{
			super(null, name);
		}
	}
	
	private static class SimpleNode extends AbstractNode
	{
		public SimpleNode(String name)
		{
			super(null, name);
		}
	}
	
	/**
	 * Main method (entry point for application).
	 * 
	 * @param args Application arguments (None)
	 */
	public static void main(String[] args)
	{
		// Root with ten leaves, "test 0" through "test 9", shown in a NodeListView.
		SimpleNode root = new SimpleNode("root");
		
		for (int i = 0; i < 10; i++)
		{
			root.add(new SimpleLeaf("test " + i));
		}
		
		final JFrame frm = new JFrame("Node Demo");
		frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frm.add(new NodeListView(root));
		// pack sizes the frame to the view's preferred size before it is shown.
		frm.pack();
		frm.setVisible(true);
	}
	
}
