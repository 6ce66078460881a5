package de.galvotro.messages.spring.vaadin.ui;

import de.galvotro.messages.spring.vaadin.HasLocalization;
import de.galvotro.messages.spring.vaadin.LocalizationUtils;
import de.galvotro.vaadin.flowdui.TemplateComposite;

/**
 * {@link TemplateComposite} that localizes its components once its content has been created.
 */
public abstract class LocalizedTemplateComposite extends TemplateComposite implements HasLocalization
{

  /**
   * Called after content creation, so template components exist.
   */
  protected void localizeComponents()
  {
    LocalizationUtils.localizeComponents(this);
  }

  /**
   * Subclasses overriding this must call super to keep localization.
   */
  @Override
  protected void contentCreated()
  {
    localizeComponents();
  }

}
