/*
 * Click listener bound to one SettingsActivity; each click passes the activity and the clicked
 * view to _lambda$initView$8.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class SettingsSenaryClick implements View.OnClickListener {
   private final SettingsActivity activity;

   private SettingsSenaryClick(SettingsActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * A new listener is returned on each call.
    */
   public static View.OnClickListener create(SettingsActivity activity) {
      return new SettingsSenaryClick(activity);
   }

   @Override
   public void onClick(View view) {
      SettingsActivity._lambda$initView$8(this.activity, view);
   }
}
