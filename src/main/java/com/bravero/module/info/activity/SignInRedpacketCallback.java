/*
 * Holds one SignInActivity, fixed at creation. Each emitted value is cast to ModelBase and passed
 * with that activity to SignInActivity.onRedpacketResult.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class SignInRedpacketCallback
  implements rx.functions.Action1
{
  private final SignInActivity activity;
  
  private SignInRedpacketCallback(SignInActivity activity)
  {
    this.activity = activity;
  }
  
  public static rx.functions.Action1 create(SignInActivity activity)
  {
    return new SignInRedpacketCallback(activity);
  }
  
  @Override
  public void call(Object value)
  {
    // A value that is not a ModelBase throws ClassCastException here.
    SignInActivity.onRedpacketResult(this.activity, (ModelBase)value);
  }
}
