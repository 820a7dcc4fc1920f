/*
 * Holds one SubjectNewsListActivity, fixed at creation. Each emitted value is passed uncast, with
 * that activity, to SubjectNewsListActivity.onMoreClick.
 */
package com.bravero.module.info.activity;

final class SubjectNewsRefreshCallback
  implements rx.functions.Action1
{
  private final SubjectNewsListActivity activity;
  
  private SubjectNewsRefreshCallback(SubjectNewsListActivity activity)
  {
    this.activity = activity;
  }
  
  public static rx.functions.Action1 create(SubjectNewsListActivity activity)
  {
    return new SubjectNewsRefreshCallback(activity);
  }
  
  @Override
  public void call(Object value)
  {
    // No cast is made here, so a value of any type reaches onMoreClick.
    SubjectNewsListActivity.onMoreClick(this.activity, value);
  }
}
