/*
 * Holds one SignInActivity, fixed at creation. Each emitted value is cast to SignPointsModel and
 * passed with that activity to SignInActivity.onPointsLoaded.
 */
package com.bravero.module.info.activity;

import com.bravero.module.info.model.SignPointsModel;

final class SignInPointsCallback
  implements rx.functions.Action1
{
  private final SignInActivity activity;
  
  private SignInPointsCallback(SignInActivity activity)
  {
    this.activity = activity;
  }
  
  public static rx.functions.Action1 create(SignInActivity activity)
  {
    return new SignInPointsCallback(activity);
  }
  
  @Override
  public void call(Object value)
  {
    // A value that is not a SignPointsModel throws ClassCastException here.
    SignInActivity.onPointsLoaded(this.activity, (SignPointsModel)value);
  }
}
