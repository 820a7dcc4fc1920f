/*
 * Stateless RxJava error callback: it casts the error to Throwable and passes it to the static
 * PhoneRegisterActivity.access$10800, with no activity reference held.
 */
package com.bravero.module.settings.activity;

final class PhoneRegisterErrorCallback implements rx.functions.Action1 {
   private static final PhoneRegisterErrorCallback instance = new PhoneRegisterErrorCallback();

   private PhoneRegisterErrorCallback() {
      super();
   }

   /**
    * Every call returns the same shared object.
    */
   public static rx.functions.Action1 getInstance() {
      return instance;
   }

   @Override
   public void call(Object error) {
      PhoneRegisterActivity.access$10800((Throwable)error);
   }
}
