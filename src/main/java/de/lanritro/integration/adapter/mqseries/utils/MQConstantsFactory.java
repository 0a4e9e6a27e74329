/*
 * Converts IBM MQ option flags given as dotted property names into one combined integer option
 * value. get looks up the segment before the last dot in a fixed registry of MQ constants classes.
 * extract resolves that class from a prefix once per matching key and sums the int fields named by
 * the keys whose values read as true.
 */
package de.lanritro.integration.adapter.mqseries.utils;

import com.ibm.mq.MQC;
import com.ibm.mq.constants.CMQBC;
import com.ibm.mq.constants.CMQC;
import com.ibm.mq.constants.CMQCFC;
import com.ibm.mq.constants.CMQPSC;
import com.ibm.mq.constants.CMQXC;
import com.ibm.mq.constants.CMQZC;
import com.ibm.mq.constants.MQConstants;

import de.lanritro.integration.util.reflection.FieldGetterMethod;
import de.lanritro.integration.util.reflection.ReflectionException;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MQConstantsFactory {
  /**
   * Captures the segment right before the last dot: "MQC.MQOO_OUTPUT" gives "MQC", and a prefix
   * ending in a dot such as "MQC." also gives "MQC" because the final segment may be empty.
   */
  private static final Pattern CONSTANT_PATTERN = Pattern
      .compile("([^\\.]+)\\.[^\\.]*$");
  /**
   * Captures the part after the last dot, so "open.MQC.MQOO_OUTPUT" is rewritten to "MQOO_OUTPUT".
   */
  private static final Pattern PROPERTY_PATTERN = Pattern
      .compile("^.*\\.([^\\.]+)$");

  private static final Map<String, FieldGetterMethod> CONSTANTS_MAP = new HashMap<>();

  static {
    CONSTANTS_MAP.put("MQC", new FieldGetterMethod(MQC.class, MQC.class));
    CONSTANTS_MAP.put("MQConstants",
        new FieldGetterMethod(MQConstants.class, MQConstants.class));
    CONSTANTS_MAP.put("CMQBC", new FieldGetterMethod(CMQBC.class, CMQBC.class));
    CONSTANTS_MAP.put("CMQC", new FieldGetterMethod(CMQC.class, CMQC.class));
    CONSTANTS_MAP
        .put("CMQCFC", new FieldGetterMethod(CMQCFC.class, CMQCFC.class));
    CONSTANTS_MAP
        .put("CMQPSC", new FieldGetterMethod(CMQPSC.class, CMQPSC.class));
    CONSTANTS_MAP.put("CMQXC", new FieldGetterMethod(CMQXC.class, CMQXC.class));
    CONSTANTS_MAP.put("CMQZC", new FieldGetterMethod(CMQZC.class, CMQZC.class));
  }

  /**
   * Find the constants interface by matching the property name.
   *
   * @param propertyName The option name
   * @return The constants interface class.
   */
  public static Optional<FieldGetterMethod> get(String propertyName) {
    Matcher matcher = CONSTANT_PATTERN.matcher(propertyName);
    while (matcher.find()) {
      if (CONSTANTS_MAP.containsKey(matcher.group(1))) {
        return Optional.of(CONSTANTS_MAP.get(matcher.group(1)));
      }
    }
    return Optional.empty();
  }

  /**
   * Extract an integer from a map given a prefix for the constants.
   *
   * @param params Parameter map
   * @param prefix The prefix.
   * @return The resulting integer.
   * @throws ReflectionException On reflection errors.
   */
  public static int extract(Map<String, ?> params, String prefix)
      throws ReflectionException {
    int options = 0;
    for (String paramName : params.keySet()) {
      if (paramName.startsWith(prefix)) {
        Object paramValue = params.get(paramName);
        // The class comes from the prefix, not from each key, so every matching key is read from
        // the same constants class.
        Optional<FieldGetterMethod> constants = get(prefix);
        // A null value or anything other than "true" (case ignored) skips the key; an unregistered
        // prefix adds nothing and raises no error.
        if (Boolean.parseBoolean(String.valueOf(paramValue).trim()) && constants.isPresent()) {
          // A key without a dot is left unchanged by the replacement and used whole as the field
          // name.
          options += constants.get().readIntField(paramName.replaceFirst(PROPERTY_PATTERN.pattern(), "$1"));
        }
      }
    }
    return options;
  }

  public static IllegalArgumentException createException() {
    return new IllegalArgumentException("Unsupported IBM Websphere MQ constants interface.");
  }
}
