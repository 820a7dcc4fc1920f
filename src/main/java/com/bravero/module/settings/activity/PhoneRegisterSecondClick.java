/*
 * Click listener bound to one PhoneRegisterActivity; each click sends the activity and the clicked
 * view to PhoneRegisterActivity.access$8500.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class PhoneRegisterSecondClick implements View.OnClickListener {
   private final PhoneRegisterActivity activity;

   private PhoneRegisterSecondClick(PhoneRegisterActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * A new listener is returned on each call; nothing is shared between them.
    */
   public static View.OnClickListener create(PhoneRegisterActivity activity) {
      return new PhoneRegisterSecondClick(activity);
   }

   @Override
   public void onClick(View view) {
      PhoneRegisterActivity.access$8500(this.activity, view);
   }
}
