package de.galvotro.messages.spring;

import de.galvotro.messages.ResolvableMessage;
import de.galvotro.messages.proxy.MessageProxy;
import de.galvotro.messages.proxy.MessageProxyUtils;

import java.time.ZoneId;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Zugriff auf lokalisierte Nachrichten sowie auf die dafür verwendete Locale und Time Zone.
 */
public interface MessageAccessor
{

    /**
     * @return die Locales, für welche Nachrichten verfügbar sind.
     */
    public Set<Locale> getAvailableLocales();

    /**
     * @return Standard-Locale, siehe {@link #getLocale}.
     */
    public Locale getDefaultLocale();

    /**
     * @return Standard-ZoneId ("TimeZone"), siehe {@link #getTimeZone}.
     */
    public ZoneId getDefaultTimeZone();

    /**
     * @see #getAvailableLocales
     * @return Locale, die für die aktuelle Operation anzuwenden ist.
     */
    public Locale getLocale();

    /**
     * @return ZoneId ("TimeZone"), die für die aktuelle Operation anzuwenden ist.
     */
    public ZoneId getTimeZone();

    /**
     * Liefert die zur aktuellen Locale passenden Locales.
     *
     * @param includeDefaultLocale
     *            ob die Standard-Locale mit einbezogen wird.
     * @return passende Locales.
     */
    public Locale[] getCandidateLocales(boolean includeDefaultLocale);

    /**
     * Holt die Nachricht zu diesem Schlüssel ohne Argumente.
     *
     * @param messageKey
     *            Schlüssel, mit dem das Nachrichtentemplate gesucht wird.
     * @return Nachricht
     */
    default String getMessage(String messageKey) {
        // The explicit empty array selects the varargs overload; calling getMessage(messageKey)
        // alone would recurse into this method. Implementations get an empty array here, not null.
        return getMessage(messageKey, new Object[0]);
    }

    /**
     * Holt die Nachricht zu diesem Schlüssel mit den übergebenen Argumenten.
     *
     * @param messageKey
     *            Schlüssel, mit dem das Nachrichtentemplate gesucht wird.
     * @param args
     *            Werte für die Platzhalter in der Nachricht.
     * @return Nachricht
     * @see MessageArgConverterRegistry
     */
    public String getMessage(String messageKey, Object... args);

    /**
     * Wie {@link #getMessage(String, Object[])}, übergibt die Map mit benannten Argumenten als einziges Argument;
     * bei <code>null</code> werden keine Argumente übergeben.
     *
     * @param messageKey
     *            Schlüssel, mit dem das Nachrichtentemplate gesucht wird.
     * @param args
     *            benannte Werte für die Platzhalter in der Nachricht.
     * @return Nachricht
     */
    public default String getMessage(String messageKey, Map<String, Object> args) {
        // The explicit Object[] selects the varargs overload; passing the Map directly would call
        // this method again without end. A null map yields an empty array, never an array holding
        // null.
        return getMessage(messageKey, (args != null ? new Object[] { args } : new Object[0]));
    }

    /**
     * Holt die Nachricht für das übergebene Message-Objekt.<br />
     * Nutzt {@link ResolvableMessage#getCode()} als Schlüssel und das Objekt selbst als Argument für
     * {@link #getMessage(String, Object...)}.
     *
     * @param resolvableMessage
     *            aufzulösende Nachricht.
     * @return Nachricht
     */
    public default String getMessage(ResolvableMessage resolvableMessage) {
        // The whole message object is passed as the only argument, not any values it holds. A null
        // resolvableMessage fails at getCode().
        return getMessage(resolvableMessage.getCode(), resolvableMessage);
    }

    /**
     * Liefert einen Accessor, der die übergebene Locale verwendet.
     *
     * @param locale
     *            zu verwendende Locale.
     * @return Accessor für diese Locale.
     */
    public MessageAccessor forLocale(Locale locale);

    /**
     * Erzeugt einen serialisierbaren Nachrichten-Proxy des angefragten Typs, dessen Nachrichten über diesen
     * Accessor aufgelöst werden.
     *
     * @param messageProxyType
     *            Typ des zu erzeugenden Proxies.
     * @param <MP>
     *            Typ des Proxies.
     * @return Erzeugte Instanz.
     */
    public default <MP extends MessageProxy> MP resolve(Class<MP> messageProxyType) {
        // The provider is serializable, so the proxy can be serialized. Because the method reference
        // captures this accessor, serializing the proxy also serializes the accessor, which then
        // must itself be serializable.
        return MessageProxyUtils.createNamedArgsMessageProxy(messageProxyType, this::getMessage);
    }
}
