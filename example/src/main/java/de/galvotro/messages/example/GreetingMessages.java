/*
 * Message proxy for the main view's greeting, naming its two parameters so a pattern can use
 * {name} and {time} besides {0} and {1}.
 */
package de.galvotro.messages.example;

import de.galvotro.messages.codegen.MessageProxyMethod;
import de.galvotro.messages.codegen.MessageProxyParam;
import de.galvotro.messages.proxy.MessageProxy;

import java.util.Date;

/**
 * Filled in by {@code TranslatedComposite} for {@link MainView}.
 */
public interface GreetingMessages extends MessageProxy
{

  @MessageProxyMethod(code = "greeting")
  String greeting(@MessageProxyParam(name = "name") String name,
      @MessageProxyParam(name = "time") Date time);

}
