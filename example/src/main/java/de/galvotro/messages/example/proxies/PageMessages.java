/*
 * Declares a message proxy interface marked for the message annotations; its one method, title(),
 * is tied by annotation to the message code page.title.
 */
package de.galvotro.messages.example.proxies;

import de.galvotro.messages.codegen.MessageProxyInterface;
import de.galvotro.messages.codegen.MessageProxyMethod;
import de.galvotro.messages.proxy.MessageProxy;

/**
 * A Spring bean, scanned through {@code galvotro.messages.message-proxy-base-packages}.
 */
@MessageProxyInterface
public interface PageMessages extends MessageProxy
{

  @MessageProxyMethod(code = "page.title")
  String title();

}
