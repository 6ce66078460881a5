package de.galvotro.messages;

/**
 * A message key whose message takes arguments.
 */
public interface MessageKeyWithArgs extends MessageKey
{

  /**
   * Whether the message takes arguments.
   */
  boolean hasArgs();

  /**
   * Returns the type names of the arguments, in their order.
   */
  String[] getArgTypes();

  /**
   * Returns the names of the arguments, as long as {@link #getArgTypes()}; an argument without a
   * name has null.
   */
  String[] getArgNames();

}
