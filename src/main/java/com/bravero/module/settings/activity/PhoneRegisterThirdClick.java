/*
 * Click listener bound to one PhoneRegisterActivity; each click sends the activity and the clicked
 * view to PhoneRegisterActivity.access$9300.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class PhoneRegisterThirdClick implements View.OnClickListener {
   private final PhoneRegisterActivity activity;

   private PhoneRegisterThirdClick(PhoneRegisterActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * A new listener is returned on every call, with no caching.
    */
   public static View.OnClickListener create(PhoneRegisterActivity activity) {
      return new PhoneRegisterThirdClick(activity);
   }

   @Override
   public void onClick(View view) {
      PhoneRegisterActivity.access$9300(this.activity, view);
   }
}
