package com.bravero.module.info.activity;

import android.view.View;

/**
 * This second listener on the same activity routes to access$8500, not to finish as the first
 * does, so the two are not interchangeable.
 */
final class NewsTabLayoutSecondClickListener
  implements View.OnClickListener
{
  private final NewsTabLayoutActivity activity;
  
  private NewsTabLayoutSecondClickListener(NewsTabLayoutActivity activity)
  {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(NewsTabLayoutActivity activity)
  {
    return new NewsTabLayoutSecondClickListener(activity);
  }
  
  @Override
  public void onClick(View view)
  {
    NewsTabLayoutActivity.access$8500(this.activity, view);
  }
}
