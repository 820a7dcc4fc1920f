/*
 * Click listener that captures a PhoneRegisterActivity, four strings and a User when created, and
 * on each click passes all of them plus the clicked view to PhoneRegisterActivity.access$10700.
 */
package com.bravero.module.settings.activity;

import android.view.View;

import com.bravero.account.user.User;

final class PhoneRegisterSubmitClick implements View.OnClickListener {
   private final PhoneRegisterActivity activity;
   private final String value1;
   private final String value2;
   private final String value3;
   private final String value4;
   /**
    * Only the reference is kept, so if this User object is changed after creation, the changed
    * state is what the click passes on.
    */
   private final User user;

   private PhoneRegisterSubmitClick(PhoneRegisterActivity activity, String value1, String value2, String value3, String value4, User user) {
      super();
      this.activity = activity;
      this.value1 = value1;
      this.value2 = value2;
      this.value3 = value3;
      this.value4 = value4;
      this.user = user;
   }

   public static View.OnClickListener create(PhoneRegisterActivity activity, String value1, String value2, String value3, String value4, User user) {
      return new PhoneRegisterSubmitClick(activity, value1, value2, value3, value4, user);
   }

   @Override
   public void onClick(View view) {
      // The argument order matches the create call, so the strings must be given to create in the
      // slots access$10700 expects.
      PhoneRegisterActivity.access$10700(this.activity, this.value1, this.value2, this.value3, this.value4, this.user, view);
   }
}
