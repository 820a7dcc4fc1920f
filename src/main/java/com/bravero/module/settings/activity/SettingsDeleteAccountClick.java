/*
 * Click listener bound to one SettingsActivity; each click passes the activity and the clicked
 * view to _lambda$showDeleteAccountDialog$18.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class SettingsDeleteAccountClick implements View.OnClickListener {
   private final SettingsActivity activity;

   private SettingsDeleteAccountClick(SettingsActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * Returns a new listener per call; the constructor is private.
    */
   public static View.OnClickListener create(SettingsActivity activity) {
      return new SettingsDeleteAccountClick(activity);
   }

   @Override
   public void onClick(View view) {
      SettingsActivity._lambda$showDeleteAccountDialog$18(this.activity, view);
   }
}
