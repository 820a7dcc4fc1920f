/*
 * Holds one shared, stateless Func1. It casts each value to ModelBase and returns whatever the
 * static access$12100 returns as the mapped value.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class AllCommentMapFunction
  implements rx.functions.Func1
{
  private static final AllCommentMapFunction INSTANCE = new AllCommentMapFunction();
  
  private AllCommentMapFunction()
  {
  }
  
  public static rx.functions.Func1 instance()
  {
    return INSTANCE;
  }
  
  @Override
  public Object call(Object value)
  {
    // Because the result is returned untouched, its type is set by access$12100.
    return AllCommentActivity.access$12100((ModelBase)value);
  }
}
