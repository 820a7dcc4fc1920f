/*
 * RxJava callback bound to one SettingsActivity; each emitted value is cast to Result and passed
 * with the activity to _lambda$null$17.
 */
package com.bravero.module.settings.activity;

import com.bravero.account.user.Result;

final class SettingsNullResultSecondCallback implements rx.functions.Action1 {
   private final SettingsActivity activity;

   private SettingsNullResultSecondCallback(SettingsActivity activity) {
      super();
      this.activity = activity;
   }

   public static rx.functions.Action1 create(SettingsActivity activity) {
      return new SettingsNullResultSecondCallback(activity);
   }

   @Override
   public void call(Object result) {
      // A non-Result value fails this cast with ClassCastException, while null passes through.
      SettingsActivity._lambda$null$17(this.activity, (Result)result);
   }
}
