/*
 * RxJava Action1 bound to one PhoneLoginPasswordActivity; each emitted value is passed, with the
 * activity, to _lambda$onPostInflation$3.
 */
package com.bravero.module.settings.activity;

final class PhonePasswordPostInflationCallback implements rx.functions.Action1 {
   private final PhoneLoginPasswordActivity activity;

   private PhonePasswordPostInflationCallback(PhoneLoginPasswordActivity activity) {
      super();
      this.activity = activity;
   }

   public static rx.functions.Action1 create(PhoneLoginPasswordActivity activity) {
      return new PhonePasswordPostInflationCallback(activity);
   }

   @Override
   public void call(Object value) {
      // No cast is done here, so any value type, null included, reaches the activity method
      // unchanged as a plain Object.
      PhoneLoginPasswordActivity._lambda$onPostInflation$3(this.activity, value);
   }
}
