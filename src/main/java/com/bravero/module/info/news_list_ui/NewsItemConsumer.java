/*
 * Shared RxJava action that casts each received item to RefactorNewsItemModel and hands it to
 * StickyNewsMerger.clearStickNews.
 */
package com.bravero.module.info.news_list_ui;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Action1;

final class NewsItemConsumer implements Action1 {
   private static final NewsItemConsumer INSTANCE = new NewsItemConsumer();

   private NewsItemConsumer() {
   }

   public static Action1 getInstance() {
      return INSTANCE;
   }

   @Override
   public void call(Object item) {
      // Items of another type throw ClassCastException before the merger is reached.
      StickyNewsMerger.clearStickNews((RefactorNewsItemModel)item);
   }
}
