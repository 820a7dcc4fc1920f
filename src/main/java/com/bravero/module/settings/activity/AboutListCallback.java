/*
 * Stateless RxJava callback that casts each emitted value to List and hands it to
 * AboutActivity.onDebugModeEnabled; every getInstance call returns the same shared object.
 */
package com.bravero.module.settings.activity;

import java.util.List;

final class AboutListCallback implements rx.functions.Action1 {
   private static final AboutListCallback instance = new AboutListCallback();

   private AboutListCallback() {
      super();
   }

   public static rx.functions.Action1 getInstance() {
      return instance;
   }

   @Override
   public void call(Object list) {
      // A value that is not a List fails this cast with ClassCastException before the activity
      // method runs, while null passes through.
      AboutActivity.onDebugModeEnabled((List)list);
   }
}
