/*
 * Logs a throwable at error level with its stack trace through one SLF4J logger; a null message is
 * logged as the text null.
 */
package de.lanritro.integration.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger(LogHelper.class);

    public static void generalError(Throwable throwable) {
        LOGGER.error(String.valueOf(throwable.getMessage()), throwable);
    }
}
