/*
 * Holds one shared, stateless Action1. It casts each emitted value to Throwable and prints its
 * stack trace; nothing is forwarded or rethrown.
 */
package com.bravero.module.info.activity;

final class ExploreChannelErrorPrinter
  implements rx.functions.Action1
{
  private static final ExploreChannelErrorPrinter INSTANCE = new ExploreChannelErrorPrinter();
  
  private ExploreChannelErrorPrinter()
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
