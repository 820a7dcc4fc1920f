package com.bravero.module.settings.activity;

final class SettingsErrorPrintCallback implements d.c.c_2 {
   private static final SettingsErrorPrintCallback instance = new SettingsErrorPrintCallback();

   private SettingsErrorPrintCallback() {
      super();
   }

   public static d.c.c_2 getInstance() {
      return instance;
   }

   /**
    * This only prints the stack trace, and a null error throws NullPointerException here.
    */
   @Override
   public void call(Object error) {
      ((Throwable)error).printStackTrace();
   }
}
