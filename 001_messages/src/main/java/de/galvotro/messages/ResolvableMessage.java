package de.galvotro.messages;

import java.io.Serializable;

/**
 * A message to resolve: its code together with the values of its arguments.
 */
public class ResolvableMessage implements MessageKeyWithArgs, Serializable
{

  private static final long serialVersionUID = 1L;

  private final String code;

  private final String[] argTypes;

  private final String[] argNames;

  private final Object[] args;

  public ResolvableMessage(String code, String[] argTypes, String[] argNames, Object[] args)
  {
    this.code = code;
    this.argTypes = argTypes;
    this.argNames = argNames;
    this.args = args;
  }

  @Override
  public String getCode()
  {
    return code;
  }

  @Override
  public boolean hasArgs()
  {
    return argTypes.length > 0;
  }

  @Override
  public String[] getArgTypes()
  {
    return argTypes;
  }

  @Override
  public String[] getArgNames()
  {
    return argNames;
  }

  /**
   * Returns the values of the arguments, in their order.
   */
  public Object[] getArgs()
  {
    return args;
  }

}
