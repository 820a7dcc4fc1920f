/*
 * Builds banner view objects for the live list. The data is cast to RefactorNewsItemModel and
 * passed, with the context and both factories, to LiveListBannerItemFactory.create.
 * LiveChannelPresenter registers this shared, stateless instance under key 101.
 */
package com.bravero.module.live.information_stream;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.list_components.LiveListBannerItem.LiveListBannerItemFactory;

import common.utils.model.RefactorNewsItemModel;

final class LiveBannerViewObjectFactory implements ViewObjectCreator {
    private static final LiveBannerViewObjectFactory INSTANCE = new LiveBannerViewObjectFactory();

    private LiveBannerViewObjectFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The factory's result is cast to ViewObject, so it must return one.
        return (ViewObject) LiveListBannerItemFactory.create((RefactorNewsItemModel) data, context, actionDelegateFactory, viewObjectFactory);
    }
}
