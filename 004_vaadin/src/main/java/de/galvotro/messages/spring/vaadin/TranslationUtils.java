/*
 * Uses reflection to connect a Vaadin component's fields to translations. injectMessageProxies
 * fills each null, non-static field whose declared type extends MessageProxy with a proxy that
 * resolves through the component's getTranslation. localizeComponents scans the non-static fields,
 * including inherited ones, for annotations meta-annotated with @LocalizedProperty and calls bean
 * setters on the field values with translated text. Because it reads the field values, it only
 * affects fields that already hold objects when it runs. getMessages obtains a
 * VaadinMessageAccessor through the current UI's Instantiator, so it needs a current UI.
 */
package de.galvotro.messages.spring.vaadin;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.di.Instantiator;

import de.galvotro.messages.MessageKeyUtils;
import de.galvotro.messages.Messages;
import de.galvotro.messages.proxy.MessageProxy;
import de.galvotro.messages.proxy.MessageProxyUtils;
import de.galvotro.messages.spring.MessageAccessUtils;
import de.galvotro.messages.spring.MessageAccessor;
import de.galvotro.messages.spring.vaadin.annotations.LocalizedProperty;

import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.util.ReflectionUtils;

public class TranslationUtils
{

  private static final Log LOG = LogFactory.getLog(TranslationUtils.class);


  /**
   * Delegates to MessageAccessUtils unchanged; includeParentLevels is passed straight through.
   */
  public static Locale[] getCandidateLocales(MessageAccessor messageAccessor,
      boolean includeParentLevels)
  {
    return MessageAccessUtils.getCandidateLocales(messageAccessor, includeParentLevels);
  }


  public static void localizeComponents(Component component)
  {
    ReflectionUtils.doWithFields(component.getClass(),
        field -> processFieldForTranslatableComponent(component, field),
        field -> !Modifier.isStatic(field.getModifiers()));
  }

  public static void injectMessageProxies(Component component)
  {
    ReflectionUtils.doWithFields(component.getClass(),
        field -> processFieldForMessageProxies(component, field),
        field -> !Modifier.isStatic(field.getModifiers()));
  }

  private static void processFieldForMessageProxies(Component component, Field field)
  {
    // Only the declared field type counts, so a field declared as Object that holds a proxy is
    // left alone.
    if (!MessageProxy.class.isAssignableFrom(field.getType()))
    {
      return;
    }

    ReflectionUtils.makeAccessible(field);

    Object fieldObject = ReflectionUtils.getField(field, component);
    if (fieldObject != null)
    {
      // already initialized - no need to set it again
      return;
    }

    Class<? extends MessageProxy> messageProxyType =
        field.getType().asSubclass(MessageProxy.class);

    // Resolution goes through the component's getTranslation at call time, so texts follow the
    // component's current locale. The provider is Serializable along with the component.
    MessageProxy messageProxy = MessageProxyUtils.createNamedArgsMessageProxy(messageProxyType,
        resolvableMessage ->
        {
          // The message's code is the translation key, and the whole resolvable message is passed
          // as the single argument.
          return component.getTranslation(resolvableMessage.getCode(),
              new Object[] { resolvableMessage });
        });
    ReflectionUtils.setField(field, component, messageProxy);
  }

  private static void processFieldForTranslatableComponent(Component component, Field field)
  {
    for (Annotation fieldAnnotation : field.getAnnotations())
    {
      // Only annotations whose type is meta-annotated with @LocalizedProperty count. Their
      // @Messages names the bean properties to set; without it, the property named by
      // @LocalizedProperty is set from the message of the annotation's own key().
      if (fieldAnnotation.annotationType().isAnnotationPresent(LocalizedProperty.class))
      {
        Messages messages = fieldAnnotation.annotationType().getAnnotation(Messages.class);
        // keyedProperty is only read when messages is null; with @Messages the property names come
        // from that annotation instead.
        String keyedProperty = (messages != null) ? "" : fieldAnnotation.annotationType()
            .getAnnotation(LocalizedProperty.class).property();
        // A misconfigured annotation type is logged and skipped rather than failing the component.
        if ((messages == null) && keyedProperty.isEmpty())
        {
          LOG.error(String.format(
              "The annotation type %s is marked with @LocalizedProperty but does not have a "
              + "@Messages annotation or a property.",
              fieldAnnotation.annotationType().getName()));
        }
        else
        {
          try
          {
            ReflectionUtils.makeAccessible(field);

            Object fieldObject = ReflectionUtils.getField(field, component);
            // Fields still null at this point are skipped, so components assigned after this call
            // stay untranslated.
            if (fieldObject == null)
            {
              continue;
            }

            // Property names from keys() come before those from value(); a name listed twice has
            // its setter called twice.
            List<String> keys = new ArrayList<>();
            if (messages == null)
            {
              keys.add(keyedProperty);
            }
            else
            {
              keys.addAll(Arrays.asList(messages.keys()));
              keys.addAll(Arrays.asList(messages.value()));
            }
            for (String propertyName : keys)
            {
              PropertyDescriptor propertyDescriptor =
                  BeanUtils.getPropertyDescriptor(fieldObject.getClass(), propertyName);
              // Properties that the field's class lacks, or that have no setter, are skipped
              // without logging.
              if (propertyDescriptor == null)
              {
                continue;
              }
              Method setter = propertyDescriptor.getWriteMethod();
              if (setter == null)
              {
                continue;
              }

              // Without @Messages the key is the annotation's own key() attribute, the same for
              // every property. With @Messages, each property gets its own key from
              // MessageKeyUtils, built from the component class, the field name and the property
              // name, such as a field saveButton with property text.
              String text = component.getTranslation((messages == null)
                  ? (String)AnnotationUtils.getValue(fieldAnnotation, "key")
                  : MessageKeyUtils.getKeyFor(component.getClass(), field.getName(), propertyName));
              // The setter receives a String; a setter that rejects a String argument makes invoke
              // throw IllegalArgumentException, which this catch does not handle.
              setter.invoke(fieldObject, text);
            }
          }
          catch (IllegalAccessException | InvocationTargetException ex)
          {
            // Reflection failures are rethrown unchecked with the field and component class named,
            // so localization stops at the first failure.
            throw new IllegalStateException("Failed to localize '%s' in '%s'.".formatted(
                field.getName(), component.getClass().getName()), ex);
          }
        }
      }
    }
  }


  public static MessageAccessor getMessages()
  {
    // Called outside a UI-bound thread, this throws NullPointerException with the given message.
    UI ui = Objects.requireNonNull(UI.getCurrent(), "No current UI found.");
    Instantiator instantiator = Instantiator.get(ui);
    return instantiator.getOrCreate(VaadinMessageAccessor.class);
  }

}
