/*
 * Click listener bound to one PhoneLoginPasswordActivity; each click passes the activity and
 * clicked view to _lambda$initView$1, a different method from the one PhonePasswordInitViewClick
 * calls.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class PhonePasswordInitViewSecondClick implements View.OnClickListener {
   private final PhoneLoginPasswordActivity activity;

   private PhonePasswordInitViewSecondClick(PhoneLoginPasswordActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * A new listener is built on every call; nothing is cached.
    */
   public static View.OnClickListener create(PhoneLoginPasswordActivity activity) {
      return new PhonePasswordInitViewSecondClick(activity);
   }

   @Override
   public void onClick(View view) {
      PhoneLoginPasswordActivity._lambda$initView$1(this.activity, view);
   }
}
