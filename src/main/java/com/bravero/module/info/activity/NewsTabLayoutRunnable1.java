package com.bravero.module.info.activity;

/**
 * Holds the activity; a() takes no input and only calls NewsTabLayoutActivity.access$9300.
 */
final class NewsTabLayoutRunnable1
  implements d.c.b_2
{
  private final NewsTabLayoutActivity activity;
  
  private NewsTabLayoutRunnable1(NewsTabLayoutActivity activity)
  {
    this.activity = activity;
  }
  
  public static d.c.b_2 create(NewsTabLayoutActivity activity)
  {
    return new NewsTabLayoutRunnable1(activity);
  }
  
  @Override
  public void a()
  {
    NewsTabLayoutActivity.access$9300(this.activity);
  }
}
