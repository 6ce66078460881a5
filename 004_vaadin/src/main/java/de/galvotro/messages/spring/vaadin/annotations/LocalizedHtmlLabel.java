package de.galvotro.messages.spring.vaadin.annotations;

import de.galvotro.messages.Messages;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field or class as corresponding to a localized label.
 */
@Target({ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@LocalizedProperty
@Messages(LocalizedHtmlLabel.KEY)
public @interface LocalizedHtmlLabel {

  // Also given to the @Messages meta-annotation above, so changing this value changes the declared
  // message key.
  String KEY = "htmlLabel";
}
