/*
 * Click listener bound to one SettingsActivity; each click passes the activity and the clicked
 * view to _lambda$configToolbar$0.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class SettingsToolbarClick implements View.OnClickListener {
   private final SettingsActivity activity;

   private SettingsToolbarClick(SettingsActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * A new listener is returned on each call.
    */
   public static View.OnClickListener create(SettingsActivity activity) {
      return new SettingsToolbarClick(activity);
   }

   @Override
   public void onClick(View view) {
      SettingsActivity._lambda$configToolbar$0(this.activity, view);
   }
}
