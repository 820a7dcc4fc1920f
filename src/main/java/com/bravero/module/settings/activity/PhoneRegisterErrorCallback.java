package com.bravero.module.settings.activity;

final class PhoneRegisterErrorCallback implements d.c.c_2 {
   /**
    * One shared instance suffices because it keeps no fields and holds no activity.
    */
   private static final PhoneRegisterErrorCallback instance = new PhoneRegisterErrorCallback();

   private PhoneRegisterErrorCallback() {
      super();
   }

   public static d.c.c_2 getInstance() {
      return instance;
   }

   @Override
   public void call(Object error) {
      PhoneRegisterActivity.access$10800((Throwable)error);
   }
}
