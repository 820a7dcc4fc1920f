/*
 * RxJava Action0 bound to one SettingsActivity; it takes no value, and each call passes only the
 * activity to _lambda$null$7.
 */
package com.bravero.module.settings.activity;

final class SettingsNullRunnable implements rx.functions.Action0 {
   private final SettingsActivity activity;

   private SettingsNullRunnable(SettingsActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * A new action is returned on every call.
    */
   public static rx.functions.Action0 create(SettingsActivity activity) {
      return new SettingsNullRunnable(activity);
   }

   @Override
   public void call() {
      SettingsActivity._lambda$null$7(this.activity);
   }
}
