/*
 * Holds one shared, stateless Func1. It casts each value to ModelBase and returns whatever
 * SignInActivity.isRedpacketResultPresent returns as the mapped value.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class SignInRedpacketMapFunction
  implements rx.functions.Func1
{
  private static final SignInRedpacketMapFunction INSTANCE = new SignInRedpacketMapFunction();
  
  private SignInRedpacketMapFunction()
  {
  }
  
  public static rx.functions.Func1 instance()
  {
    return INSTANCE;
  }
  
  @Override
  public Object call(Object value)
  {
    // The result is returned unchanged, so its type is set by isRedpacketResultPresent.
    return SignInActivity.isRedpacketResultPresent((ModelBase)value);
  }
}
