/*
 * Builds java.text Format objects from a pattern for a locale and time zone.
 */
package de.galvotro.messages.runtime;

import java.text.Format;
import java.time.ZoneId;
import java.util.Locale;

public interface MessageFormatFactory
{

  boolean hasNamedArgsSupport();

  Format createFormat(String patternString, Locale locale, ZoneId timezone);

}
