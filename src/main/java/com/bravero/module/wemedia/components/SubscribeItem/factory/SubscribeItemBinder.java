/*
 * Copies a channel model's fields into the public fields of a SubscribeItemViewObject, which its
 * onBindViewHolder later reads. create builds the view object and fills it at once. bindData also
 * runs again from the view object's setData, so a changed model refreshes these fields before the
 * next bind.
 */
package com.bravero.module.wemedia.components.SubscribeItem.factory;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.components.SubscribeItem.view_object.SubscribeItemViewObject;

import common.utils.model.RefactorNewsItemModel;

public class SubscribeItemBinder {


    public static ViewObject create(RefactorNewsItemModel mRefactorNewsItemModel, Context ctx, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        SubscribeItemViewObject ret = new SubscribeItemViewObject(ctx, mRefactorNewsItemModel, actionDelegateFactory, viewObjectFactory);
        bindData(mRefactorNewsItemModel, ret);
        return ret;
    }

    /**
     * A null model leaves the target's fields as they were. A non-null model must return a
     * non-null getData(), which is read without a check.
     */
    public static void bindData(RefactorNewsItemModel mRefactorNewsItemModel, SubscribeItemViewObject target) {

        if (mRefactorNewsItemModel != null) {

            RefactorNewsItemModel.NewsItemInfoModel model = mRefactorNewsItemModel.getData();

            target.open_url = mRefactorNewsItemModel.getOpen_url();
            target.channelName = model.getName();
            target.channelDescribe = model.getSummary();
            target.sub_num = model.getSub_num();
            target.channelIcon = model.getIcon();
            target.news_num = model.getNews_num();
            // When getIs_my() is 1, the followed icon is chosen whatever getIs_sub() says.
            // Otherwise the icon follows getIs_sub().
            if (model.getIs_my() == 1)
                target.subscribeStatusIconResId = WemediaResources.DrawableRes.ic_attention_user_ok;
            else
                target.subscribeStatusIconResId = model.getIs_sub() ?
                        WemediaResources.DrawableRes.ic_attention_user_ok : WemediaResources.DrawableRes.ic_attention_user;
            target.usertype = model.getAuth_type();
            // isSub decides the button's look and which click handler is attached, so it must be
            // filled before the first bind.
            target.isSub = model.getIs_sub();
            target.Identify_status = model.getIdentify_status();
            target.cid = model.getC_id();
        }
    }
}
