/*
 * Holds one AllCommentActivity, fixed at creation. Each click passes that activity and the clicked
 * view to access$10900. The sibling listeners differ only in which access method they call.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class AllCommentClickListener2
  implements View.OnClickListener
{
  private final AllCommentActivity activity;
  
  private AllCommentClickListener2(AllCommentActivity activity)
  {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(AllCommentActivity activity)
  {
    return new AllCommentClickListener2(activity);
  }
  
  @Override
  public void onClick(View view)
  {
    // Swapping this class for another AllCommentClickListener changes which handler runs.
    AllCommentActivity.access$10900(this.activity, view);
  }
}
