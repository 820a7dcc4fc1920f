/*
 * Stateless shared RxJava function that maps a ViewObject to the value returned by its getData().
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import rx.functions.Func1;

final class ViewObjectDataExtractor implements Func1 {
   private static final ViewObjectDataExtractor INSTANCE = new ViewObjectDataExtractor();

   private ViewObjectDataExtractor() {
   }

   public static Func1 getInstance() {
      return INSTANCE;
   }

   @Override
   public Object call(Object viewObject) {
      // Arguments that are not ViewObject instances throw ClassCastException.
      return ((ViewObject)viewObject).getData();
   }
}
