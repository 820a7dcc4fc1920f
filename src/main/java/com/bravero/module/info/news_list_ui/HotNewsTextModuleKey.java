/*
 * Singleton extractor that casts an item to RefactorNewsItemModel and returns getModule();
 * NewsStreamPresenter pairs it with key 27 and HotNewsTextViewFactory.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class HotNewsTextModuleKey implements ItemModuleExtractor {
   private static final HotNewsTextModuleKey INSTANCE = new HotNewsTextModuleKey();

   private HotNewsTextModuleKey() {
   }

   public static ItemModuleExtractor getInstance() {
      return INSTANCE;
   }

   @Override
   public Object extract(Object item) {
      // Items of another type throw ClassCastException.
      return ((RefactorNewsItemModel)item).getModule();
   }
}
