/*
 * Holds one AllCommentActivity, fixed at creation. Each click passes that activity and the clicked
 * view to AllCommentActivity.access$11300. The sibling listeners differ only in which access
 * method they call.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class AllCommentClickListener4
  implements View.OnClickListener
{
  private final AllCommentActivity activity;
  
  private AllCommentClickListener4(AllCommentActivity activity)
  {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(AllCommentActivity activity)
  {
    return new AllCommentClickListener4(activity);
  }
  
  @Override
  public void onClick(View view)
  {
    AllCommentActivity.access$11300(this.activity, view);
  }
}
