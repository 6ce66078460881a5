package de.galvotro.messages;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares messages of the annotated element.
 */
@Target({ ElementType.TYPE, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Messages
{

  /** Messages to use. */
  String[] value() default {};

  /**
   * Just the keys to be used.
   */
  String[] keys() default {};

}
