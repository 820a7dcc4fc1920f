package com.bravero.module.info.activity;

import android.view.View;

/**
 * Holds the activity and passes each clicked view to NewsTabLayoutActivity.access$7800 on every
 * click.
 */
final class NewsTabLayoutClickListener
  implements View.OnClickListener
{
  private final NewsTabLayoutActivity activity;
  
  private NewsTabLayoutClickListener(NewsTabLayoutActivity activity)
  {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(NewsTabLayoutActivity activity)
  {
    return new NewsTabLayoutClickListener(activity);
  }
  
  @Override
  public void onClick(View view)
  {
    NewsTabLayoutActivity.access$7800(this.activity, view);
  }
}
