/*
 * Holds one shared, stateless Func1. It casts each value to ModelBase and returns what
 * SignInActivity.isSignResultPresent returns as the mapped value.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class SignInSignMapFunction
  implements rx.functions.Func1
{
  private static final SignInSignMapFunction INSTANCE = new SignInSignMapFunction();
  
  private SignInSignMapFunction()
  {
  }
  
  public static rx.functions.Func1 instance()
  {
    return INSTANCE;
  }
  
  @Override
  public Object call(Object value)
  {
    // A value that is not a ModelBase throws ClassCastException here.
    return SignInActivity.isSignResultPresent((ModelBase)value);
  }
}
