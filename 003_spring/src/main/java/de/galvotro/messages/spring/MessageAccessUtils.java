package de.galvotro.messages.spring;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Hilfsmethoden für den Zugriff auf Nachrichten.
 */
public final class MessageAccessUtils
{

    private MessageAccessUtils() {
    }

    /**
     * Liefert die Locale des Accessors und, falls gewünscht, ihre weniger spezifischen Formen
     * (Sprache_Land_Variante, Sprache_Land, Sprache; nicht die Root-Locale), die spezifischste zuerst.
     *
     * @param accessor
     *            Accessor, dessen Locale und verfügbare Locales verwendet werden.
     * @param includeParentLevels
     *            ob die weniger spezifischen Formen mit einbezogen werden.
     * @return passende Locales, die der Accessor anbietet.
     */
    public static Locale[] getCandidateLocales(MessageAccessor accessor, boolean includeParentLevels) {
        Locale locale = accessor.getLocale();
        Set<Locale> candidates = new LinkedHashSet<>();
        candidates.add(locale);
        if (includeParentLevels) {
            candidates.add(new Locale(locale.getLanguage(), locale.getCountry(), locale.getVariant()));
            candidates.add(new Locale(locale.getLanguage(), locale.getCountry()));
            candidates.add(new Locale(locale.getLanguage()));
            candidates.remove(Locale.ROOT);
        }
        candidates.retainAll(accessor.getAvailableLocales());
        return candidates.toArray(new Locale[0]);
    }

}
