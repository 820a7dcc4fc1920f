/*
 * Turns a list item into a banner-image view object by handing it to
 * BannerImageViewObject.createViewObject. One shared instance does this for the recycler adapter.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.BannerImageView.BannerImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class BannerImageViewObjectFactory implements ViewObjectCreator {
    /**
     * Created once at class initialisation. The class keeps no per-call state, so every caller can
     * share it.
     */
    private static final BannerImageViewObjectFactory INSTANCE = new BannerImageViewObjectFactory();

    /**
     * Private, so getInstance is the only way to obtain this creator.
     */
    private BannerImageViewObjectFactory() {
        super();
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    /**
     * The item must be a RefactorNewsItemModel or the cast throws ClassCastException. A null item
     * passes the cast and is forwarded as null.
     */
    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return BannerImageViewObject.createViewObject((RefactorNewsItemModel) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
