/*
 * RxJava success callback for a user-info update that captures a TimeAccountInfoActivity and a
 * ProgressDialog when created, then passes both with each emitted value to
 * _lambda$updateUserInfo$7.
 */
package com.bravero.module.settings.activity;

import android.app.ProgressDialog;

final class TimeAccountUpdateUserInfoCallback implements rx.functions.Action1 {
   private final TimeAccountInfoActivity activity;
   /**
    * TimeAccountUpdateUserInfoErrorCallback takes the same pair, so the same dialog reaches the
    * activity on either path.
    */
   private final ProgressDialog dialog;

   private TimeAccountUpdateUserInfoCallback(TimeAccountInfoActivity activity, ProgressDialog dialog) {
      super();
      this.activity = activity;
      this.dialog = dialog;
   }

   public static rx.functions.Action1 create(TimeAccountInfoActivity activity, ProgressDialog dialog) {
      return new TimeAccountUpdateUserInfoCallback(activity, dialog);
   }

   @Override
   public void call(Object result) {
      // The result is passed uncast as a plain Object, so any type, null included, gets through.
      TimeAccountInfoActivity._lambda$updateUserInfo$7(this.activity, this.dialog, result);
   }
}
