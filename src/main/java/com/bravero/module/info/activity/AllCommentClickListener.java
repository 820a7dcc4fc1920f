/*
 * Holds one AllCommentActivity, fixed when create makes a new listener. Each click passes that
 * activity and the clicked view to AllCommentActivity.access$10800.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class AllCommentClickListener
  implements View.OnClickListener
{
  private final AllCommentActivity activity;
  
  private AllCommentClickListener(AllCommentActivity activity)
  {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(AllCommentActivity activity)
  {
    return new AllCommentClickListener(activity);
  }
  
  @Override
  public void onClick(View view)
  {
    // The listener holds nothing else, so the view argument is the only per-click input.
    AllCommentActivity.access$10800(this.activity, view);
  }
}
