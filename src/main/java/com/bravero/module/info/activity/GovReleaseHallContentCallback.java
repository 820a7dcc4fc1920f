/*
 * Holds one shared, stateless Action1. It casts each emitted value to Boolean and passes it to the
 * static GovReleaseHallActivity.onPermissionResult, without any activity instance.
 */
package com.bravero.module.info.activity;

final class GovReleaseHallContentCallback
  implements rx.functions.Action1
{
  private static final GovReleaseHallContentCallback INSTANCE = new GovReleaseHallContentCallback();
  
  private GovReleaseHallContentCallback()
  {
  }
  
  public static rx.functions.Action1 instance()
  {
    return INSTANCE;
  }
  
  @Override
  public void call(Object value)
  {
    GovReleaseHallActivity.onPermissionResult((Boolean)value);
  }
}
