/*
 * Stateless singleton creator that builds a recyclable web-view object from a
 * RefactorNewsItemModel through RecyclableWebViewFactory.createTemplate; NewsStreamPresenter
 * registers it under key 8, while key 9 uses createCommon.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

final class RecyclableWebViewFactory2 implements ViewObjectCreator {
   /**
    * Eager shared instance; the class has no state.
    */
   private static final RecyclableWebViewFactory2 INSTANCE = new RecyclableWebViewFactory2();

   private RecyclableWebViewFactory2() {
   }

   public static ViewObjectCreator getInstance() {
      return INSTANCE;
   }

   @Override
   public ViewObject create(Object item, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
      // A non-RefactorNewsItemModel item throws ClassCastException; the remaining arguments pass
      // through unchanged.
      return com.bravero.module.info.list_components.RecyclableWebView.RecyclableWebViewFactory.createTemplate((RefactorNewsItemModel)item, context, actionDelegateFactory, viewObjectFactory);
   }
}
