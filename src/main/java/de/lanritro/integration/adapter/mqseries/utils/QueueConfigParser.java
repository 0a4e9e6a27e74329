package de.lanritro.integration.adapter.mqseries.utils;

import de.lanritro.integration.util.X4XMLReaderFactory;
import de.lanritro.integration.util.config.X4ConfigFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class QueueConfigParser
{
  private Hashtable queueConfig;

  /*
     *  <?xml version="1.0" encoding="UTF-8" ?>
     * <QueueConfigs>
     *  <QueueConfig alias="local">
     *    <host>203.0.113.10</host>
     *    ........
     *  </QueueConfig>
     *  <QueueConfig alias="S00">
     *    <host>203.0.113.20</host>
     *    ........
     *  </QueueConfig>
     * </QueueConfigs>
     * ---->  s. oben
     *  da werden dann zu jedem QueueConfig-ELement die Parameter mit den Textwerten
     * als Key-Value eingelesen - ebenso koennen weitere optionele
     * Parameter aufgenommen werden
     */
  public Hashtable parse(InputStream stream)
    throws IOException, SAXException
  {
		String configURLStreamHandler = X4ConfigFactory.get().getValue("x4.queueConfigStreamHandlerClass");
		if (configURLStreamHandler != null)
		{
	  	stream = X4ConfigFactory.wrapStreamRequired(stream, configURLStreamHandler);
		}

		XMLReader reader = X4XMLReaderFactory.createXMLReader();
		// no external entities in the configuration file
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setContentHandler(new QueueConfigParserHandler(this));
		reader.parse(new InputSource(stream));

		return queueConfig;
  }

	/**
	 * Set the configParams.
	 *
	 * @param queueConfig The configParams to set
	 */
	public void setQueueConfig(Hashtable queueConfig)
	{
		this.queueConfig = queueConfig;
	}
}
