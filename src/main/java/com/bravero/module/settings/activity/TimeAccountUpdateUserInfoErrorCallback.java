/*
 * RxJava error callback for a user-info update that captures a TimeAccountInfoActivity and a
 * ProgressDialog when created, then casts each error to Throwable and passes all three to
 * _lambda$updateUserInfo$8.
 */
package com.bravero.module.settings.activity;

import android.app.ProgressDialog;

final class TimeAccountUpdateUserInfoErrorCallback implements rx.functions.Action1 {
   private final TimeAccountInfoActivity activity;
   /**
    * TimeAccountUpdateUserInfoCallback takes the same pair on the success path.
    */
   private final ProgressDialog dialog;

   private TimeAccountUpdateUserInfoErrorCallback(TimeAccountInfoActivity activity, ProgressDialog dialog) {
      super();
      this.activity = activity;
      this.dialog = dialog;
   }

   public static rx.functions.Action1 create(TimeAccountInfoActivity activity, ProgressDialog dialog) {
      return new TimeAccountUpdateUserInfoErrorCallback(activity, dialog);
   }

   @Override
   public void call(Object error) {
      // A value that is not a Throwable fails this cast with ClassCastException.
      TimeAccountInfoActivity._lambda$updateUserInfo$8(this.activity, this.dialog, (Throwable)error);
   }
}
