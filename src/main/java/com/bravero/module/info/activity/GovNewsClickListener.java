/*
 * Holds one GovNewsActivity, fixed at creation. Each click passes that activity and the clicked
 * view to the static GovNewsActivity.onBackClick.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class GovNewsClickListener
  implements View.OnClickListener
{
  private final GovNewsActivity activity;
  
  private GovNewsClickListener(GovNewsActivity activity)
  {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(GovNewsActivity activity)
  {
    return new GovNewsClickListener(activity);
  }
  
  @Override
  public void onClick(View view)
  {
    // onBackClick is static, so the stored activity is passed as an argument.
    GovNewsActivity.onBackClick(this.activity, view);
  }
}
