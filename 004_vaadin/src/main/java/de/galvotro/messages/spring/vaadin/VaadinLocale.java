package de.galvotro.messages.spring.vaadin;

import com.vaadin.flow.component.UI;
import com.vaadin.flow.server.VaadinSession;

import java.time.ZoneId;
import java.util.Locale;

/**
 * Provides easy access to the current {@link Locale} to resolve localized messages.
 * <p>
 * Provides access to the {@link Locale}, but also provides access to the {@link ZoneId
 * time zone}. Although there is no concept of a time zone at the Vaadin level, we simply declare a
 * session attribute under the ZoneID.class key.
 */
public final class VaadinLocale {

  private VaadinLocale() {
  }

  /**
   * Returns the current locale from the Vaadin {@link UI} or {@link VaadinSession session}.
   *
   * @return the current locale
   * @throws IllegalStateException
   *           if no current Vaadin session exists
   */
  public static Locale getLocale() {
    // A current session is required even when a UI is current; without one, this throws
    // IllegalStateException.
    VaadinSession session = VaadinSession.getCurrent();
    if (session == null) {
      throw new IllegalStateException("No current Vaadin UI or session found.");
    }

    // The UI's locale takes precedence over the session's.
    UI ui = UI.getCurrent();
    if (ui != null) {
      return ui.getLocale();
    }

    return session.getLocale();
  }

  /**
   * Returns the current time zone from the Vaadin {@link VaadinSession session}, falling back to
   * the system default time zone.
   *
   * @return the current time zone
   * @throws IllegalStateException
   *           if no current Vaadin session exists
   */
  public static ZoneId getTimeZone() {
    VaadinSession session = VaadinSession.getCurrent();
    if (session == null) {
      throw new IllegalStateException("No current Vaadin UI or session found.");
    }

    // May block while another thread holds the session lock.
    ZoneId timeZone = SessionLocaleUtils.getTimeZone(session);
    if (timeZone != null) {
      return timeZone;
    } else {
      // When no zone is stored for the session, the JVM default is used, so this never returns
      // null.
      return ZoneId.systemDefault();
    }
  }

}
