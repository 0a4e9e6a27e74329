/*
 * Parses the queueconfig-test.xml resource and checks that the result maps each alias to a
 * Hashtable of its queue's parameters, keyed by dotted names.
 */
package de.lanritro.integration.adapter.mqseries.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class QueueConfigParserTest {

    @Test
    void eachAliasGetsTheParametersOfItsQueueConfig() throws Exception {
        Hashtable configurations;
        // The resource is read from the test classpath, and the stream is closed once parsing
        // ends.
        try (InputStream xml = getClass().getClassLoader().getResourceAsStream("queueconfig-test.xml")) {
            configurations = new QueueConfigParser().parse(xml);
        }

        assertEquals(2, configurations.size());
        Hashtable orders = (Hashtable) configurations.get("ALIAS.ORDERS");
        // MQQueue.name holds the configured queue: it equals the alias for ALIAS.ORDERS but is
        // OTHER for ALIAS.OTHER.
        assertEquals("ALIAS.ORDERS", orders.get("MQQueue.name"));
        assertEquals("true", orders.get("MQQueue.openOptions.MQC.MQOO_OUTPUT"));
        assertEquals(4, orders.size());
        assertEquals("OTHER", ((Hashtable) configurations.get("ALIAS.OTHER")).get("MQQueue.name"));
    }
}
