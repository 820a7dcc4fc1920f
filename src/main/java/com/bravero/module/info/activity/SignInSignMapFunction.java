package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

/**
 * Keeps no state and is shared; it maps each ModelBase through _lambda$signIn$4.
 */
final class SignInSignMapFunction
  implements d.c.o
{
  private static final SignInSignMapFunction INSTANCE = new SignInSignMapFunction();
  
  private SignInSignMapFunction()
  {
  }
  
  public static d.c.o instance()
  {
    return INSTANCE;
  }
  
  @Override
  public Object call(Object value)
  {
    return SignInActivity._lambda$signIn$4((ModelBase)value);
  }
}
