package org.talvofen;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Stack;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.IOUtils;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.talvofen.vfs.VFSFile;
import org.w3c.dom.Document;

/**
 * Static utilities for SimpleEdit...
 *
 */
public class Utils {
	
	public static JComponent addMargin(JComponent c, int sides) {
		return addMargin(c, sides, sides, sides, sides);
	}
	
	public static JComponent addMargin(JComponent c, int top, int left) {
		return addMargin(c, top, left, top, left);
	}
	
	public static JComponent addMargin(JComponent c, int top, int left, int bottom, int right) {
		// The empty border goes outside the existing one; a null existing border leaves only the
		// spacing.
		c.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(top, left, bottom, right), c.getBorder()));
		return c;
	}
	
	public static String showInputDialog(String i18nKey, String defaultValue) {
		return JOptionPane.showInputDialog(SimpleEdit.getMainFrame(), SimpleEdit.getString(i18nKey), defaultValue);
	}

	public static void showMessageDialog(String i18nKey) {
		JOptionPane.showMessageDialog(SimpleEdit.getMainFrame(), SimpleEdit.getString(i18nKey));
	}

	/**
	 * Returns a camel humps version of a supplied string
	 * Example: SimpleEdit becomes SE
	 * @param str The string to convert
	 * @return The camel-humps version of the supplied string
	 */
	public static String getCamelHumps(String str) {
		// Example: "load_fileName" gives "lfN". The first character is always kept, and so is any
		// character after '_'.
		if(str == null || str.length() == 0) {
			return str;
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append(str.charAt(0));
		int length = str.length();
		boolean appendNext = false;
		char hump;
		for(int i=1; i < length; i++) {
			hump = str.charAt(i);
			if(appendNext || Character.isUpperCase(hump)) {
				buffer.append(hump);
			}
			appendNext = hump == '_';
		}
		return buffer.toString();
	}
	
	/**
	 * Is a sting a camel-humps variant of another?
	 * Example: PTA is a variant of PhpTextArea
	 * @param hump The present hump
	 * @param str The supplied string
	 * @return true if hump is a variant of str, false otherwise
	 */
	public static boolean isCamelHumpVersion(String hump, String str) {
		return isCamelHumpVersion(hump, str, "_-");
	}
	
	/**
	 * Is a sting a camel-humps variant of another?
	 * Example: PTA is a variant of PhpTextArea
	 * @param hump The present hump
	 * @param str The supplied string
	 * @param validHumpCharacters Characters that separate words
	 * @return true if hump is a variant of str, false otherwise
	 */
	public static boolean isCamelHumpVersion(String hump, String str, String validHumpCharacters) {
		// Builds a regex from the hump. Example: "PTA" gives "[a-z0-9]*P[a-z0-9]*T[a-z0-9]*A.*",
		// which matches "PhpTextArea". Lowercase hump characters get no filler, so they must
		// follow directly. Hump characters are quoted, so they match only themselves.
		StringBuffer buffer = new StringBuffer();
		int length = hump.length();
		char ch;
		for(int i=0; i < length; i++) {
			ch = hump.charAt(i);
			
			// Allow divided words
			if(validHumpCharacters.indexOf(ch) != -1)
				buffer.append("[\\w\\d]*");
			// Separate words
			else if(Character.isUpperCase(ch))
				buffer.append("[a-z0-9]*");
			buffer.append(Pattern.quote(String.valueOf(ch)));
		}
		buffer.append(".*");
		// matches() needs the whole string to match; the trailing ".*" lets str carry any suffix.
		return str.matches(buffer.toString());
	}
	
	
	public static String parse(File template, VelocityContext context) throws FileNotFoundException {
		FileReader reader = new FileReader(template);
		try {
			return parse(reader, context);
		} finally {
			IOUtils.closeQuietly(reader);
		}
	}
	
	public static String parse(VFSFile template, VelocityContext context) {
		return parse(new StringReader(template.getContent(SimpleEdit.DEFAULT_ENCODING)), context);
	}
	
	public static String parse(InputStream template, VelocityContext context) {
		return parse(new InputStreamReader(template), context);
	}
	
	public static String parse(Reader template, VelocityContext context) {
		StringWriter out = new StringWriter();
		// A failed evaluation is printed and thrown on to the caller.
		try {
			Velocity.evaluate(context, out, "", template);
		}
		catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		return out.toString();
	}
	
	public static String parse(String template, VelocityContext context) {
		StringWriter out = new StringWriter();
		
		try {
			Velocity.evaluate(context, out, "", template);
		}
		catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		return out.toString();
	}
	
	public static void main(String[] args) {
		System.out.println("Regexp: " + glob2regex("*.{php,html}"));
	}

	/**
	 * Get the file extension
	 * @param filename The filename, don't forget the file extension
	 * @return A non-null string containing the file extension, NO DOT!
	 */
	public static String getFileExtension(String filename) {
		// Without a dot, lastIndexOf gives -1 and the whole name is returned.
		int end = filename.lastIndexOf('.');
		return filename.substring(end+1);
	}

	/**
	 * Convert a VFSFile to a local file
	 */
	public static File toFile(VFSFile file) {
		return new File(new File(file.getPath()), file.getName());
	}
	
	public static void save(VFSFile file, Document doc) throws TransformerException, IOException {
		Source source = new DOMSource(doc);
		// The stream is closed and the pending command completed even when the transform fails.
		OutputStream out = file.getOuputStream();
		try {
			Result result = new StreamResult(out);
			Transformer xformer = TransformerFactory.newInstance().newTransformer();
			xformer.transform(source, result);
		} finally {
			out.close();
			file.getFileSystem().completePendingCommand();
		}
	}
	
	public static void save(File file, Document doc) throws TransformerException {
		Source source = new DOMSource(doc);
		Result result = new StreamResult(file);
		Transformer xformer = TransformerFactory.newInstance().newTransformer();
		xformer.transform(source, result);
	}
	
	/**
	 * Example: "*.{php,html}" gives ".*\.(php|html)". Characters not handled below, such as '[' or
	 * '^', pass through as regex syntax. A '{' that is never closed leaves its group open.
	 */
	public static String glob2regex(CharSequence glob) {
		StringBuffer regex = new StringBuffer();
		char current;
		int length = glob.length();
		
		// Only GROUP is ever pushed, so the stack depth is the current brace nesting.
		Stack status = new Stack(); 
		Object GROUP = new Object();
		
		boolean backslash = false;
		
		for(int i=0; i < length; i++) {
			current = glob.charAt(i);
			
			// The escaped character is kept with a backslash in front; a trailing lone backslash
			// produces nothing.
			if(backslash) {
				regex.append("\\").append(current);
				backslash = false;
			}
			else {
				switch(current) {
					case '.':
					case '(':
					case ')':
					case '+':
					case '|':
						regex.append("\\");
						regex.append(current);
						break;
					
					case '?':
						regex.append(".");
						break;
					
					case '*':
						regex.append(".*");
						break;
						
					case '\\':
						backslash = true;
						break;
					
					case '{':
						regex.append("(");
						status.push(GROUP);
						break;
						
					case ',':
						// Inside a group the comma is mapped to the OR-op in regex
						if(!status.isEmpty() && status.peek() == GROUP)
							regex.append("|");
						else
							regex.append(",");
						break;
					
					case '}':
						if(!status.isEmpty() && status.peek() == GROUP) {
							regex.append(")");
							status.pop();
						}
						else
							regex.append("\\}");
						break;
					
					default:
						regex.append(current);
				}
			}
		}
		
		return regex.toString();
	}
	
}
