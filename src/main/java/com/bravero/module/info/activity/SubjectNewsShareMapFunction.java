/*
 * Holds one shared, stateless Func1. It casts each value to ShareInfo and returns what
 * SubjectNewsListActivity.isShareInfoPresent returns as the mapped value.
 */
package com.bravero.module.info.activity;

import com.bravero.account.user.ShareInfo;

final class SubjectNewsShareMapFunction
  implements rx.functions.Func1
{
  private static final SubjectNewsShareMapFunction INSTANCE = new SubjectNewsShareMapFunction();
  
  private SubjectNewsShareMapFunction()
  {
  }
  
  public static rx.functions.Func1 instance()
  {
    return INSTANCE;
  }
  
  @Override
  public Object call(Object value)
  {
    // The result is returned unchanged, so its type is set by isShareInfoPresent.
    return SubjectNewsListActivity.isShareInfoPresent((ShareInfo)value);
  }
}
