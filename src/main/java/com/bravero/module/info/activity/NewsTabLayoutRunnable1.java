package com.bravero.module.info.activity;

/**
 * Holds the activity; call() takes no input and only calls NewsTabLayoutActivity.access$9300.
 */
final class NewsTabLayoutRunnable1
  implements rx.functions.Action0
{
  private final NewsTabLayoutActivity activity;
  
  private NewsTabLayoutRunnable1(NewsTabLayoutActivity activity)
  {
    this.activity = activity;
  }
  
  public static rx.functions.Action0 create(NewsTabLayoutActivity activity)
  {
    return new NewsTabLayoutRunnable1(activity);
  }
  
  @Override
  public void call()
  {
    NewsTabLayoutActivity.access$9300(this.activity);
  }
}
