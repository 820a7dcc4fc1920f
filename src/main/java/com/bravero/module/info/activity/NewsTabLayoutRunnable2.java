package com.bravero.module.info.activity;

/**
 * Holds the activity; call() takes no input and only calls NewsTabLayoutActivity.access$10500.
 */
final class NewsTabLayoutRunnable2
  implements rx.functions.Action0
{
  private final NewsTabLayoutActivity activity;
  
  private NewsTabLayoutRunnable2(NewsTabLayoutActivity activity)
  {
    this.activity = activity;
  }
  
  public static rx.functions.Action0 create(NewsTabLayoutActivity activity)
  {
    return new NewsTabLayoutRunnable2(activity);
  }
  
  @Override
  public void call()
  {
    NewsTabLayoutActivity.access$10500(this.activity);
  }
}
