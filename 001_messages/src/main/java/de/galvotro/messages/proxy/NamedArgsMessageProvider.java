/*
 * Serializable single-method lookup that turns a whole ResolvableMessage into a string.
 */
package de.galvotro.messages.proxy;

import de.galvotro.messages.ResolvableMessage;

import java.io.Serializable;

@FunctionalInterface
public interface NamedArgsMessageProvider extends Serializable
{

  String getMessage(ResolvableMessage msg);

}
