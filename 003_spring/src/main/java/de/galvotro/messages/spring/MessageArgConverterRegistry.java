package de.galvotro.messages.spring;

import java.time.ZoneId;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Wandelt Nachrichten-Argumente abhängig von Locale und Time Zone um.
 */
public interface MessageArgConverterRegistry
{

    /**
     * Wandelt alle Argumente des Arrays um.
     *
     * @param args
     *            umzuwandelnde Argumente.
     * @param nutzungsLocale
     *            Locale, die für die Anzeige der Messages verwendet wird.
     * @param nutzungsZone
     *            Time Zone, die für die Anzeige der Messages verwendet wird.
     * @return umgewandelte Argumente.
     * @see #convertValues(Map, Locale, ZoneId)
     */
    public Object[] convertValues(Object[] args, Locale nutzungsLocale, ZoneId nutzungsZone);

    /**
     * Wandelt alle Argumente der Map um.
     *
     * @param args
     *            Map mit umzuwandelnden Argumenten.
     * @param nutzungsLocale
     *            Locale, die für die Anzeige der Messages verwendet wird.
     * @param nutzungsZone
     *            Time Zone, die für die Anzeige der Messages verwendet wird.
     * @return umgewandelte Argumente.
     * @see #convertValues(Object[], Locale, ZoneId)
     */
    public Map<String, Object> convertValues(Map<String, Object> args, Locale nutzungsLocale, ZoneId nutzungsZone);

    /**
     * Wandelt alle Argumente der Liste um.
     *
     * @param args
     *            Liste mit umzuwandelnden Argumenten.
     * @param nutzungsLocale
     *            Locale, die für die Anzeige der Messages verwendet wird.
     * @param nutzungsZone
     *            Time Zone, die für die Anzeige der Messages verwendet wird.
     * @return umgewandelte Argumente.
     * @see #convertValues(Object[], Locale, ZoneId)
     */
    public List<Object> convertValues(List<Object> args, Locale nutzungsLocale, ZoneId nutzungsZone);

}
