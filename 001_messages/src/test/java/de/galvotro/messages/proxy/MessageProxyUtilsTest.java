/*
 * Checks that a proxy method passes its code, parameter names and types and call values to the
 * provider, that Object methods are answered without the provider while an unannotated method
 * throws, and that MessageKeyUtils joins type, field and property with dots.
 */
package de.galvotro.messages.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.galvotro.messages.MessageKeyUtils;
import de.galvotro.messages.codegen.MessageProxyMethod;
import de.galvotro.messages.codegen.MessageProxyParam;

import org.junit.jupiter.api.Test;

class MessageProxyUtilsTest
{

  /**
   * One parameter is named and one is not, so both naming cases reach the provider; notAMessage
   * has no annotation.
   */
  interface Greetings extends MessageProxy
  {

    @MessageProxyMethod(code = "greeting")
    String greeting(@MessageProxyParam(name = "name") String name, int count);

    String notAMessage();

  }

  @Test
  void proxyMethodReturnsProviderMessageWithNamedArgs()
  {
    // String.valueOf prints the second name, which is null, and one string then carries every
    // field of the message.
    Greetings greetings = MessageProxyUtils.createNamedArgsMessageProxy(Greetings.class,
        msg -> msg.getCode() + ":" + String.join(",", msg.getArgNames()[0],
            String.valueOf(msg.getArgNames()[1]), msg.getArgTypes()[0], msg.getArgTypes()[1])
            + ":" + msg.getArgs()[0] + "," + msg.getArgs()[1]);

    assertEquals("greeting:name,null,java.lang.String,int:Ann,2", greetings.greeting("Ann", 2));
  }

  @Test
  void objectMethodsAnswerWithoutProviderAndOtherMethodsThrow()
  {
    // The provider throws, so any Object method that reached it would fail the test.
    Greetings greetings = MessageProxyUtils.createNamedArgsMessageProxy(Greetings.class,
        msg -> { throw new AssertionError("provider called"); });

    assertTrue(greetings.toString().startsWith(Greetings.class.getName()));
    assertEquals(greetings, greetings);
    // A second proxy over the same type is unequal because equality is by identity.
    assertNotEquals(greetings, MessageProxyUtils.createNamedArgsMessageProxy(Greetings.class,
        msg -> ""));
    assertEquals(greetings.hashCode(), greetings.hashCode());
    UnsupportedOperationException ex =
        assertThrows(UnsupportedOperationException.class, greetings::notAMessage);
    // The exception text holds the method's generic string, so it names the method.
    assertTrue(ex.getMessage().contains("notAMessage"));
  }

  @Test
  void keyForNamesTypeFieldAndProperty()
  {
    assertEquals("de.galvotro.messages.proxy.MessageProxyUtilsTest.saveButton.text",
        MessageKeyUtils.getKeyFor(MessageProxyUtilsTest.class, "saveButton", "text"));
  }

}
