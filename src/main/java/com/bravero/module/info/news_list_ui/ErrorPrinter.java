/*
 * Shared RxJava error callback that prints the stack trace of the Throwable it receives.
 */
package com.bravero.module.info.news_list_ui;

import rx.functions.Action1;

final class ErrorPrinter implements Action1 {
   private static final ErrorPrinter INSTANCE = new ErrorPrinter();

   private ErrorPrinter() {
   }

   public static Action1 getInstance() {
      return INSTANCE;
   }

   /**
    * The argument is cast to Throwable, so anything else throws ClassCastException.
    */
   @Override
   public void call(Object error) {
      ((Throwable)error).printStackTrace();
   }
}
