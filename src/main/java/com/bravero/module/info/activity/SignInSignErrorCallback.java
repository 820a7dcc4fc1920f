/*
 * Holds one SignInActivity, fixed at creation. Each emitted value is cast to Throwable and passed
 * with that activity to SignInActivity.onSignError.
 */
package com.bravero.module.info.activity;

final class SignInSignErrorCallback
  implements rx.functions.Action1
{
  private final SignInActivity activity;
  
  private SignInSignErrorCallback(SignInActivity activity)
  {
    this.activity = activity;
  }
  
  public static rx.functions.Action1 create(SignInActivity activity)
  {
    return new SignInSignErrorCallback(activity);
  }
  
  @Override
  public void call(Object value)
  {
    // Unlike SignInRedpacketErrorCallback, this passes the activity along with the error.
    SignInActivity.onSignError(this.activity, (Throwable)value);
  }
}
