/*
 * Holds one shared, stateless Action1. It casts each value to Throwable and prints its stack
 * trace; nothing reaches the activity and nothing is rethrown.
 */
package com.bravero.module.info.activity;

final class SubjectNewsErrorCallback
  implements rx.functions.Action1
{
  private static final SubjectNewsErrorCallback INSTANCE = new SubjectNewsErrorCallback();
  
  private SubjectNewsErrorCallback()
  {
  }
  
  public static rx.functions.Action1 instance()
  {
    return INSTANCE;
  }
  
  @Override
  public void call(Object value)
  {
    ((Throwable)value).printStackTrace();
  }
}
