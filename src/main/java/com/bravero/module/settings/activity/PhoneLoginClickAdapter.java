/*
 * Click listener bound to one PhoneLoginActivity$1 object; each click passes that object and the
 * clicked view to the static PhoneLoginActivity$1.access$7800.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class PhoneLoginClickAdapter implements View.OnClickListener {
   private final PhoneLoginActivity$1 activity;

   private PhoneLoginClickAdapter(PhoneLoginActivity$1 activity) {
      super();
      this.activity = activity;
   }

   /**
    * The constructor is private, so this factory is the only way to build one, and it returns a
    * new listener per call.
    */
   public static View.OnClickListener create(PhoneLoginActivity$1 activity) {
      return new PhoneLoginClickAdapter(activity);
   }

   @Override
   public void onClick(View view) {
      PhoneLoginActivity$1.access$7800(this.activity, view);
   }
}
