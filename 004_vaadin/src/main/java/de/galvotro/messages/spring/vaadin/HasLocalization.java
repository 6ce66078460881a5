package de.galvotro.messages.spring.vaadin;

import de.galvotro.messages.spring.MessageAccessor;

/**
 * Interface to provide easy access to a {@link MessageAccessor}.
 */
public interface HasLocalization {

  /**
   * Gets a reference to a {@link MessageAccessor} instance.
   *
   * @return a {@link MessageAccessor} instance that offers the ability to resolve messages
   */
  default MessageAccessor getL10n() {
    // Implementors need no state of their own; each call resolves the accessor through
    // TranslationUtils.
    return TranslationUtils.getMessages();
  }

}
