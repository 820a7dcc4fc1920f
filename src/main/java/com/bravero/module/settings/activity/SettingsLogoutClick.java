/*
 * Click listener bound to one SettingsActivity; each click passes the activity and the clicked
 * view to _lambda$showLogoutDialog$26.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class SettingsLogoutClick implements View.OnClickListener {
   private final SettingsActivity activity;

   private SettingsLogoutClick(SettingsActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * A new listener is returned on each call.
    */
   public static View.OnClickListener create(SettingsActivity activity) {
      return new SettingsLogoutClick(activity);
   }

   @Override
   public void onClick(View view) {
      SettingsActivity._lambda$showLogoutDialog$26(this.activity, view);
   }
}
