/*
 * Shared, stateless RxJava error handler that casts the error to Throwable and prints its stack
 * trace to standard error; nothing else is done with it.
 */
package com.bravero.module.settings.activity;

final class SettingsErrorPrintCallback implements rx.functions.Action1 {
   private static final SettingsErrorPrintCallback instance = new SettingsErrorPrintCallback();

   private SettingsErrorPrintCallback() {
      super();
   }

   public static rx.functions.Action1 getInstance() {
      return instance;
   }

   @Override
   public void call(Object error) {
      ((Throwable)error).printStackTrace();
   }
}
