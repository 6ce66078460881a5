/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package de.galvotro.messages.proxy;

public interface MessageProxy
{

}
