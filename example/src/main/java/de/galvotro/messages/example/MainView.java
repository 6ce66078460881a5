/*
 * Root route view with a name field, a button and a paragraph; a click fills the paragraph with
 * the proxy's greeting for the entered name and the current time. The title comes from the
 * injected PageMessages, and localizeComponents, called last in the constructor, sets the
 * annotated texts and fills the greetings field.
 */
package de.galvotro.messages.example;

import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.html.H2;
import com.vaadin.flow.component.html.Paragraph;
import com.vaadin.flow.component.orderedlayout.VerticalLayout;
import com.vaadin.flow.component.textfield.TextField;
import com.vaadin.flow.router.Route;

import de.galvotro.messages.example.proxies.PageMessages;
import de.galvotro.messages.spring.vaadin.TranslatedComposite;
import de.galvotro.messages.spring.vaadin.annotations.LocalizedLabelMessage;
import de.galvotro.messages.spring.vaadin.annotations.LocalizedPlaceholder;
import de.galvotro.messages.spring.vaadin.annotations.LocalizedTextMessage;

import java.util.Date;

@Route("")
public class MainView extends TranslatedComposite<VerticalLayout>
{

  @LocalizedLabelMessage
  @LocalizedPlaceholder(key = "name.placeholder")
  private final TextField name = new TextField();

  @LocalizedTextMessage
  private final Button greet = new Button();

  private final Paragraph greetingText = new Paragraph();

  // left null: TranslatedComposite fills it
  private GreetingMessages greetings;

  public MainView(PageMessages pageMessages)
  {
    // greetings is read at click time, not here, so the listener sees the value localizeComponents
    // sets below.
    greet.addClickListener(event -> greetingText.setText(
        greetings.greeting(name.getValue(), new Date())));
    getContent().add(new H2(pageMessages.title()), name, greet, greetingText);
    // Called last, once every component exists and has been added.
    localizeComponents();
  }

}
