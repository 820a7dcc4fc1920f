/*
 * Runnable that, when run, calls forceExit on the PhoneLoginPasswordActivity it was created with.
 */
package com.bravero.module.settings.activity;

final class PhonePasswordForceExitRunnable implements Runnable {
   /**
    * Strong reference, so the activity stays reachable for as long as this runnable is held.
    */
   private final PhoneLoginPasswordActivity activity;

   private PhonePasswordForceExitRunnable(PhoneLoginPasswordActivity activity) {
      super();
      this.activity = activity;
   }

   public static Runnable create(PhoneLoginPasswordActivity activity) {
      return new PhonePasswordForceExitRunnable(activity);
   }

   @Override
   public void run() {
      this.activity.forceExit();
   }
}
