/*
 * Type annotation kept at runtime that records a source type, which defaults to Void.class when
 * none is given.
 */
package de.galvotro.messages.codegen;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MessageProxyInterface
{

  /**
   * The source type of the message proxy.
   */
  Class<?> sourceType() default Void.class;

}
