/*
 * ViewObjectCreator that casts data to RefactorNewsItemModel and returns the row made by
 * TimeAccountNoDescriptViewObject.createViewObject. The context and both factories are passed
 * through unchanged. It keeps no state, so a single shared instance is handed out.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.TimeAccountView.TimeAccountNoDescriptViewObject;

import common.utils.model.RefactorNewsItemModel;

final class TimeAccountNoDescriptViewObjectFactory implements ViewObjectCreator {

    private static final TimeAccountNoDescriptViewObjectFactory INSTANCE =
      new TimeAccountNoDescriptViewObjectFactory();

  private TimeAccountNoDescriptViewObjectFactory() {}

  public static ViewObjectCreator getInstance() {
    return INSTANCE;
  }

  @Override
  public ViewObject create(
      final Object data,
      final Context context,
      final ActionDelegateFactory actionDelegateFactory,
      final ViewObjectFactory viewObjectFactory
  ) {
    // Data that is not a RefactorNewsItemModel throws ClassCastException here, so register this
    // creator only for that item type.
    return TimeAccountNoDescriptViewObject.createViewObject(
        (RefactorNewsItemModel) data,
        context,
        actionDelegateFactory,
        viewObjectFactory);
  }
}
