/*
 * Click listener bound to one SettingsActivity; each click passes the activity and the clicked
 * view to _lambda$initView$6.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class SettingsQuinaryClick implements View.OnClickListener {
   private final SettingsActivity activity;

   private SettingsQuinaryClick(SettingsActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * A new listener is returned on each call.
    */
   public static View.OnClickListener create(SettingsActivity activity) {
      return new SettingsQuinaryClick(activity);
   }

   @Override
   public void onClick(View view) {
      SettingsActivity._lambda$initView$6(this.activity, view);
   }
}
