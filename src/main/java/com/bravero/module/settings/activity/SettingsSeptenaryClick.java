/*
 * Click listener bound to one SettingsActivity; each click passes the activity and the clicked
 * view to _lambda$initView$9.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class SettingsSeptenaryClick implements View.OnClickListener {
   private final SettingsActivity activity;

   private SettingsSeptenaryClick(SettingsActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * A new listener is returned on each call.
    */
   public static View.OnClickListener create(SettingsActivity activity) {
      return new SettingsSeptenaryClick(activity);
   }

   @Override
   public void onClick(View view) {
      SettingsActivity._lambda$initView$9(this.activity, view);
   }
}
