/*
 * Builds JDK dynamic proxies for message interfaces. Each call to a method annotated with
 * MessageProxyMethod becomes a ResolvableMessage holding the annotation's code, the parameter type
 * names, the names from MessageProxyParam and the call's arguments. That message goes to the
 * NamedArgsMessageProvider, and the provider's result is returned. Methods inherited from Object
 * are answered from the proxy's identity without the provider, and any other method throws.
 */
package de.galvotro.messages.proxy;

import de.galvotro.messages.ResolvableMessage;
import de.galvotro.messages.codegen.MessageProxyMethod;
import de.galvotro.messages.codegen.MessageProxyParam;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.lang.reflect.Proxy;

public final class MessageProxyUtils
{

  private MessageProxyUtils()
  {
  }

  /**
   * Creates a serializable proxy of the type whose {@link MessageProxyMethod} methods return the
   * provider's message for their code, with the call's arguments and their names.
   */
  public static <T> T createNamedArgsMessageProxy(Class<T> messageProxyType,
      NamedArgsMessageProvider provider)
  {
    // The interface's own class loader defines the proxy class, so the proxy can see the same
    // types as the interface; cast keeps the generic return type checked.
    return messageProxyType.cast(Proxy.newProxyInstance(messageProxyType.getClassLoader(),
        new Class<?>[] { messageProxyType },
        new NamedArgsInvocationHandler(messageProxyType, provider)));
  }

  private static class NamedArgsInvocationHandler implements InvocationHandler, Serializable
  {

    private static final long serialVersionUID = 1L;

    private final Class<?> messageProxyType;

    private final NamedArgsMessageProvider provider;

    NamedArgsInvocationHandler(Class<?> messageProxyType, NamedArgsMessageProvider provider)
    {
      this.messageProxyType = messageProxyType;
      this.provider = provider;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
    {
      MessageProxyMethod proxyMethod = method.getAnnotation(MessageProxyMethod.class);
      if (proxyMethod != null)
      {
        Parameter[] params = method.getParameters();
        // The arrays are as long as the parameter list, so index i in types, names and args refers
        // to the same parameter.
        String[] argTypes = new String[params.length];
        String[] argNames = new String[params.length];
        for (int i = 0; i < params.length; i++)
        {
          // getTypeName gives names such as "java.lang.String" for objects and "int" for
          // primitives.
          argTypes[i] = params[i].getType().getTypeName();
          MessageProxyParam proxyParam = params[i].getAnnotation(MessageProxyParam.class);
          // A parameter without MessageProxyParam keeps a null name, and consumers such as
          // getNamedArgs then list it only by index.
          argNames[i] = (proxyParam != null) ? proxyParam.name() : null;
        }
        // Proxy passes null args for a method without parameters; the empty array keeps getArgs
        // non-null, while hasArgs is false because argTypes is empty.
        return provider.getMessage(new ResolvableMessage(proxyMethod.code(), argTypes, argNames,
            (args != null) ? args : new Object[0]));
      }
      // equals, hashCode and toString of a proxy reach the handler with Object as declaring class.
      if (method.getDeclaringClass() == Object.class)
      {
        switch (method.getName())
        {
          case "equals":
            // Identity equality: two proxies of the same type and provider are still unequal.
            return proxy == args[0];
          case "hashCode":
            return System.identityHashCode(proxy);
          default:
            // toString, e.g. "com.example.Greetings@1b6d3586", never calls the provider.
            return messageProxyType.getName() + "@"
                + Integer.toHexString(System.identityHashCode(proxy));
        }
      }
      // Unannotated interface methods, default methods included, end here.
      throw new UnsupportedOperationException(
          "Not a message proxy method: " + method.toGenericString());
    }

  }

}
