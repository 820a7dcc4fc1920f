package com.bravero.module.settings.activity;

final class PhonePasswordPostInflationCallback implements d.c.c_2 {
   private final PhoneLoginPasswordActivity activity;

   private PhonePasswordPostInflationCallback(PhoneLoginPasswordActivity activity) {
      super();
      this.activity = activity;
   }

   public static d.c.c_2 create(PhoneLoginPasswordActivity activity) {
      return new PhonePasswordPostInflationCallback(activity);
   }

   @Override
   public void call(Object value) {
      // The value is passed on uncast, so whatever object arrives, null included, reaches
      // _lambda$onPostInflation$3.
      PhoneLoginPasswordActivity._lambda$onPostInflation$3(this.activity, value);
   }
}
