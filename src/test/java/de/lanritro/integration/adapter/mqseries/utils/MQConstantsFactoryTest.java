/*
 * Checks that MQConstantsFactory.extract adds up the MQC constants named after a prefix, counting
 * only keys whose value is true, given either as the string "true" or as Boolean.TRUE. A name that
 * MQC lacks must throw ReflectionException.
 */
package de.lanritro.integration.adapter.mqseries.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.mq.MQC;

import de.lanritro.integration.util.reflection.ReflectionException;

import java.util.Map;

import org.junit.jupiter.api.Test;

class MQConstantsFactoryTest {

    @Test
    void extractAddsTheConstantsOfTheTrueOptionsUnderThePrefix() throws ReflectionException {
        // The false option, the key under the other prefix and waitInterval must not count: with
        // the stub's values the sums are 1 + 2 = 3 and 2.
        Map<String, Object> parameters = Map.of("options.MQC.MQGMO_WAIT", "true", "options.MQC.MQGMO_SYNCPOINT", Boolean.TRUE,
                "options.MQC.MQGMO_CONVERT", "false", "matchOptions.MQC.MQMO_MATCH_CORREL_ID", "true", "waitInterval", "100");

        assertEquals(MQC.MQGMO_WAIT + MQC.MQGMO_SYNCPOINT, MQConstantsFactory.extract(parameters, "options.MQC."));
        assertEquals(MQC.MQMO_MATCH_CORREL_ID, MQConstantsFactory.extract(parameters, "matchOptions.MQC."));
    }

    @Test
    void extractOfAnOptionThatMQDoesNotKnowFails() {
        assertThrows(ReflectionException.class,
                () -> MQConstantsFactory.extract(Map.of("options.MQC.MQGMO_NO_SUCH_OPTION", "true"), "options.MQC."));
    }
}
