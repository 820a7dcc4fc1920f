package com.bravero.module.info.activity;

import android.view.View;

/**
 * Holds the activity and passes each clicked view to HotTopicActivity.access$7800.
 */
final class HotTopicClickListener
  implements View.OnClickListener
{
  private final HotTopicActivity activity;
  
  private HotTopicClickListener(HotTopicActivity activity)
  {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(HotTopicActivity activity)
  {
    return new HotTopicClickListener(activity);
  }
  
  @Override
  public void onClick(View view)
  {
    HotTopicActivity.access$7800(this.activity, view);
  }
}
