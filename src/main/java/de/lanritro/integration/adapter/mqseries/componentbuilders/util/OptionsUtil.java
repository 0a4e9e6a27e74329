package de.lanritro.integration.adapter.mqseries.componentbuilders.util;

import de.lanritro.integration.adapter.mqseries.utils.MQConstantsFactory;
import de.lanritro.integration.util.reflection.FieldGetterMethod;
import de.lanritro.integration.util.reflection.FieldSetterMethod;
import de.lanritro.integration.util.reflection.ReflectionException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that copy string options onto an object's fields by name and resolve values
 * written as "MQC." constants.
 */
public class OptionsUtil {

  private static final String MQCWITHDOT = "MQC.";

  /**
   * Resolved once when the class loads; if the factory has no getter for "MQC.", the exception
   * stops the class from initialising.
   */
  private static final FieldGetterMethod MQC_GETTER = MQConstantsFactory
      .get(MQCWITHDOT).orElseThrow(MQConstantsFactory::createException);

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
    return MQConstantsFactory.extract(params, prefix);
  }

  /**
   * Plain prefix match; an empty list ignores nothing.
   */
  private static boolean isIgnored(String s, List<String> ignoredPrefixes) {
    for (String prefix : ignoredPrefixes) {
      if (s.startsWith(prefix)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Set the fields from the options map.
   *
   * @param obj The object that needs fields to be set.
   * @param params The parameters to use.
   * @param ignoredPrefixes Prefixes that should be ignored when setting the fields.
   * @throws ReflectionException On reflection errors.
   */
  public static void setFields(Object obj, Map<String, ?> params, List<String> ignoredPrefixes)
      throws ReflectionException {
    // Every key that no ignored prefix matches becomes a field name on obj. Its value must be a
    // String, or the cast fails.
    Iterator<String> it = params.keySet().iterator();
    String key;
    FieldSetterMethod setter = new FieldSetterMethod(obj, obj.getClass());
    while (it.hasNext()) {
      key = it.next();
      if (isIgnored(key, ignoredPrefixes)) {
        continue;
      }

      String value = (String) params.get(key);
      if (key != null) {
        // A value such as "MQC.X" is replaced by the constant named "X" (substring from index 4),
        // read through MQC_GETTER and turned into text. Other values are set verbatim.
        if (value.startsWith(MQCWITHDOT)) {
          setter.setField(key, readString(MQC_GETTER.readField(value.substring(MQCWITHDOT.length()))));
        } else {
          setter.setField(key, value);
        }
      }
    }
  }

  /**
   * A byte[] constant is decoded with the platform default charset, and null stays null.
   */
  private static String readString(Object obj) {
    if (obj == null) {
      return null;
    } else if (obj instanceof byte[]) {
      return new String((byte[]) obj);
    } else {
      return obj.toString();
    }
  }
}
