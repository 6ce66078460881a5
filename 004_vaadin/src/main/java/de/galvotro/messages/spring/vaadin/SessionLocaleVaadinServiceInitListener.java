package de.galvotro.messages.spring.vaadin;

import com.vaadin.flow.component.UI;
import com.vaadin.flow.server.ServiceInitEvent;
import com.vaadin.flow.server.VaadinServiceInitListener;
import com.vaadin.flow.server.VaadinSession;

import java.time.ZoneId;
import java.util.TimeZone;

import org.springframework.context.i18n.LocaleContextHolder;

/**
 * {@link VaadinServiceInitListener} implementation that takes the session's locale & time zone and
 * provides them via {@link LocaleContextHolder}.
 * <p>
 * The time zone is retrieved once per session from the client's browser details and kept as the
 * session's {@link ZoneId} through {@link SessionLocaleUtils}.
 */
public class SessionLocaleVaadinServiceInitListener implements VaadinServiceInitListener {

    @Override
    public void serviceInit(ServiceInitEvent serviceInitEvent) {
        serviceInitEvent.addRequestHandler((session, request, response) -> {
            // Session attributes are read under the session lock; the time zone stays null until
            // the browser has reported it or one is set through SessionLocaleUtils.
            session.lock();
            try {
                LocaleContextHolder.setLocale(session.getLocale());
                ZoneId timeZone = SessionLocaleUtils.getTimeZone(session);
                LocaleContextHolder.setTimeZone(timeZone == null ? null : TimeZone.getTimeZone(timeZone));
            } finally {
                session.unlock();
            }

            // do not handle request, only prepare locale
            return false;
        });

        serviceInitEvent.getSource().addUIInitListener(uiInitEvent -> {
            UI ui = uiInitEvent.getUI();
            VaadinSession session = ui.getSession();
            // Asked only while no time zone is stored; UIs opened before the first answer arrives
            // each ask again.
            if (SessionLocaleUtils.getTimeZone(session) == null) {
                ui.getPage().retrieveExtendedClientDetails(
                        details -> {
                            // An unrecognized zone ID yields GMT.
                            TimeZone timeZone = TimeZone.getTimeZone(details.getTimeZoneId());
                            SessionLocaleUtils.setTimeZone(session, timeZone);
                        });
            }
        });
    }
}
