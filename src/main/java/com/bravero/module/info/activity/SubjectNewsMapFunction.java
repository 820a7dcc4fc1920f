/*
 * Holds one SubjectNewsListActivity, fixed at creation. Each value is cast to String and returned
 * as the mapped result of SubjectNewsListActivity.createShareInfo for that activity.
 */
package com.bravero.module.info.activity;

final class SubjectNewsMapFunction
  implements rx.functions.Func1
{
  private final SubjectNewsListActivity activity;
  
  private SubjectNewsMapFunction(SubjectNewsListActivity activity)
  {
    this.activity = activity;
  }
  
  public static rx.functions.Func1 create(SubjectNewsListActivity activity)
  {
    return new SubjectNewsMapFunction(activity);
  }
  
  @Override
  public Object call(Object value)
  {
    // A value that is not a String throws ClassCastException here.
    return SubjectNewsListActivity.createShareInfo(this.activity, (String)value);
  }
}
