package de.galvotro.messages.spring.vaadin;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.Composite;

public abstract class TranslatedComposite<T extends Component> extends Composite<T>
    implements HasTranslations
{

  /**
   * Runs before subclass field initializers, so a subclass initializer that assigns a proxy field
   * overwrites the injected proxy.
   */
  protected TranslatedComposite()
  {
    TranslationUtils.injectMessageProxies(this);
  }

  /**
   * Should be called at the end of the concrete implementation constructor.
   */
  protected void localizeComponents()
  {
    TranslationUtils.localizeComponents(this);
  }

}
