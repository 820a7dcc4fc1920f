/*
 * Click listener bound to one SettingsActivity; each click passes the activity and the clicked
 * view to _lambda$initView$1.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class SettingsInitViewFirstClick implements View.OnClickListener {
   private final SettingsActivity activity;

   private SettingsInitViewFirstClick(SettingsActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * A new listener is returned on each call, with no caching.
    */
   public static View.OnClickListener create(SettingsActivity activity) {
      return new SettingsInitViewFirstClick(activity);
   }

   @Override
   public void onClick(View view) {
      SettingsActivity._lambda$initView$1(this.activity, view);
   }
}
