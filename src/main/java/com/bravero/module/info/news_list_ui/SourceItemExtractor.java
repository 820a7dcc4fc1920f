/*
 * Stateless shared RxJava function that passes its argument, uncast, to StickyNewsMerger.isNotNull
 * and returns whatever that call gives back.
 */
package com.bravero.module.info.news_list_ui;

import rx.functions.Func1;

final class SourceItemExtractor implements Func1 {
   private static final SourceItemExtractor INSTANCE = new SourceItemExtractor();

   private SourceItemExtractor() {
   }

   public static Func1 getInstance() {
      return INSTANCE;
   }

   @Override
   public Object call(Object source) {
      return StickyNewsMerger.isNotNull(source);
   }
}
