package de.galvotro.messages;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares messages to be generated for a type and its properties.
 */
@Target({ ElementType.TYPE, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(MessagesFor.Container.class)
@Documented
public @interface MessagesFor
{

  /**
   * The source type to generate messages for.
   */
  Class<?> type();

  /** Whether messages should be generated for the source {@linkplain #type()} itself. */
  boolean forType() default false;

  /**
   * Whether messages should be generated for the properties of the source {@linkplain #type()}.
   */
  boolean forProperties() default false;

  /**
   * Keys to ignore that would otherwise be generated due to {@linkplain #forType()} or {@linkplain #forProperties()}.
   *
   * @see #forType()
   * @see #forProperties()
   */
  String[] ignoreImplicitKeys() default {};

  /**
   * The prefix to be added to all message keys.
   * <p>
   * The placeholder {@code __SOURCE_TYPE__} stands for the {@linkplain #type() source type}.
   */
  String prefix() default "__SOURCE_TYPE__";

  /** Messages to use. */
  String[] value() default {};

  /**
   * Just the keys to be used.
   */
  String[] keys() default {};

  // Container for repeated MessagesFor annotations. Its targets and retention must stay compatible
  // with those of MessagesFor, or Java rejects the repeatable declaration.
  @Target({ ElementType.TYPE, ElementType.METHOD })
  @Retention(RetentionPolicy.RUNTIME)
  @Documented
  public @interface Container
  {

    // Java requires the container to have a value element holding a MessagesFor array.
    MessagesFor[] value();

  }

}
