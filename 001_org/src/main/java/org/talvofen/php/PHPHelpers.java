/*
 * Supplies PHP function help for completion through one lazily created instance. getHelperList
 * returns the keyword list from PHPInputHandler. getHelper turns a name into a PHPHelper by
 * SAX-parsing a bundled XML resource with this object as the handler, then caches the result by
 * name. The callbacks build the helper in the content and helper fields, which getHelper reads
 * afterwards, so those fields are shared between a lookup and its parse.
 */
package org.talvofen.php;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.jedit.syntax.PHPInputHandler;
import org.talvofen.SimpleEdit;
import org.talvofen.helper.Helpers;
import org.talvofen.util.AutoCompletionItem;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PHPHelpers extends DefaultHandler implements Helpers
{
    /**
     * Created on the first getInstance call.
     */
    private static PHPHelpers INSTANCE;
    private List keywords;
    private Map cache;

    public static PHPHelpers getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new PHPHelpers();

        return INSTANCE;
    }

    private PHPHelpers()
    {
        keywords = PHPInputHandler.getKeywords();
        // The initial capacity matches the keyword count.
        cache = new HashMap(keywords.size());
    }

    public Object getHelper(Object name)
    {
        // Completion items are reduced to their code, so both forms of a name share one cache
        // entry.
        if (name instanceof AutoCompletionItem)
            name = ((AutoCompletionItem) name).getCode();

        if (cache.containsKey(name))
            return cache.get(name);

        try
        {
            InputStream stream = SimpleEdit.getResourceAsStream("/org/talvofen/php/doc/function." + name + ".xml");
            // No resource means no help; nothing is cached, so the lookup is tried again next
            // time.
            if (stream == null)
                return null;

            SAXParserFactory.newInstance().newSAXParser().parse(stream, this);

            stream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Read or parse errors also return null without caching.
            return null;
        }

        // helper now holds the object built from the resource's function element.
        cache.put(name, helper);
        return helper;
    }

    public List getHelperList()
    {
        return keywords;
    }

    /**
     * Collects text between tags; SAX may deliver one element's text in several chunks, which is
     * why characters appends.
     */
    private StringBuffer content = new StringBuffer();
    private PHPHelper helper;

    public void characters(char[] ch, int start, int length) throws SAXException
    {
        content.append(ch, start, length);
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        if ("function".equals(qName))
        {
            // Each function element starts a fresh helper that the following name, description and
            // signature elements fill.
            helper = new PHPHelper();
        }
    }

    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        if ("name".equals(qName))
            helper.setName(content.toString().trim());
        else if ("description".equals(qName))
            helper.setDescription(content.toString().trim());
        else if ("signature".equals(qName))
            helper.setSignature(content.toString().trim());

        // Cleared on every closing tag so each element reads only the text gathered since the last
        // one; trim then drops surrounding whitespace, so "\n  strlen" becomes "strlen".
        content.delete(0, content.length());
    }
}
