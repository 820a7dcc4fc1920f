/*
 * Holds one SignInActivity, fixed at creation. Each emitted value is cast to Throwable and passed
 * with that activity to SignInActivity.onPointsError.
 */
package com.bravero.module.info.activity;

final class SignInRequestErrorCallback
  implements rx.functions.Action1
{
  private final SignInActivity activity;
  
  private SignInRequestErrorCallback(SignInActivity activity)
  {
    this.activity = activity;
  }
  
  public static rx.functions.Action1 create(SignInActivity activity)
  {
    return new SignInRequestErrorCallback(activity);
  }
  
  @Override
  public void call(Object value)
  {
    // The target is onPointsError, the same handler family as SignInPointsCallback.
    SignInActivity.onPointsError(this.activity, (Throwable)value);
  }
}
