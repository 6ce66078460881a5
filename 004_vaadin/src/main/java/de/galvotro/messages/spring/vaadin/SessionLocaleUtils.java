package de.galvotro.messages.spring.vaadin;

import com.vaadin.flow.server.VaadinSession;

import java.time.ZoneId;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Provides utility methods to handle the {@link Locale} and {@link ZoneId TimeZone} at the session
 * level for Vaadin windows/UIs.
 *
 * <p>
 * There is no concept of a time zone at the Vaadin level. To provide this concept, the
 * {@link ZoneId} is simply stored as a session attribute under the {@code ZoneId.class} class key.
 */
public final class SessionLocaleUtils {

  /**
   * Holds only static helpers.
   */
  private SessionLocaleUtils() {
  }

  /**
   * Returns the {@link Locale} of the current Vaadin session.
   *
   * @return the current locale
   */
  public static Locale getLocale() {
    // Outside a thread bound to a Vaadin session this throws NullPointerException; there is no
    // fallback.
    VaadinSession session =
        Objects.requireNonNull(VaadinSession.getCurrent(), "No current VaadinSession found.");
    return getLocale(session);
  }

  /**
   * Sets the {@link Locale} of the current Vaadin session.
   *
   * @param locale
   *          the locale to set
   */
  public static void setLocale(Locale locale) {
    VaadinSession session =
        Objects.requireNonNull(VaadinSession.getCurrent(), "No current VaadinSession found.");
    setLocale(session, locale);
  }

  /**
   * Returns the {@link Locale} of the specified Vaadin session.
   *
   * @param session
   *          the Vaadin session to get the locale for
   * @return the current locale
   */
  public static Locale getLocale(VaadinSession session) {
    Objects.requireNonNull(session, "session must not be null");
    // While this thread holds the lock, the locale is read directly; otherwise the read runs under
    // the lock, waiting for any other holder.
    if (session.hasLock()) {
      return session.getLocale();
    }
    // The holder carries the value out of the lambda; accessSynchronously runs the command before
    // returning, so get() sees it.
    AtomicReference<Locale> localeHolder = new AtomicReference<>();
    session.accessSynchronously(() -> localeHolder.set(session.getLocale()));
    return localeHolder.get();
  }

  /**
   * Sets the {@link Locale} of the specified Vaadin session.
   *
   * @param session
   *          the Vaadin session to set the locale for
   * @param locale
   *          the locale to set
   */
  public static void setLocale(VaadinSession session, Locale locale) {
    Objects.requireNonNull(session, "session must not be null");
    // As in setTimeZone, with the lock held the locale is written at once; otherwise access() may
    // apply it later.
    if (session.hasLock()) {
      session.setLocale(locale);
    } else {
      session.access(() -> session.setLocale(locale));
    }
  }

  /**
   * Returns the {@link ZoneId time zone} of the current Vaadin session.
   *
   * @return the current time zone
   */
  public static ZoneId getTimeZone() {
    VaadinSession session =
        Objects.requireNonNull(VaadinSession.getCurrent(), "No current VaadinSession found.");
    return getTimeZone(session);
  }

  /**
   * Sets the {@link ZoneId time zone} of the current Vaadin session.
   *
   * @param timeZone
   *          the time zone to set, may be {@code null}
   */
  public static void setTimeZone(ZoneId timeZone) {
    VaadinSession session =
        Objects.requireNonNull(VaadinSession.getCurrent(), "No current VaadinSession found.");
    setTimeZone(session, timeZone);
  }

  /**
   * Sets the {@link TimeZone time zone} of the current Vaadin session.
   *
   * @param timeZone
   *          the time zone to set, may be {@code null}
   */
  public static void setTimeZone(TimeZone timeZone) {
    // A null TimeZone maps to null, which clears the stored zone.
    setTimeZone(timeZone == null ? null : timeZone.toZoneId());
  }

  /**
   * Returns the {@link ZoneId time zone} of the specified Vaadin session.
   *
   * @param session
   *          the Vaadin session to get the time zone for
   * @return the current time zone
   */
  public static ZoneId getTimeZone(VaadinSession session) {
    Objects.requireNonNull(session, "session must not be null");
    if (session.hasLock()) {
      // A null result means no zone has been stored for this session.
      return session.getAttribute(ZoneId.class);
    }
    AtomicReference<ZoneId> timeZoneHolder = new AtomicReference<>();
    session.accessSynchronously(() -> timeZoneHolder.set(session.getAttribute(ZoneId.class)));
    return timeZoneHolder.get();
  }

  /**
   * Sets the {@link ZoneId time zone} of the specified Vaadin session.
   *
   * @param session
   *          the Vaadin session to set the time zone for
   * @param timeZone
   *          the time zone to set, may be {@code null}
   */
  public static void setTimeZone(VaadinSession session, ZoneId timeZone) {
    Objects.requireNonNull(session, "session must not be null");
    // With the lock held, the zone is written at once; otherwise access() may apply it later. A
    // null zone removes the attribute.
    if (session.hasLock()) {
      session.setAttribute(ZoneId.class, timeZone);
    } else {
      session.access(() -> session.setAttribute(ZoneId.class, timeZone));
    }
  }

  /**
   * Sets the {@link TimeZone time zone} of the specified Vaadin session.
   *
   * @param session
   *          the Vaadin session to set the time zone for
   * @param timeZone
   *          the time zone to set, may be {@code null}
   */
  public static void setTimeZone(VaadinSession session, TimeZone timeZone) {
    setTimeZone(session, timeZone == null ? null : timeZone.toZoneId());
  }

}
