/*
 * Returns the module key of a RefactorNewsItemModel list item through one shared, stateless
 * instance, for the recycler adapter to use.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ArticleModuleKeyExtractor implements ItemModuleExtractor {

    private static final ArticleModuleKeyExtractor INSTANCE = new ArticleModuleKeyExtractor();
  private ArticleModuleKeyExtractor() {}

  public static ItemModuleExtractor getInstance() {
    return INSTANCE;
  }

  @Override
  public Object extract(Object dataItem) {
    // The cast throws ClassCastException for any other item type.
    return ((RefactorNewsItemModel) dataItem).getModule();
  }
}
