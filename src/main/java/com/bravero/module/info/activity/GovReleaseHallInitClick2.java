/*
 * Holds one GovReleaseHallActivity, fixed at creation. Each click passes that activity and the
 * clicked view to GovReleaseHallActivity.onLogoClick.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class GovReleaseHallInitClick2
  implements View.OnClickListener
{
  private final GovReleaseHallActivity activity;
  
  private GovReleaseHallInitClick2(GovReleaseHallActivity activity)
  {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(GovReleaseHallActivity activity)
  {
    return new GovReleaseHallInitClick2(activity);
  }
  
  @Override
  public void onClick(View view)
  {
    // GovReleaseHallInitClick1 is built the same way but calls onNavigationClick instead.
    GovReleaseHallActivity.onLogoClick(this.activity, view);
  }
}
