/*
 * Checked-change listener bound to one SettingsActivity; each toggle passes the activity, the
 * button and its checked state to _lambda$initView$15.
 */
package com.bravero.module.settings.activity;

import android.widget.CompoundButton;

final class SettingsCheckedChangeThirdListener implements CompoundButton.OnCheckedChangeListener {
   private final SettingsActivity activity;

   private SettingsCheckedChangeThirdListener(SettingsActivity activity) {
      super();
      this.activity = activity;
   }

   public static CompoundButton.OnCheckedChangeListener create(SettingsActivity activity) {
      return new SettingsCheckedChangeThirdListener(activity);
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // isChecked holds the new state after the toggle, not the state before it.
      SettingsActivity._lambda$initView$15(this.activity, button, isChecked);
   }
}
