/*
 * Demo frame showing a JIDE StyledLabel whose text is set from StyledLabelBuilder style markup.
 */
package org.talvofen.test;

import com.jidesoft.swing.StyledLabel;
import com.jidesoft.utils.Lm;

import javax.swing.JFrame;

import com.jidesoft.swing.StyledLabelBuilder;

public class JideTest extends JFrame
{
	public JideTest()
	{
		super("Test");
		
		StyledLabel label = new StyledLabel();
		StyledLabelBuilder.setStyledText(label, "some \\{ text {might {or might not be}:bold,f:blue} be {bold\\::italic}, or {something,:bi} else.");
		
		add(label);
	}
	
	public static void main(String[] args)
	{
		// The JIDE license check runs before any JIDE component is created.
		Lm.verifyLicense("Example User", "SimpleEdit", "LICENSE_KEY_PLACEHOLDER");
		
		JFrame frm = new JideTest();
		frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frm.setSize(250, 250);
		frm.setVisible(true);
	}
}
