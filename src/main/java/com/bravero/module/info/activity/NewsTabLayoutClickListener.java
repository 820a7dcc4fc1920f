package com.bravero.module.info.activity;

import android.view.View;

/**
 * Holds the activity and finishes it on every click; the clicked view is not used.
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
    this.activity.finish();
  }
}
