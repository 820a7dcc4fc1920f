/*
 * Holds a channel row's display values as public fields. SubscribeItemBinder writes them and the
 * subclass reads them when binding.
 */
package com.bravero.module.wemedia.components.SubscribeItem.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;

import common.utils.list_components.ThemedViewObjectBase;

public abstract class SubscribeItemViewObjectBase<T extends RecyclerView.ViewHolder> extends ThemedViewObjectBase<T> {

    public SubscribeItemViewObjectBase(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    public String channelName;
    public String channelDescribe;
    public int    articleCount;
    public String channelIcon;
    public int    sub_num;
    public int    subscribeStatusIconResId;
    public int Identify_status;
    public String open_url;
    /**
     * Boxed, and null until bindData sets it from a non-null model. Subclasses unbox it when
     * binding, so it must be set first.
     */
    public Boolean isSub;
    public int    news_num;
    public String cid;
    public int usertype;
}
