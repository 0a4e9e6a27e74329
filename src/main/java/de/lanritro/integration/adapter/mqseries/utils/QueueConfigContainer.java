package de.lanritro.integration.adapter.mqseries.utils;

import de.lanritro.integration.logging.LogHelper;
import de.lanritro.integration.util.config.X4ConfigFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueueConfigContainer
{
  private static Hashtable configurations = new Hashtable();

  private static final Logger LOGGER = LoggerFactory.getLogger(QueueConfigContainer.class);

  private static String configURL;

  private static final String RES_PREFIX = "res://";
    private static boolean isRes = false;
    private static boolean isProductionMode = false;


  public static Hashtable getConfiguration(String alias)
  {

		if (alias != null)
		{

			// Parse if neccessary
			if (!isProductionMode)
			{
				// Rereading on each lookup makes changes visible without a restart, at the cost of
				// one parse per call.
				parseQueueConfig();
			}

			return (Hashtable) configurations.get(alias);
		} else
		{
			return null;
		}
  }

  private static void parseQueueConfig()
  {
		try
		{
			if (configURL != null)
			{

				if (isRes)
				{
					InputStream config = QueueConfigContainer.class.getClassLoader().getResourceAsStream(configURL);
					if (config != null)
					{
						QueueConfigParser parser = new QueueConfigParser();
						configurations = parser.parse(config);
					}
					else
					{
						// A missing resource only logs a warning and leaves the previous
						// configurations in place.
						LOGGER.warn("It was not possible to get " + configURL
                    + " from class loader!. Only parameters from transfer will be used.");
					}

				}
				else
				{
					InputStream config = new URL(configURL).openStream();
					QueueConfigParser parser = new QueueConfigParser();
					configurations = parser.parse(config);
				}
			}
		}
		catch(Exception e)
		{
      // Any failure, such as an unreachable URL or a parse error, is logged and the earlier map is
      // kept.
      LogHelper.generalError(e);
		}
  }

	public void resetCache()
	{
		parseQueueConfig();
	}

	/**
	 * Runs after the field initializers above, so the values it sets for configURL, isRes and
	 * isProductionMode are not reset to their defaults; a blank URL disables loading entirely.
	 */
	static
  {
		configURL = X4ConfigFactory.get().getValue("x4.queueConfigURL");


		if (configURL != null)
		{
			if (configURL.trim().length() == 0)
			{
	  		configURL = null;
			}
			else if (configURL.startsWith(RES_PREFIX))
			{
	  		configURL = configURL.substring(RES_PREFIX.length());
	  		isRes = true;
			}
		}

		isProductionMode = X4ConfigFactory.get().getBoolean("x4.productionMode");

		if (isProductionMode)
		{
			parseQueueConfig();
		}
		// otherwiese parse every time
  }


}
