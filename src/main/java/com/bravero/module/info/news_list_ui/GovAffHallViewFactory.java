/*
 * Maps a news item model to its hall group view object. One shared instance takes each origin item
 * and passes it, with the context, action delegate factory and view object factory, to the group
 * factory's builder.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.GovAffView.GovAffHallView.GovAffHallGroup.GovAffHallGroupFactory;

import common.utils.model.RefactorNewsItemModel;

final class GovAffHallViewFactory implements ViewObjectCreator {
    /**
     * Single eager instance; the private constructor means getInstance hands out this same object.
     */
    private final static GovAffHallViewFactory instance = new GovAffHallViewFactory();

    private GovAffHallViewFactory() {}

    public static ViewObjectCreator getInstance() {return instance;}

    @Override
    public ViewObject create(Object originObject, Context context, ActionDelegateFactory delegateFactory, ViewObjectFactory factory) {
        // Any origin object that is not a RefactorNewsItemModel throws ClassCastException here.
        return GovAffHallGroupFactory.createViewObject((RefactorNewsItemModel)originObject, context, delegateFactory, factory);
    }
}
