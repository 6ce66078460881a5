package de.galvotro.messages.spring.vaadin.security;

import java.util.Locale;
import java.util.Optional;
import java.util.TimeZone;

/**
 * Can be used by the authentication principal, it may provide user specific locale and time zone
 * information.
 *
 * @see LocaleAndTimeZoneExtractor
 */
public interface HasLocaleAndTimeZone
{

  /**
   * Returns the user specific locale.
   *
   * @return a {@link Locale} instance describing the locale selected by the user; optional is left
   *         empty if there's no locale selection by the user
   */
  Optional<Locale> getLocale();

  /**
   * Returns the user specific time zone.
   *
   * @return a {@link TimeZone} instance describing the time zone selected by the user; optional is
   *         left empty if there's no time zone selection by the user
   */
  Optional<TimeZone> getTimeZone();

}
