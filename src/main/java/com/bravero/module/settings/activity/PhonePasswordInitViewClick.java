/*
 * Click listener bound to one PhoneLoginPasswordActivity; each click passes the activity and the
 * clicked view to _lambda$initView$0.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class PhonePasswordInitViewClick implements View.OnClickListener {
   private final PhoneLoginPasswordActivity activity;

   private PhonePasswordInitViewClick(PhoneLoginPasswordActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * Returns a new listener on each call, so two calls for the same activity give two distinct
    * objects.
    */
   public static View.OnClickListener create(PhoneLoginPasswordActivity activity) {
      return new PhonePasswordInitViewClick(activity);
   }

   @Override
   public void onClick(View view) {
      PhoneLoginPasswordActivity._lambda$initView$0(this.activity, view);
   }
}
