/*
 * Holds one GovernmentServiceActivity, fixed when create makes a new listener. Each click passes
 * that activity and the clicked view to the static GovernmentServiceActivity.onBackClick.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class GovernmentServiceToolbarClickListener
  implements View.OnClickListener
{
  private final GovernmentServiceActivity activity;
  
  private GovernmentServiceToolbarClickListener(GovernmentServiceActivity activity)
  {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(GovernmentServiceActivity activity)
  {
    return new GovernmentServiceToolbarClickListener(activity);
  }
  
  @Override
  public void onClick(View view)
  {
    // onBackClick is static, so the stored activity is what ties the click to the right screen.
    GovernmentServiceActivity.onBackClick(this.activity, view);
  }
}
