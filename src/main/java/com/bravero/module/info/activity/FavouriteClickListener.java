/*
 * Holds one FavouriteActivity, fixed at creation. Each click passes that activity and the clicked
 * view to the static FavouriteActivity.onBackClick.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class FavouriteClickListener
  implements View.OnClickListener
{
  private final FavouriteActivity activity;
  
  private FavouriteClickListener(FavouriteActivity activity)
  {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(FavouriteActivity activity)
  {
    return new FavouriteClickListener(activity);
  }
  
  @Override
  public void onClick(View view)
  {
    // The activity is passed explicitly because onBackClick is static.
    FavouriteActivity.onBackClick(this.activity, view);
  }
}
