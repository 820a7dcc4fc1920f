/*
 * ViewObjectCreator that casts list data to RefactorNewsItemModel and builds the row through
 * SupportH5ViewObject.createViewObject, passing context and both factories unchanged. One shared,
 * stateless instance serves every call.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.SupportH5View.SupportH5ViewObject;

import common.utils.model.RefactorNewsItemModel;

final class SupportH5ViewObjectFactory implements ViewObjectCreator {


    private static final SupportH5ViewObjectFactory INSTANCE = new SupportH5ViewObjectFactory();
  private SupportH5ViewObjectFactory() {}

  public static ViewObjectCreator getInstance() {
    return INSTANCE;
  }
  @Override
  public ViewObject create(
      final Object data,
      final Context context,
      final ActionDelegateFactory actionDelegateFactory,
      final ViewObjectFactory viewObjectFactory) {
    // Data of any other type throws ClassCastException before any view object is made.
    return SupportH5ViewObject.createViewObject(
        (RefactorNewsItemModel) data,
        context,
        actionDelegateFactory,
        viewObjectFactory);
  }
}
