/*
 * Turns a RefactorNewsItemModel into a ViewObject by delegating to
 * BTVChannelBannerItemViewObject.createViewObject with the context and both factories. It is a
 * stateless singleton: the private constructor blocks other instances, so getInstance always
 * yields INSTANCE.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.BTVChannelBannerView.BTVChannelBannerItemViewObject;

import common.utils.model.RefactorNewsItemModel;

final class BTVChannelBannerViewFactory implements ViewObjectCreator {

    private final static BTVChannelBannerViewFactory INSTANCE = new BTVChannelBannerViewFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    private BTVChannelBannerViewFactory() {
    }

    @Override
    public ViewObject create(Object model, Context activity,
                             ActionDelegateFactory actionDelegateFactory,
                             ViewObjectFactory rootViewObjectFactory) {
        // The explicit ViewObject cast throws ClassCastException if the returned object is not a
        // ViewObject. The model cast fails the same way for non-RefactorNewsItemModel input, while
        // a null model is forwarded as null.
        return (ViewObject) BTVChannelBannerItemViewObject.createViewObject((RefactorNewsItemModel) model, activity, actionDelegateFactory,
                rootViewObjectFactory);
    }

}
