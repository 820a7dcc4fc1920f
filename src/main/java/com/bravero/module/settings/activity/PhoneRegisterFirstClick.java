/*
 * Click listener bound to one PhoneRegisterActivity; each click sends the activity and the clicked
 * view to PhoneRegisterActivity.access$7800.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class PhoneRegisterFirstClick implements View.OnClickListener {
   private final PhoneRegisterActivity activity;

   private PhoneRegisterFirstClick(PhoneRegisterActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * Builds a new listener on each call; the constructor is private, so this is the only entry
    * point.
    */
   public static View.OnClickListener create(PhoneRegisterActivity activity) {
      return new PhoneRegisterFirstClick(activity);
   }

   @Override
   public void onClick(View view) {
      PhoneRegisterActivity.access$7800(this.activity, view);
   }
}
