/*
 * Holds one shared, stateless Func1. It casts each value to ShareInfo and returns what the static
 * access$12400 returns as the mapped value.
 */
package com.bravero.module.info.activity;

import com.bravero.account.user.ShareInfo;

final class AllCommentShareMapFunction
  implements rx.functions.Func1
{
  private static final AllCommentShareMapFunction INSTANCE = new AllCommentShareMapFunction();
  
  private AllCommentShareMapFunction()
  {
  }
  
  public static rx.functions.Func1 instance()
  {
    return INSTANCE;
  }
  
  @Override
  public Object call(Object value)
  {
    // There is no activity here, so access$12400 works only on the ShareInfo.
    return AllCommentActivity.access$12400((ShareInfo)value);
  }
}
