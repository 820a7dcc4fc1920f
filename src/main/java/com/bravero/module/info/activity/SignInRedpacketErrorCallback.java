/*
 * Holds one shared, stateless Action1. It casts each emitted value to Throwable and passes it to
 * the static SignInActivity.onRedpacketError, with no activity reference.
 */
package com.bravero.module.info.activity;

final class SignInRedpacketErrorCallback
  implements rx.functions.Action1
{
  private static final SignInRedpacketErrorCallback INSTANCE = new SignInRedpacketErrorCallback();
  
  private SignInRedpacketErrorCallback()
  {
  }
  
  public static rx.functions.Action1 instance()
  {
    return INSTANCE;
  }
  
  @Override
  public void call(Object value)
  {
    SignInActivity.onRedpacketError((Throwable)value);
  }
}
