/*
 * RxJava callback bound to one SettingsActivity; each emitted value is cast to Boolean and passed
 * with the activity to _lambda$null$10.
 */
package com.bravero.module.settings.activity;

final class SettingsNullBooleanCallback implements rx.functions.Action1 {
   private final SettingsActivity activity;

   private SettingsNullBooleanCallback(SettingsActivity activity) {
      super();
      this.activity = activity;
   }

   public static rx.functions.Action1 create(SettingsActivity activity) {
      return new SettingsNullBooleanCallback(activity);
   }

   @Override
   public void call(Object flag) {
      // The cast to Boolean lets null through; a non-Boolean value throws ClassCastException.
      SettingsActivity._lambda$null$10(this.activity, (Boolean)flag);
   }
}
