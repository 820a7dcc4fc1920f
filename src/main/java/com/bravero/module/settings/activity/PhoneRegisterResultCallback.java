/*
 * RxJava result callback that captures a PhoneRegisterActivity and four strings when created,
 * then, for each emitted Result, passes all five along with that Result to
 * PhoneRegisterActivity.access$10600.
 */
package com.bravero.module.settings.activity;

import com.bravero.account.user.Result;

final class PhoneRegisterResultCallback implements rx.functions.Action1 {
   private final PhoneRegisterActivity activity;
   /**
    * The four string references are fixed at creation, so reassigning the caller's variables
    * afterwards has no effect on what is passed.
    */
   private final String value1;
   private final String value2;
   private final String value3;
   private final String value4;

   private PhoneRegisterResultCallback(PhoneRegisterActivity activity, String value1, String value2, String value3, String value4) {
      super();
      this.activity = activity;
      this.value1 = value1;
      this.value2 = value2;
      this.value3 = value3;
      this.value4 = value4;
   }

   public static rx.functions.Action1 create(PhoneRegisterActivity activity, String value1, String value2, String value3, String value4) {
      return new PhoneRegisterResultCallback(activity, value1, value2, value3, value4);
   }

   @Override
   public void call(Object result) {
      // A non-Result value fails this cast with ClassCastException; null passes through as a null
      // Result.
      PhoneRegisterActivity.access$10600(this.activity, this.value1, this.value2, this.value3, this.value4, (Result)result);
   }
}
