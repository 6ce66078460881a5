package de.galvotro.messages.spring.vaadin.autoconfigure;

import de.galvotro.messages.runtime.IcuMessageFormatFactory;
import de.galvotro.messages.spring.MessageArgConverterRegistry;
import de.galvotro.messages.spring.vaadin.SessionLocaleVaadinServiceInitListener;
import de.galvotro.messages.spring.vaadin.VaadinMessageAccessor;

import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.context.MessageSourceAutoConfiguration;
import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.core.env.Environment;

/**
 * Provides the {@link VaadinMessageAccessor}, which is the application's message accessor and
 * Vaadin's translation provider, and registers the {@link SessionLocaleVaadinServiceInitListener}.
 */
@AutoConfiguration(after = MessageSourceAutoConfiguration.class)
public class VaadinMessagesAutoConfiguration
{

  private static final String PROP_AVAILABLE_LOCALES = "galvotro.messages.available-locales";

  /**
   * The available locales come from {@code galvotro.messages.available-locales}, the first being
   * the default; unset, the JVM's default locale is the only one.
   */
  @Bean
  public VaadinMessageAccessor vaadinMessageAccessor(MessageSource messageSource,
      ObjectProvider<MessageArgConverterRegistry> converterRegistry, Environment environment)
  {
    List<Locale> availableLocales = Binder.get(environment)
        .bind(PROP_AVAILABLE_LOCALES, Bindable.listOf(Locale.class))
        .orElse(List.of(Locale.getDefault()));
    return new VaadinMessageAccessor(messageSource, new IcuMessageFormatFactory(),
        converterRegistry.getIfAvailable(), availableLocales);
  }

  @Bean
  public SessionLocaleVaadinServiceInitListener sessionLocaleVaadinServiceInitListener()
  {
    return new SessionLocaleVaadinServiceInitListener();
  }

}
