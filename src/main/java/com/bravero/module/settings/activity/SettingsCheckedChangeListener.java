/*
 * Checked-change listener bound to one SettingsActivity; each toggle passes the activity, the
 * button and its checked state to _lambda$initView$13.
 */
package com.bravero.module.settings.activity;

import android.widget.CompoundButton;

final class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   private final SettingsActivity activity;

   private SettingsCheckedChangeListener(SettingsActivity activity) {
      super();
      this.activity = activity;
   }

   public static CompoundButton.OnCheckedChangeListener create(SettingsActivity activity) {
      return new SettingsCheckedChangeListener(activity);
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // isChecked is the button's state after the change, so a switch turned on arrives here as
      // true.
      SettingsActivity._lambda$initView$13(this.activity, button, isChecked);
   }
}
