/*
 * Holds one GovernmentLookMoreActivity, fixed when create makes a new listener. Each click passes
 * that activity and the clicked view to the static GovernmentLookMoreActivity.onBackClick.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class GovernmentLookMoreClickListener
  implements View.OnClickListener
{
  private final GovernmentLookMoreActivity activity;
  
  private GovernmentLookMoreClickListener(GovernmentLookMoreActivity activity)
  {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(GovernmentLookMoreActivity activity)
  {
    return new GovernmentLookMoreClickListener(activity);
  }
  
  @Override
  public void onClick(View view)
  {
    // onBackClick is static, so the stored activity is what ties the click to the right screen.
    GovernmentLookMoreActivity.onBackClick(this.activity, view);
  }
}
