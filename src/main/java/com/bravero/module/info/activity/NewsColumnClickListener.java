/*
 * Holds one NewsColumnActivity, fixed at creation. Each click passes that activity and the clicked
 * view to the static NewsColumnActivity.access$7800.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class NewsColumnClickListener
  implements View.OnClickListener
{
  private final NewsColumnActivity activity;
  
  private NewsColumnClickListener(NewsColumnActivity activity)
  {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(NewsColumnActivity activity)
  {
    return new NewsColumnClickListener(activity);
  }
  
  @Override
  public void onClick(View view)
  {
    // A new listener comes from each create call; none is shared between activities.
    NewsColumnActivity.access$7800(this.activity, view);
  }
}
