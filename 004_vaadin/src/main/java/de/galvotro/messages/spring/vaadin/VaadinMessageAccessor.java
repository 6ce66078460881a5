/*
 * Resolves a key to a pattern through the MessageSource in the fixed locale, or else the Vaadin UI
 * or session locale. It then chooses the format arguments: the plain array, a single Map, or a
 * single ResolvableMessage turned into a named map or its value array. It lets the converter
 * registry, where given, convert them, and formats them with a fresh Format from the factory in
 * that locale and the session time zone. forLocale makes a copy sharing everything but with a
 * fixed locale, which getTranslation uses for Vaadin.
 */
package de.galvotro.messages.spring.vaadin;

import com.vaadin.flow.i18n.I18NProvider;

import de.galvotro.messages.ResolvableMessage;
import de.galvotro.messages.runtime.MessageFormatFactory;
import de.galvotro.messages.spring.MessageAccessUtils;
import de.galvotro.messages.spring.MessageAccessor;
import de.galvotro.messages.spring.MessageArgConverterRegistry;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.springframework.context.MessageSource;

/**
 * {@link MessageAccessor} for the locale and time zone of the current Vaadin UI and session.
 * <p>
 * Patterns come from a Spring {@link MessageSource} and are formatted by formats of a
 * {@link MessageFormatFactory}; a {@link MessageArgConverterRegistry}, where given, converts the
 * arguments first.
 * <p>
 * As Vaadin's {@link I18NProvider}, it resolves {@code component.getTranslation(...)} in the
 * component's locale.
 */
public class VaadinMessageAccessor implements MessageAccessor, I18NProvider
{

  private final MessageSource messageSource;

  private final MessageFormatFactory formatFactory;

  private final MessageArgConverterRegistry converterRegistry;

  /**
   * Insertion order is kept; the first entry is the default locale.
   */
  private final Set<Locale> availableLocales;

  // null: the locale of the current Vaadin UI or session
  private final Locale locale;

  public VaadinMessageAccessor(MessageSource messageSource, MessageFormatFactory formatFactory,
      MessageArgConverterRegistry converterRegistry, List<Locale> availableLocales)
  {
    // The LinkedHashSet drops duplicates but keeps the first position, so the list's first locale
    // stays the default; an empty list makes getDefaultLocale throw NoSuchElementException.
    this(messageSource, formatFactory, converterRegistry,
        Collections.unmodifiableSet(new LinkedHashSet<>(availableLocales)), null);
  }

  private VaadinMessageAccessor(MessageSource messageSource, MessageFormatFactory formatFactory,
      MessageArgConverterRegistry converterRegistry, Set<Locale> availableLocales, Locale locale)
  {
    this.messageSource = messageSource;
    this.formatFactory = formatFactory;
    this.converterRegistry = converterRegistry;
    this.availableLocales = availableLocales;
    this.locale = locale;
  }

  @Override
  public Set<Locale> getAvailableLocales()
  {
    return availableLocales;
  }

  @Override
  public Locale getDefaultLocale()
  {
    return availableLocales.iterator().next();
  }

  @Override
  public ZoneId getDefaultTimeZone()
  {
    return ZoneId.systemDefault();
  }

  @Override
  public Locale getLocale()
  {
    return (locale != null) ? locale : VaadinLocale.getLocale();
  }

  @Override
  public ZoneId getTimeZone()
  {
    return VaadinLocale.getTimeZone();
  }

  @Override
  public Locale[] getCandidateLocales(boolean includeDefaultLocale)
  {
    // Parent levels are always included and filtered to the available set; e.g. UI locale de_DE
    // with en and de available gives [de], and including the default appends en, giving [de, en].
    List<Locale> candidates =
        new ArrayList<>(Arrays.asList(MessageAccessUtils.getCandidateLocales(this, true)));
    if (includeDefaultLocale && !candidates.contains(getDefaultLocale()))
    {
      candidates.add(getDefaultLocale());
    }
    return candidates.toArray(new Locale[0]);
  }

  @Override
  @SuppressWarnings("unchecked")
  public String getMessage(String messageKey, Object... args)
  {
    Locale messageLocale = getLocale();
    ZoneId timeZone = getTimeZone();
    // No arguments go to the MessageSource; the pattern is formatted below by the factory's
    // format. A missing key fails here.
    String pattern = messageSource.getMessage(messageKey, null, messageLocale);

    // By default the varargs array is the positional argument list.
    Object formatArgs = args;
    if ((args.length == 1) && (args[0] instanceof ResolvableMessage resolvableMessage))
    {
      // With named-args support the values go under index and name; otherwise only their order
      // counts.
      formatArgs = formatFactory.hasNamedArgsSupport() ? getNamedArgs(resolvableMessage)
          : resolvableMessage.getArgs();
    }
    else if ((args.length == 1) && (args[0] instanceof Map))
    {
      // A single Map is taken as the named arguments; any other single argument stays in the
      // array.
      formatArgs = args[0];
    }

    if (converterRegistry != null)
    {
      // The runtime type picks the overload: maps are assumed to have String keys, everything else
      // is the Object[] set above.
      formatArgs = (formatArgs instanceof Map)
          ? converterRegistry.convertValues((Map<String, Object>) formatArgs, messageLocale,
              timeZone)
          : converterRegistry.convertValues((Object[]) formatArgs, messageLocale, timeZone);
    }

    // A new Format is made each call because pattern, locale and time zone can change between
    // calls.
    return formatFactory.createFormat(pattern, messageLocale, timeZone).format(formatArgs);
  }

  // Each value stands under its index and, where it has one, under its name.
  private static Map<String, Object> getNamedArgs(ResolvableMessage resolvableMessage)
  {
    Object[] values = resolvableMessage.getArgs();
    String[] names = resolvableMessage.getArgNames();
    Map<String, Object> namedArgs = new HashMap<>();
    // E.g. values [Ann, 2] with names [name, null] give {"0": Ann, "name": Ann, "1": 2}, so
    // "{name}" and "{1}" both resolve; names must be at least as long as values.
    for (int i = 0; i < values.length; i++)
    {
      namedArgs.put(String.valueOf(i), values[i]);
      if (names[i] != null)
      {
        namedArgs.put(names[i], values[i]);
      }
    }
    return namedArgs;
  }

  @Override
  public List<Locale> getProvidedLocales()
  {
    // A new list, so callers cannot change the accessor's set.
    return new ArrayList<>(availableLocales);
  }

  @Override
  public String getTranslation(String key, Locale locale, Object... params)
  {
    // The key resolves in the locale Vaadin passes, not the current UI's, through a short-lived
    // copy.
    return forLocale(locale).getMessage(key, params);
  }

  @Override
  public MessageAccessor forLocale(Locale locale)
  {
    // The copy shares source, factory, registry and the set, so only the locale differs.
    return new VaadinMessageAccessor(messageSource, formatFactory, converterRegistry,
        availableLocales, locale);
  }

}
