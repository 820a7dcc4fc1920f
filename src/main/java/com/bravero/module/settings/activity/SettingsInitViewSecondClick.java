/*
 * Click listener bound to one SettingsActivity; each click passes the activity and the clicked
 * view to _lambda$initView$12.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class SettingsInitViewSecondClick implements View.OnClickListener {
   private final SettingsActivity activity;

   private SettingsInitViewSecondClick(SettingsActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * A new listener is returned on each call, with no caching.
    */
   public static View.OnClickListener create(SettingsActivity activity) {
      return new SettingsInitViewSecondClick(activity);
   }

   @Override
   public void onClick(View view) {
      SettingsActivity._lambda$initView$12(this.activity, view);
   }
}
