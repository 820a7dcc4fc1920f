/*
 * Stateless click listener whose getInstance returns one shared object; each click passes only the
 * view to the static _lambda$showClearCacheDialog$24.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class SettingsClearCacheClick implements View.OnClickListener {
   /**
    * No activity is captured, so one object can serve every caller.
    */
   private static final SettingsClearCacheClick instance = new SettingsClearCacheClick();

   private SettingsClearCacheClick() {
      super();
   }

   public static View.OnClickListener getInstance() {
      return instance;
   }

   @Override
   public void onClick(View view) {
      SettingsActivity._lambda$showClearCacheDialog$24(view);
   }
}
