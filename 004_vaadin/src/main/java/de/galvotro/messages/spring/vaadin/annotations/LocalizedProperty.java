package de.galvotro.messages.spring.vaadin.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Base annotation for all localized properties and acts as a custom meta-annotation.
 */
@Target({ElementType.ANNOTATION_TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(LocalizedProperty.Container.class)
@Documented
public @interface LocalizedProperty {

  /** Specifies the resource bundle property which is used for the localization. */
  String property() default "";

  /**
   * Specifies the resource bundle key which is used for localization.
   */
  String key() default "";

  /**
   * Container annotation that aggregates several {@link LocalizedProperty} annotations.
   * <p>
   * Can be used directly but mainly to be used as the container for the {@link Repeatable} java
   * annotation.
   */
  @Target({ElementType.ANNOTATION_TYPE, ElementType.FIELD})
  @Retention(RetentionPolicy.RUNTIME)
  @Documented
  public @interface Container {

    /**
     * Array of {@link LocalizedProperty}.
     *
     * @return array of {@link LocalizedProperty}.
     */
    LocalizedProperty[] value();

  }

}
