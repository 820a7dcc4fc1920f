/*
 * Holds one SignInActivity, fixed at creation. Each click passes that activity and the clicked
 * view to the static SignInActivity.onBackClick.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class SignInClickListener
  implements View.OnClickListener
{
  private final SignInActivity activity;
  
  private SignInClickListener(SignInActivity activity)
  {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(SignInActivity activity)
  {
    return new SignInClickListener(activity);
  }
  
  @Override
  public void onClick(View view)
  {
    // The stored activity is passed explicitly because onBackClick is static.
    SignInActivity.onBackClick(this.activity, view);
  }
}
