package de.galvotro.messages;

/**
 * The message key.
 * <p>
 * It identifies a message.
 */
public interface MessageKey
{

  String TYPE_KEY_SUFFIX = "Type";

  /**
   * Returns the code that identifies this message.
   */
  String getCode();

}
