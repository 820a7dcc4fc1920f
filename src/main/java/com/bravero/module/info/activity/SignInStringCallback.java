/*
 * Holds one shared, stateless Action2. It casts its first argument to ModelBase and its second to
 * String, then passes both to SignInActivity.showErrorMessage.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class SignInStringCallback
  implements rx.functions.Action2
{
  private static final SignInStringCallback INSTANCE = new SignInStringCallback();
  
  private SignInStringCallback()
  {
  }
  
  public static rx.functions.Action2 instance()
  {
    return INSTANCE;
  }
  
  @Override
  public void call(Object model, Object text)
  {
    SignInActivity.showErrorMessage((ModelBase)model, (String)text);
  }
}
