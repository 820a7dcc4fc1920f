/*
 * Holds one shared, stateless Action1. It casts each emitted value to ModelBase and passes it to
 * the static AllCommentActivity.access$11400 without any activity instance.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class AllCommentCallback
  implements rx.functions.Action1
{
  private static final AllCommentCallback INSTANCE = new AllCommentCallback();
  
  private AllCommentCallback()
  {
  }
  
  public static rx.functions.Action1 instance()
  {
    return INSTANCE;
  }
  
  @Override
  public void call(Object value)
  {
    AllCommentActivity.access$11400((ModelBase)value);
  }
}
