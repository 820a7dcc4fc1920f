/*
 * Font-size listener bound to one SettingsActivity; each onFontSizeChanged call passes the
 * activity and the new int size to _lambda$showFontSettingDialog$22.
 */
package com.bravero.module.settings.activity;

import common.service_interface.IUserConfigService;

final class SettingsFontSizeCallback implements IUserConfigService.FontSizeListener {
   private final SettingsActivity activity;

   private SettingsFontSizeCallback(SettingsActivity activity) {
      super();
      this.activity = activity;
   }

   public static IUserConfigService.FontSizeListener create(SettingsActivity activity) {
      return new SettingsFontSizeCallback(activity);
   }

   @Override
   public void onFontSizeChanged(int fontSize) {
      // The size is passed on unchecked; no range is enforced here.
      SettingsActivity._lambda$showFontSettingDialog$22(this.activity, fontSize);
   }
}
