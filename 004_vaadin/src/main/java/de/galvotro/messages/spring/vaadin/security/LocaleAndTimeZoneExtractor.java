package de.galvotro.messages.spring.vaadin.security;

import java.util.Locale;
import java.util.Optional;
import java.util.TimeZone;

import org.springframework.security.core.Authentication;

/**
 * Extracts the locale and time zone preference from the current authentication.
 */
public interface LocaleAndTimeZoneExtractor
{

  /**
   * Extracts the locale preference from the given authentication.
   *
   * @return a {@link Locale} instance describing the locale selected by the user; optional is left
   *         empty if there's no locale selection by the user
   */
  Optional<Locale> getLocale(Authentication principal);

  /**
   * Extracts the time zone preference from the given authentication.
   *
   * @return a {@link TimeZone} instance describing the time zone selected by the user; optional is
   *         left empty if there's no time zone selection by the user
   */
  Optional<TimeZone> getTimeZone(Authentication principal);

}
