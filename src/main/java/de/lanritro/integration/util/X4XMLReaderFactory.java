/*
 * Creates a new namespace-aware SAX XMLReader from the default SAXParserFactory on each call, and
 * rethrows a parser configuration failure as SAXException so callers deal with one exception type.
 */
package de.lanritro.integration.util;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class X4XMLReaderFactory {

    /**
     * A namespace-aware SAX reader.
     */
    public static XMLReader createXMLReader() throws SAXException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            return factory.newSAXParser().getXMLReader();
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }
}
