/*
 * Runs the proxy auto-configuration in a context runner whose base-package property points at this
 * test's package, with a mocked MessageAccessor bean. Checks that the scanned proxy interfaces
 * become beans whose calls resolve through the accessor, and that the interface with a sourceType
 * is the one returned for its supertype.
 */
package de.galvotro.messages.spring.autoconfigure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import de.galvotro.messages.ResolvableMessage;
import de.galvotro.messages.codegen.MessageProxyInterface;
import de.galvotro.messages.codegen.MessageProxyMethod;
import de.galvotro.messages.codegen.MessageProxyParam;
import de.galvotro.messages.proxy.MessageProxy;
import de.galvotro.messages.spring.MessageAccessor;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class MessageProxyAutoConfigurationTest
{

  /**
   * Marked for scanning and carries the one message method.
   */
  @MessageProxyInterface
  interface Greetings extends MessageProxy
  {

    @MessageProxyMethod(code = "greeting")
    String greeting(@MessageProxyParam(name = "name") String name);

  }

  /**
   * Extends Greetings, so two beans match Greetings.class; getBean by type then works only if one
   * is primary, and the test expects it to be this one.
   */
  @MessageProxyInterface(sourceType = String.class)
  interface StringGreetings extends Greetings
  {

  }

  @Test
  void scannedProxiesResolveThroughTheAccessorBeanAndSourceTypedOneIsPrimary()
  {
    MessageAccessor accessor = mock(MessageAccessor.class);
    // The answer prints the code, the first argument's name and its value, so the output shows
    // what reached the accessor.
    when(accessor.getMessage(any(ResolvableMessage.class))).thenAnswer(invocation ->
    {
      ResolvableMessage msg = invocation.getArgument(0);
      return msg.getCode() + ":" + msg.getArgNames()[0] + "=" + msg.getArgs()[0];
    });

    new ApplicationContextRunner()
        .withConfiguration(AutoConfigurations.of(MessageProxyAutoConfiguration.class))
        .withPropertyValues("galvotro.messages.message-proxy-base-packages="
            + MessageProxyAutoConfigurationTest.class.getPackageName())
        .withBean(MessageAccessor.class, () -> accessor)
        .run(context ->
        {
          Greetings greetings = context.getBean(Greetings.class);
          assertInstanceOf(StringGreetings.class, greetings);
          // "greeting:name=Ann" shows the code, the MessageProxyParam name and the value all
          // arrived.
          assertEquals("greeting:name=Ann", greetings.greeting("Ann"));
        });
  }

}
