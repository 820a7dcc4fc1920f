package com.bravero.module.info.activity;

import com.bravero.module.info.model.SignDateModel;

/**
 * Captures the activity and the SignDateModel at creation; call() later passes both to
 * _lambda$null$6.
 */
final class SignInRunnable
  implements rx.functions.Action0
{
  private final SignInActivity activity;
  private final SignDateModel model;
  
  private SignInRunnable(SignInActivity activity, SignDateModel model)
  {
    this.activity = activity;
    this.model = model;
  }
  
  public static rx.functions.Action0 create(SignInActivity activity, SignDateModel model)
  {
    return new SignInRunnable(activity, model);
  }
  
  @Override
  public void call()
  {
    SignInActivity.showInvite(this.activity, this.model);
  }
}
