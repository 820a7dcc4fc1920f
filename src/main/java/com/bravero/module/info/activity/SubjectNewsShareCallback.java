/*
 * Holds one SubjectNewsListActivity, fixed at creation. Each emitted value is cast to ShareInfo
 * and passed with that activity to SubjectNewsListActivity.showShareWindow.
 */
package com.bravero.module.info.activity;

import com.bravero.account.user.ShareInfo;

final class SubjectNewsShareCallback
  implements rx.functions.Action1
{
  private final SubjectNewsListActivity activity;
  
  private SubjectNewsShareCallback(SubjectNewsListActivity activity)
  {
    this.activity = activity;
  }
  
  public static rx.functions.Action1 create(SubjectNewsListActivity activity)
  {
    return new SubjectNewsShareCallback(activity);
  }
  
  @Override
  public void call(Object value)
  {
    // A value that is not a ShareInfo throws ClassCastException before showShareWindow runs.
    SubjectNewsListActivity.showShareWindow(this.activity, (ShareInfo)value);
  }
}
