package de.galvotro.messages;

public final class MessageKeyUtils
{

  private MessageKeyUtils()
  {
  }

  /**
   * Returns the message key of a property of a field of the type, e.g.
   * com.example.MainView.saveButton.text.
   */
  public static String getKeyFor(Class<?> type, String fieldName, String propertyName)
  {
    return type.getName() + "." + fieldName + "." + propertyName;
  }

}
