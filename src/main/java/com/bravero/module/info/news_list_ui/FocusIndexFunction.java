/*
 * Stateless shared RxJava function that casts its argument to Integer and returns the result of
 * FocusNewsFragment.isStatusTwo for it.
 */
package com.bravero.module.info.news_list_ui;

import rx.functions.Func1;

final class FocusIndexFunction implements Func1 {
   private static final FocusIndexFunction INSTANCE = new FocusIndexFunction();

   private FocusIndexFunction() {
   }

   public static Func1 getInstance() {
      return INSTANCE;
   }

   @Override
   public Object call(Object index) {
      return FocusNewsFragment.isStatusTwo((Integer)index);
   }
}
