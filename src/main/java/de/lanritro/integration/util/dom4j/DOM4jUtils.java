/*
 * Small dom4j helpers: parsing text into a document, making a document with a root element,
 * listing an element's child elements and recording an exception as an XML element. addException
 * passes the message through XML10Support, so the element text holds only characters XML 1.0
 * allows.
 */
package de.lanritro.integration.util.dom4j;

import de.lanritro.integration.util.XML10Support;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class DOM4jUtils {

    public static Document parseText(String text) throws DocumentException {
        return DocumentHelper.parseText(text);
    }

    public static Document createDocumentWithRootElement(String name) {
        Document document = DocumentHelper.createDocument();
        document.addElement(name);
        return document;
    }

    public static List<Element> elements(Element element) {
        // Gives only the direct child elements, without text nodes or deeper descendants.
        return element.elements();
    }

    /**
     * Adds an Exception element that names the exception's class and holds its message.
     */
    public static void addException(Element element, Exception exception) {
        Element exceptionElement = element.addElement("Exception");
        exceptionElement.addAttribute("class", exception.getClass().getName());
        String message = exception.getMessage();
        // A null message gives an Exception element with empty text.
        exceptionElement.setText(message == null ? "" : XML10Support.filterToValidXmlString(message));
    }
}
