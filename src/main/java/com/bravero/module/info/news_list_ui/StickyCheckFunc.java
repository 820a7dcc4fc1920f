/*
 * Rx predicate that keeps only view objects whose data is a RefactorNewsItemModel;
 * StickyNewsMerger uses it before reading news models.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;

final class StickyCheckFunc implements Func1 {

    private static final StickyCheckFunc INSTANCE = new StickyCheckFunc();
  private StickyCheckFunc() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object data) {
    // A null getData() gives false, because instanceof is false for null.
    return ((ViewObject) data).getData() instanceof RefactorNewsItemModel;
  }
}
