/*
 * ViewObjectCreator that builds text-over-image rows. It casts the data to RefactorNewsItemModel
 * and calls TextOverImageViewObject.createViewObject with the context and both factories
 * unchanged. It is a stateless singleton, so one instance serves every row.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.TextOverImageView.TextOverImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class TextOverImageViewObjectFactory implements ViewObjectCreator {

    private static final TextOverImageViewObjectFactory INSTANCE = new TextOverImageViewObjectFactory();
  private TextOverImageViewObjectFactory() {}

  public static ViewObjectCreator getInstance() {
    return INSTANCE;
  }


  @Override
  public ViewObject create(
      final Object data,
      final Context context,
      final ActionDelegateFactory actionDelegateFactory,
      final ViewObjectFactory viewObjectFactory) {
    // The cast fails for non-news data, so register this creator only for RefactorNewsItemModel
    // items.
    return TextOverImageViewObject.createViewObject(
        (RefactorNewsItemModel) data,
        context,
        actionDelegateFactory,
        viewObjectFactory);
  }
}
