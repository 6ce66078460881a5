/*
 * Tests the accessor against a StaticMessageSource with English and German patterns, inside a
 * mocked Vaadin UI and session whose UI locale is English. It covers positional, Map and
 * ResolvableMessage arguments, forLocale, candidate locales, the session time zone, the converter
 * registry and an unknown key.
 */
package de.galvotro.messages.spring.vaadin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.github.mvysny.kaributesting.v10.MockVaadin;
import com.vaadin.flow.component.UI;

import de.galvotro.messages.ResolvableMessage;
import de.galvotro.messages.runtime.IcuMessageFormatFactory;
import de.galvotro.messages.spring.MessageArgConverterRegistry;

import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.NoSuchMessageException;
import org.springframework.context.support.StaticMessageSource;

class VaadinMessageAccessorTest
{

  private final StaticMessageSource messageSource = new StaticMessageSource();

  /**
   * No registry; English comes first and so is the default.
   */
  private final VaadinMessageAccessor accessor = new VaadinMessageAccessor(messageSource,
      new IcuMessageFormatFactory(), null, List.of(Locale.ENGLISH, Locale.GERMAN));

  @BeforeEach
  void setUp()
  {
    // Creates the current UI and session that getLocale and getTimeZone read from.
    MockVaadin.setup();
    UI.getCurrent().setLocale(Locale.ENGLISH);
    messageSource.addMessage("greeting", Locale.ENGLISH, "Hello {0}, {1} new");
    messageSource.addMessage("greeting", Locale.GERMAN, "Hallo {0}, {1} neu");
    // Mixes a name and an index, the shape that getNamedArgs builds.
    messageSource.addMessage("named", Locale.ENGLISH, "Hello {name}, {1} new");
    messageSource.addMessage("time", Locale.ENGLISH, "{0,time,HH:mm}");
  }

  @AfterEach
  void tearDown()
  {
    MockVaadin.tearDown();
  }

  @Test
  void formatsPositionalMapAndResolvableMessageArgs()
  {
    assertEquals("Hello Ann, 2 new", accessor.getMessage("greeting", "Ann", 2));
    // A single Map is used as is, so keys "name" and "1" fill both placeholders.
    assertEquals("Hello Ann, 2 new",
        accessor.getMessage("named", Map.<String, Object>of("name", "Ann", "1", 2)));
    // The ICU factory supports names, so the values become {"0", "name", "1"} and "named"
    // resolves.
    assertEquals("Hello Ann, 2 new", accessor.getMessage(new ResolvableMessage("named",
        new String[] { "java.lang.String", "int" }, new String[] { "name", null },
        new Object[] { "Ann", 2 })));
  }

  @Test
  void forLocaleUsesThatLanguage()
  {
    assertEquals("Hallo Ann, 2 neu",
        accessor.forLocale(Locale.GERMAN).getMessage("greeting", "Ann", 2));
    // de_DE yields de_DE and de; only de is available, then the default English is appended.
    UI.getCurrent().setLocale(Locale.GERMANY);
    assertArrayEquals(new Locale[] { Locale.GERMAN, Locale.ENGLISH },
        accessor.getCandidateLocales(true));
  }

  @Test
  void showsTimesInTheSessionZoneAndSetsTheSessionLocaleAtOnce()
  {
    // The test expects the zone set here to be the one the accessor formats in.
    SessionLocaleUtils.setTimeZone(ZoneId.of("Asia/Tokyo"));

    // Epoch midnight UTC is 09:00 in Tokyo.
    assertEquals("09:00", accessor.getMessage("time", new Date(0)));

    SessionLocaleUtils.setLocale(Locale.GERMAN);
    assertEquals(Locale.GERMAN, SessionLocaleUtils.getLocale());
  }

  @Test
  void convertsArgsThroughTheRegistry()
  {
    MessageArgConverterRegistry registry = mock(MessageArgConverterRegistry.class);
    // The mock returns fixed values for any array, so the output shows the registry's values, not
    // the call's.
    when(registry.convertValues(any(Object[].class), any(), any()))
        .thenReturn(new Object[] { "Bob", 3 });
    VaadinMessageAccessor converting = new VaadinMessageAccessor(messageSource,
        new IcuMessageFormatFactory(), registry, List.of(Locale.ENGLISH));

    assertEquals("Hello Bob, 3 new", converting.getMessage("greeting", "Ann", 2));
  }

  @Test
  void unknownKeyThrows()
  {
    // No default message is given, so StaticMessageSource throws for a key it lacks.
    assertThrows(NoSuchMessageException.class, () -> accessor.getMessage("unknown"));
  }

}
