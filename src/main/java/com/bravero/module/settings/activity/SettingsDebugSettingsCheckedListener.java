/*
 * Checked-change listener bound to one SettingsActivity; each toggle passes the activity, the
 * button and its checked state to _lambda$initDebugSettings$21.
 */
package com.bravero.module.settings.activity;

import android.widget.CompoundButton;

final class SettingsDebugSettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
   private final SettingsActivity activity;

   private SettingsDebugSettingsCheckedListener(SettingsActivity activity) {
      super();
      this.activity = activity;
   }

   public static CompoundButton.OnCheckedChangeListener create(SettingsActivity activity) {
      return new SettingsDebugSettingsCheckedListener(activity);
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // isChecked is the state after the change, so turning the switch on passes true.
      SettingsActivity._lambda$initDebugSettings$21(this.activity, button, isChecked);
   }
}
