package de.galvotro.messages.spring.vaadin.ui;

import de.galvotro.messages.spring.vaadin.LocalizationUtils;
import de.galvotro.vaadin.flowdui.FragmentComposite;

/**
 * {@link FragmentComposite} that localizes its components once its content has been created.
 */
public class LocalizedFragmentComposite extends FragmentComposite
{

  /**
   * Runs only once content exists.
   */
  protected void localizeComponents()
  {
    LocalizationUtils.localizeComponents(this);
  }

  /**
   * Overrides must call super, or localization is skipped.
   */
  @Override
  protected void contentCreated()
  {
    localizeComponents();
  }

}
