/*
 * ViewObjectCreator that builds a top-news group row. It casts data to RefactorNewsItemModel and
 * calls TopNewsGroupViewObject.createViewObject with the context and both factories unchanged. One
 * stateless instance is shared.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.TopNewsView.TopNewsGroupViewObject;

import common.utils.model.RefactorNewsItemModel;

final class TopNewsViewObjectFactory implements ViewObjectCreator {

    private static final TopNewsViewObjectFactory INSTANCE = new TopNewsViewObjectFactory();

  private TopNewsViewObjectFactory() {}

  public static ViewObjectCreator getInstance() {
    return INSTANCE;
  }

  @Override
  public ViewObject create(
      Object data,
      Context context,
      ActionDelegateFactory actionDelegateFactory,
      ViewObjectFactory viewObjectFactory) {
    // The cast throws ClassCastException for data of any other type.
    return TopNewsGroupViewObject.createViewObject(
        (RefactorNewsItemModel) data,
        context,
        actionDelegateFactory,
        viewObjectFactory);
  }
}
