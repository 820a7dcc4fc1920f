/*
 * Singleton extractor returning getModule() of a RefactorNewsItemModel; NewsStreamPresenter pairs
 * it with key 22 and SelectInfoBannerGroupFactory2.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class GovAffModuleKey implements ItemModuleExtractor {
   private static final GovAffModuleKey INSTANCE = new GovAffModuleKey();

   private GovAffModuleKey() {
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
