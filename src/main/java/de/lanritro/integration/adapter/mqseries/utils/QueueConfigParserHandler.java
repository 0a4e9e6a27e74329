/*
 * During a SAX parse, builds the nested table that QueueConfigParser returns. The outer table maps
 * each QueueConfig alias to an inner table of child element name to text. A stack tracks the
 * nesting, with the outer table at the bottom and the open QueueConfig table on top. The outer
 * table is handed to the parser as soon as the root element starts. Element names come from
 * localName.
 */
package de.lanritro.integration.adapter.mqseries.utils;

import java.util.Hashtable;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class QueueConfigParserHandler implements ContentHandler
{
  private final Stack stack = new Stack();
  private QueueConfigParser parser = null;
  /**
   * SAX may split one element's text over several characters calls, so the chunks are collected
   * here.
   */
  private final StringBuffer buff = new StringBuffer();

  public QueueConfigParserHandler()
  {
      super();
  }

  public QueueConfigParserHandler(QueueConfigParser parser)
  {
      this.parser = parser;
  }

  public void characters(char[] ch, int start, int length) throws SAXException
  {
    buff.append(ch, start, length);
  }

  public void endDocument() throws SAXException
  {
  }

  public void endElement(String namespaceURI, String localName, String qName) throws SAXException
  {
      if(localName.equals("QueueConfigs"))
      {
    	  stack.pop();
      }
      else if (localName.equals("QueueConfig")) 
      {
          stack.pop();
      }
	  else if(buff.length() > 0)
      {         
          // A leaf element's text is stored under its name in the table on top of the stack. A
          // repeated name replaces the earlier value, and an empty element adds nothing.
          Hashtable QueueConfig = (Hashtable) stack.pop();
          QueueConfig.put(localName, buff.toString());
          stack.push(QueueConfig);
      }
  }

  public void endPrefixMapping(String prefix) throws SAXException
  {
  }

  public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
  {
  }

  public void processingInstruction(String target, String data) throws SAXException
  {
  }

  public void setDocumentLocator(Locator locator)
  {
  }

  public void skippedEntity(String name) throws SAXException
  {
  }

  public void startDocument() throws SAXException
  {
  }

  public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException
  {
      // Clearing here drops earlier text and whitespace, so for "<host>h</host>" the buffer holds
      // just "h" at the end tag.
      buff.delete(0, buff.length());

      if (localName.equals("QueueConfigs")) 
      {
          Hashtable QueueConfigs = new Hashtable();
          stack.push(QueueConfigs);
          parser.setQueueConfig(QueueConfigs);
      }
      else if (localName.equals("QueueConfig")) 
      {
          // A duplicate alias replaces the earlier section. A missing alias attribute gives null,
          // which Hashtable.put rejects with NullPointerException.
          String alias = atts.getValue("alias");
          Hashtable QueueConfig = new Hashtable();
          ((Hashtable) stack.peek()).put(alias, QueueConfig);
          stack.push(QueueConfig);
      }
  }

  public void startPrefixMapping(String prefix, String uri) throws SAXException
  {
  }  
}
