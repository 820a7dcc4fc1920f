/*
 * Stateless singleton creator for "more" entries: it casts the item to NewsItemInfoMoreModel, not
 * RefactorNewsItemModel, and delegates to HomeModuleNewsMoreViewObject.createViewObject.
 * NewsStreamPresenter registers it by class alone, without a module extractor or key.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.HomeModuleNewsMore.HomeModuleNewsMoreViewObject;

import common.utils.model.NewsItemInfoMoreModel;

final class HomeModuleNewsMoreFactory2 implements ViewObjectCreator {
   /**
    * Eager shared instance; the class keeps no state.
    */
   private static final HomeModuleNewsMoreFactory2 INSTANCE = new HomeModuleNewsMoreFactory2();

   private HomeModuleNewsMoreFactory2() {
   }

   public static ViewObjectCreator getInstance() {
      return INSTANCE;
   }

   @Override
   public ViewObject create(Object item, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
      // Items of any other class throw ClassCastException; context and factories pass through
      // unchanged.
      return HomeModuleNewsMoreViewObject.createViewObject((NewsItemInfoMoreModel)item, context, actionDelegateFactory, viewObjectFactory);
   }
}
