/*
 * Checks that formats from the ICU factory fill placeholders by name from a Map and by index from
 * an array, and that time fields appear in the zone handed to createFormat.
 */
package de.galvotro.messages.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

class IcuMessageFormatFactoryTest
{

  private final IcuMessageFormatFactory factory = new IcuMessageFormatFactory();

  @Test
  void formatsArgumentsByNameAndByIndex()
  {
    ZoneId utc = ZoneId.of("UTC");

    assertEquals("Hello Ann, 2 new",
        factory.createFormat("Hello {name}, {count} new", Locale.ENGLISH, utc)
            .format(Map.of("name", "Ann", "count", 2)));
    assertEquals("Hello Ann, 2 new",
        factory.createFormat("Hello {0}, {1} new", Locale.ENGLISH, utc)
            .format(new Object[] { "Ann", 2 }));
  }

  @Test
  void showsTimesInTheGivenZone()
  {
    // Date(0) is midnight UTC; Tokyo is nine hours ahead, so "09:00" shows only if the factory set
    // the zone on the date format.
    assertEquals("09:00", factory.createFormat("{t,time,HH:mm}", Locale.GERMAN,
        ZoneId.of("Asia/Tokyo")).format(Map.of("t", new Date(0))));
  }

}
