/*
 * Serializable single-method lookup from a code and positional arguments to a string.
 */
package de.galvotro.messages.proxy;

import java.io.Serializable;

@FunctionalInterface
public interface MessageProvider extends Serializable
{

  String getMessage(String code, Object... args);

}
