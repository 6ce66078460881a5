/*
 * Turns dotted simple source type names into names for generated message types; both forms share
 * the prefix and separator.
 */
package de.galvotro.messages.codegen;

public final class MessageCodegenUtils
{

  private static final String MESSAGES_PREFIX = "M";

  private static final String MESSAGE_CONSTANTS_SUFFIX = "_";

  private static final String NESTED_TYPE_SEPARATOR = "_";

  private MessageCodegenUtils()
  {
  }

  public static String getMessageConstantsSimpleTypeNameFor(String simpleSourceTypeNames)
  {
    // Outer.Inner gives MOuter_Inner_, and the proxy name drops only the trailing underscore.
    return MESSAGES_PREFIX + simpleSourceTypeNames.replace(".", NESTED_TYPE_SEPARATOR) + MESSAGE_CONSTANTS_SUFFIX;
  }

  public static String getMessageProxiesSimpleTypeNameFor(String simpleSourceTypeNames)
  {
    return MESSAGES_PREFIX + simpleSourceTypeNames.replace(".", NESTED_TYPE_SEPARATOR);
  }

}
