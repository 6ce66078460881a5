package de.galvotro.messages.spring.vaadin;

import de.galvotro.messages.spring.MessageAccessor;

/**
 * Mixin that gives a component access to the message accessor of the current UI.
 */
public interface HasTranslations
{

  /**
   * Returns the message accessor for the current {@code UI}.
   *
   * @return the message accessor for the current {@code UI}
   */
  default MessageAccessor getMessages()
  {
    return TranslationUtils.getMessages();
  }

}
