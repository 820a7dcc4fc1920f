package com.bravero.module.info.activity;

import android.view.View;

/**
 * Holds the activity and calls its onBackPressed on each click; the clicked view is not used.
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
    this.activity.onBackPressed();
  }
}
