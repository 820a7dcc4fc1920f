/*
 * Stateless singleton creator that turns a RefactorNewsItemModel into a hot-news text view object
 * via HotNewsTextViewObject.createViewObject; NewsStreamPresenter registers it under key 27 with
 * HotNewsTextModuleKey.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.HotNewsTextView.HotNewsTextViewObject;

import common.utils.model.RefactorNewsItemModel;

final class HotNewsTextViewFactory implements ViewObjectCreator {
   /**
    * Eager shared instance; the class has no fields to keep per caller.
    */
   private static final HotNewsTextViewFactory INSTANCE = new HotNewsTextViewFactory();

   private HotNewsTextViewFactory() {
   }

   public static ViewObjectCreator getInstance() {
      return INSTANCE;
   }

   @Override
   public ViewObject create(Object item, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
      // A non-RefactorNewsItemModel item throws ClassCastException; the remaining arguments pass
      // through unchanged.
      return HotNewsTextViewObject.createViewObject((RefactorNewsItemModel)item, context, actionDelegateFactory, viewObjectFactory);
   }
}
