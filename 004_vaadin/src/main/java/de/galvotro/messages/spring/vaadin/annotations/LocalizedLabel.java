package de.galvotro.messages.spring.vaadin.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field as being localized from the given resource bundle property key.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@LocalizedProperty(property = "label")
public @interface LocalizedLabel {

  /** The code for the resource bundle property used for the localization. */
  String PROPERTY = "label";

  /** Specifies the resource bundle key which is used for localization. */
  String key();

}
