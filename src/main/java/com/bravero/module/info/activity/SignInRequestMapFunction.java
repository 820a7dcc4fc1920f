/*
 * Holds one shared, stateless Func1. It casts each value to ModelBase and returns what
 * SignInActivity.isRequestResultPresent returns as the mapped value.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class SignInRequestMapFunction
  implements rx.functions.Func1
{
  private static final SignInRequestMapFunction INSTANCE = new SignInRequestMapFunction();
  
  private SignInRequestMapFunction()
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
    return SignInActivity.isRequestResultPresent((ModelBase)value);
  }
}
