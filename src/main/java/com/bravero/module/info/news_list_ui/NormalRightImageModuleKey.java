/*
 * Singleton extractor that casts an item to RefactorNewsItemModel and returns getModule();
 * NewsStreamPresenter pairs it with key 1 and NormalRightImageViewFactory2.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class NormalRightImageModuleKey implements ItemModuleExtractor {
   private static final NormalRightImageModuleKey INSTANCE = new NormalRightImageModuleKey();

   private NormalRightImageModuleKey() {
   }

   public static ItemModuleExtractor getInstance() {
      return INSTANCE;
   }

   @Override
   public Object extract(Object item) {
      // Items of any other type throw ClassCastException.
      return ((RefactorNewsItemModel)item).getModule();
   }
}
