package de.galvotro.messages.runtime;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.MessageFormat;
import com.ibm.icu.util.TimeZone;

import java.text.Format;
import java.time.ZoneId;
import java.util.Locale;

/**
 * Creates ICU message formats, which address arguments by name or by index; their
 * {@code format(Object)} takes an Object[] or a Map&lt;String, Object&gt;.
 */
public class IcuMessageFormatFactory implements MessageFormatFactory
{

  @Override
  public boolean hasNamedArgsSupport()
  {
    return true;
  }

  @Override
  public Format createFormat(String patternString, Locale locale, ZoneId timezone)
  {
    MessageFormat format = new MessageFormat(patternString, locale);
    TimeZone timeZone = TimeZone.getTimeZone(timezone.getId());
    for (String argumentName : format.getArgumentNames())
    {
      if (format.getFormatByArgumentName(argumentName) instanceof DateFormat dateFormat)
      {
        dateFormat.setTimeZone(timeZone);
      }
    }
    return format;
  }

}
