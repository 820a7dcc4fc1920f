/*
 * Click listener bound to one TimeAccountInfoActivity; each click passes the activity and the
 * clicked view to the static _lambda$initToolbar$0.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class TimeAccountToolbarClick implements View.OnClickListener {
   private final TimeAccountInfoActivity activity;

   private TimeAccountToolbarClick(TimeAccountInfoActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * A new listener is returned on each call; the constructor is private.
    */
   public static View.OnClickListener create(TimeAccountInfoActivity activity) {
      return new TimeAccountToolbarClick(activity);
   }

   @Override
   public void onClick(View view) {
      TimeAccountInfoActivity._lambda$initToolbar$0(this.activity, view);
   }
}
