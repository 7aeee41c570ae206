/*
 * Builds the HTML reference list when constructed by parsing the htmlhelp.xml resource beside this
 * class, with this object as its own SAX handler. Each HTMLHelper element becomes one HTMLHelper
 * object, and the known child elements fill its fields from the text gathered since the last
 * closing tag. Lookups scan that list in order. A parse failure is printed, and the list keeps the
 * entries added before the failure.
 */
package org.talvofen.html;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.talvofen.helper.Helpers;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HTMLHelpers extends DefaultHandler implements Helpers {
	private List helperList;

	public HTMLHelpers() {
		helperList = new ArrayList();
		try {
			InputStream stream = HTMLHelpers.class.getResourceAsStream("htmlhelp.xml");
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.newSAXParser().parse(stream, this);
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Compares exactly and case-sensitively against the tag title or the English word, and returns
	 * the first match or null.
	 */
	public HTMLHelper get(String tagName) {
		int length = helperList.size();
		for (int i = 0; i < length; i++) {
			HTMLHelper helper = (HTMLHelper) helperList.get(i);
			if (helper.getHtmlTagTitle().equals(tagName) || helper.getEnglishWord().equals(tagName)) {
				return helper;
			}
		}
		return null;
	}

	public Object getHelper(Object tagName) {
		return get(tagName.toString());
	}

	public List getHelperList() {
		return helperList;
	}

	/**
	 * This field is initialized before the constructor body runs, so it is ready when the parse
	 * starts inside the constructor.
	 */
	private StringBuffer content = new StringBuffer();

	private HTMLHelper helper;

	/**
	 * SAX may deliver one text node in several chunks, so the chunks are appended rather than
	 * assigned.
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
		content.append(ch, start, length);
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if ("HTMLHelper".equals(qName)) {
			helper = new HTMLHelper();
		}
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		if ("HTMLHelper".equals(qName)) {
			helperList.add(helper);
			helper = null;
		} else if ("AllParams".equals(qName)) {
			helper.setAllParams(content.toString().trim());
		} else if ("Description".equals(qName)) {
			helper.setDescription(content.toString().trim());
		} else if ("EnglishWord".equals(qName)) {
			helper.setEnglishWord(content.toString().trim());
		} else if ("HTMLTagTitle".equals(qName)) {
			helper.setHtmlTagTitle(content.toString().trim());
		} else if ("KeyParams".equals(qName)) {
			helper.setKeyParams(content.toString().trim());
		}
		// The buffer is cleared at every closing tag, known or not. For example, "<Description> a
		// b </Description>" stores "a b" after trimming.
		content.delete(0, content.length());
	}
}
