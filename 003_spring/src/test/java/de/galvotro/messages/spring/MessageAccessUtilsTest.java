/*
 * Checks that getCandidateLocales keeps only locales the accessor offers, most specific first,
 * with parent levels added only on request and the root locale left out.
 */
package de.galvotro.messages.spring;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.Locale;
import java.util.Set;

import org.junit.jupiter.api.Test;

class MessageAccessUtilsTest
{

    @Test
    void candidateLocalesAreTheAvailableOnesMostSpecificFirst() {
        MessageAccessor accessor = mock(MessageAccessor.class);
        Locale swissGermanPosix = new Locale("de", "CH", "POSIX");
        when(accessor.getLocale()).thenReturn(swissGermanPosix);
        // Root and English are available too: root must be removed and English is no parent level
        // of de_CH_POSIX.
        when(accessor.getAvailableLocales()).thenReturn(
                Set.of(Locale.ROOT, Locale.GERMAN, swissGermanPosix, Locale.ENGLISH));

        assertArrayEquals(new Locale[] { swissGermanPosix },
                MessageAccessUtils.getCandidateLocales(accessor, false));
        // Parent levels give de_CH_POSIX, de_CH and de; de_CH is not available and dropped,
        // leaving the order most specific first.
        assertArrayEquals(new Locale[] { swissGermanPosix, Locale.GERMAN },
                MessageAccessUtils.getCandidateLocales(accessor, true));
    }

}
