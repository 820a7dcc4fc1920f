/*
 * Holds one shared, stateless Action2. It casts its first argument to ModelBase and its second to
 * String, then passes both to the static access$11200.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class AllCommentStringCallback
  implements rx.functions.Action2
{
  private static final AllCommentStringCallback INSTANCE = new AllCommentStringCallback();
  
  private AllCommentStringCallback()
  {
  }
  
  public static rx.functions.Action2 instance()
  {
    return INSTANCE;
  }
  
  @Override
  public void call(Object model, Object text)
  {
    AllCommentActivity.access$11200((ModelBase)model, (String)text);
  }
}
