/*
 * Click listener bound to one SettingsActivity; each click passes the activity and the clicked
 * view to _lambda$initView$16.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class SettingsInitViewThirdClick implements View.OnClickListener {
   private final SettingsActivity activity;

   private SettingsInitViewThirdClick(SettingsActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * A new listener is returned on each call, with no caching.
    */
   public static View.OnClickListener create(SettingsActivity activity) {
      return new SettingsInitViewThirdClick(activity);
   }

   @Override
   public void onClick(View view) {
      SettingsActivity._lambda$initView$16(this.activity, view);
   }
}
