package de.galvotro.messages.spring.vaadin.annotations;

import de.galvotro.messages.Messages;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field as being localized from a resource bundle property key.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@LocalizedProperty
@Messages("headerText")
public @interface LocalizedHeaderTextMessage {

}
