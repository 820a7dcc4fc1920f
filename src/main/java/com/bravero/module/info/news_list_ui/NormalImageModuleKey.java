/*
 * Singleton extractor that casts an item to RefactorNewsItemModel and returns getModule();
 * NewsStreamPresenter pairs it with key 20 and NormalImageViewFactory2.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class NormalImageModuleKey implements ItemModuleExtractor {
   private static final NormalImageModuleKey INSTANCE = new NormalImageModuleKey();

   private NormalImageModuleKey() {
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
