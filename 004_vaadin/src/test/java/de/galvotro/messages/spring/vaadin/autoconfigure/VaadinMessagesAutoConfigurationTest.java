/*
 * Starts a full Spring Boot context with en and de as available locales, with Vaadin mocked
 * through a MockSpringServlet bound to that context. One test checks that a TranslatedComposite
 * gets its field texts and its message proxy in the UI locale and shares the accessor bean. The
 * other checks that the init listener's request handler copies the session locale and time zone
 * into LocaleContextHolder.
 */
package de.galvotro.messages.spring.vaadin.autoconfigure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.github.mvysny.kaributesting.v10.MockVaadin;
import com.github.mvysny.kaributesting.v10.Routes;
import com.github.mvysny.kaributesting.v10.spring.MockSpringServlet;
import com.vaadin.flow.component.UI;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.textfield.TextField;
import com.vaadin.flow.server.ServiceInitEvent;
import com.vaadin.flow.server.VaadinService;
import com.vaadin.flow.server.VaadinSession;
import com.vaadin.flow.spring.SpringBootAutoConfiguration;

import de.galvotro.messages.codegen.MessageProxyMethod;
import de.galvotro.messages.codegen.MessageProxyParam;
import de.galvotro.messages.proxy.MessageProxy;
import de.galvotro.messages.spring.MessageAccessor;
import de.galvotro.messages.spring.vaadin.SessionLocaleUtils;
import de.galvotro.messages.spring.vaadin.SessionLocaleVaadinServiceInitListener;
import de.galvotro.messages.spring.vaadin.TranslatedComposite;
import de.galvotro.messages.spring.vaadin.annotations.LocalizedLabel;
import de.galvotro.messages.spring.vaadin.annotations.LocalizedTextMessage;

import java.time.ZoneId;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.context.i18n.LocaleContextHolder;

/**
 * en comes first and is thus the default locale; de is second.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.NONE,
    properties = "galvotro.messages.available-locales=en,de")
class VaadinMessagesAutoConfigurationTest
{

  // Vaadin's own auto-configuration wants a servlet web context; the mocked servlet stands in.
  @SpringBootConfiguration
  @EnableAutoConfiguration(exclude = SpringBootAutoConfiguration.class)
  static class TestApplication
  {

  }

  @Autowired
  private ApplicationContext context;

  @BeforeEach
  void setUp()
  {
    // The servlet is bound to the test's context, so Vaadin code can reach its beans.
    MockVaadin.setup(UI::new, new MockSpringServlet(new Routes(), context, UI::new));
  }

  @AfterEach
  void tearDown()
  {
    MockVaadin.tearDown();
    // LocaleContextHolder is bound to the thread; resetting stops the handler's locale leaking
    // into later tests.
    LocaleContextHolder.resetLocaleContext();
  }

  @Test
  void compositeGetsFieldTextsAndProxyMessageInTheUiLocale()
  {
    // Set before the view is built, since localizeComponents runs in its constructor.
    UI.getCurrent().setLocale(Locale.GERMAN);

    GreetingView view = new GreetingView();

    assertEquals("Speichern", view.saveButton.getText());
    assertEquals("Kundenname", view.customerName.getLabel());
    assertEquals("Hallo Ann", view.messages.greeting("Ann"));
    // The composite's accessor is the same instance as the context's bean.
    assertSame(context.getBean(MessageAccessor.class), view.getMessages());
  }

  @Test
  void listenersRequestHandlerPutsSessionLocaleAndZoneIntoLocaleContextHolder() throws Exception
  {
    VaadinSession session = VaadinSession.getCurrent();
    session.setLocale(Locale.GERMAN);
    SessionLocaleUtils.setTimeZone(ZoneId.of("Asia/Tokyo"));
    ServiceInitEvent event = new ServiceInitEvent(VaadinService.getCurrent());
    // serviceInit is called by hand; the handler it added is then taken from the event.
    context.getBean(SessionLocaleVaadinServiceInitListener.class).serviceInit(event);

    // Request and response are null; the test relies on the handler needing only the session.
    event.getAddedRequestHandlers().findFirst().orElseThrow().handleRequest(session, null, null);

    assertEquals(Locale.GERMAN, LocaleContextHolder.getLocale());
    assertEquals(ZoneId.of("Asia/Tokyo"), LocaleContextHolder.getTimeZone().toZoneId());
  }

}

/**
 * A proxy interface with one named parameter, for the view's field below.
 */
interface GreetingMessages extends MessageProxy
{

  @MessageProxyMethod(code = "greeting")
  String greeting(@MessageProxyParam(name = "name") String name);

}

/**
 * One field uses the key derived by default, one an explicit key, and the proxy field is left null
 * for the composite to fill.
 */
class GreetingView extends TranslatedComposite<Div>
{

  @LocalizedTextMessage
  final Button saveButton = new Button();

  @LocalizedLabel(key = "customer.name")
  final TextField customerName = new TextField();

  GreetingMessages messages;

  GreetingView()
  {
    // Runs after the field initializers, so every annotated component exists by then.
    localizeComponents();
  }

}
