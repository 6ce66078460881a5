package de.galvotro.messages.spring.vaadin.ui;

import de.galvotro.messages.spring.vaadin.HasLocalization;
import de.galvotro.messages.spring.vaadin.LocalizationUtils;
import de.galvotro.vaadin.base.Composite;

/**
 * {@link Composite} that localizes its components once its content has been created.
 * <p>
 * The {@link #localizeComponents} method is called from {@link #contentCreated}. See
 * {@link LocalizationUtils#localizeComponents(com.vaadin.flow.component.Component)}.
 *
 * @see Composite
 */
public abstract class LocalizedComposite extends Composite implements HasLocalization
{

  /**
   * Runs after content creation, so the child components already exist.
   */
  protected void localizeComponents()
  {
    LocalizationUtils.localizeComponents(this);
  }

  /**
   * Subclasses overriding this must call super, otherwise components are never localized.
   */
  @Override
  protected void contentCreated()
  {
    localizeComponents();
  }

}
