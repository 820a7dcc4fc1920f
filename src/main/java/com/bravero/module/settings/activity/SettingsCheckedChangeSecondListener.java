/*
 * Checked-change listener bound to one SettingsActivity; each toggle passes the activity, the
 * button and its checked state to _lambda$initView$14.
 */
package com.bravero.module.settings.activity;

import android.widget.CompoundButton;

final class SettingsCheckedChangeSecondListener implements CompoundButton.OnCheckedChangeListener {
   private final SettingsActivity activity;

   private SettingsCheckedChangeSecondListener(SettingsActivity activity) {
      super();
      this.activity = activity;
   }

   public static CompoundButton.OnCheckedChangeListener create(SettingsActivity activity) {
      return new SettingsCheckedChangeSecondListener(activity);
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // isChecked holds the new state after the toggle, not the state before it.
      SettingsActivity._lambda$initView$14(this.activity, button, isChecked);
   }
}
