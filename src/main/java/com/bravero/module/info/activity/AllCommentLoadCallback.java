/*
 * Holds one AllCommentActivity, fixed when create makes a new callback. Each emitted value is cast
 * to ModelBase and passed with that activity to access$12200.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class AllCommentLoadCallback
  implements rx.functions.Action1
{
  private final AllCommentActivity activity;
  
  private AllCommentLoadCallback(AllCommentActivity activity)
  {
    this.activity = activity;
  }
  
  public static rx.functions.Action1 create(AllCommentActivity activity)
  {
    return new AllCommentLoadCallback(activity);
  }
  
  @Override
  public void call(Object value)
  {
    // A value that is not a ModelBase throws ClassCastException here.
    AllCommentActivity.access$12200(this.activity, (ModelBase)value);
  }
}
