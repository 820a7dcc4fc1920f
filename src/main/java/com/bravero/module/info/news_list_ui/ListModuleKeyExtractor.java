/*
 * Returns the module key of a RefactorNewsItemModel list item through one shared, stateless
 * extractor instance.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ListModuleKeyExtractor implements ItemModuleExtractor {

    private static final ListModuleKeyExtractor INSTANCE = new ListModuleKeyExtractor();
  private ListModuleKeyExtractor() {}

  public static ItemModuleExtractor getInstance() {
    return INSTANCE;
  }

  @Override
  public Object extract(Object dataItem) {
    // Any other item type throws ClassCastException.
    return ((RefactorNewsItemModel) dataItem).getModule();
  }
}
