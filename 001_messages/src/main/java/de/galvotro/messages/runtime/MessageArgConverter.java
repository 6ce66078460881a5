package de.galvotro.messages.runtime;

import java.time.ZoneId;
import java.util.Locale;

/**
 * Converts one argument for a locale and timezone; as a functional interface it can be a lambda.
 */
@FunctionalInterface
public interface MessageArgConverter
{

  /**
   * Converts a message argument.
   *
   * @param arg
   *          the object to convert
   * @param locale
   *          the locale to convert for
   * @param timezone
   *          the timezone to convert for
   * @return the converted object
   */
  Object convert(Object arg, Locale locale, ZoneId timezone);

}
