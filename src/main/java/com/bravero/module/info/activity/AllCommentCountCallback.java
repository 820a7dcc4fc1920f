/*
 * Holds one AllCommentActivity, fixed at creation. Each emitted value is cast to Integer and
 * passed with that activity to access$11700.
 */
package com.bravero.module.info.activity;

final class AllCommentCountCallback
  implements rx.functions.Action1
{
  private final AllCommentActivity activity;
  
  private AllCommentCountCallback(AllCommentActivity activity)
  {
    this.activity = activity;
  }
  
  public static rx.functions.Action1 create(AllCommentActivity activity)
  {
    return new AllCommentCountCallback(activity);
  }
  
  @Override
  public void call(Object value)
  {
    // A value that is not an Integer throws ClassCastException here.
    AllCommentActivity.access$11700(this.activity, (Integer)value);
  }
}
