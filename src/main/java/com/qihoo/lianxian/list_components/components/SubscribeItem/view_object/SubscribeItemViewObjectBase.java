/*
 * An abstract base for subscription list items. It holds public channel fields that callers set
 * and subclasses render on bind, plus two int action constants.
 */
package com.qihoo.lianxian.list_components.components.SubscribeItem.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bravero.common_recyclerview_adapter.callback.ViewObjectCallback;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;

public abstract class SubscribeItemViewObjectBase<T extends RecyclerView.ViewHolder> extends ThemedViewObjectBase<T> {

    public static final int ACTION_SUBSCRIBE_CLICKED = 1;
    public static final int ACTION_ITEM_DETAIL_CLICKED = 2;

    public String channelIcon;
    public String channelName;
    public String channelDescribe;
    public int articleCount;
    public int news_num;
    public int sub_num;
    public int subscribeStatusIconResId;
    /**
     * isSub is boxed, so it can be null. SubscribeItemViewObject unboxes it when binding.
     */
    public Boolean isSub;
    public int usertype;


    public SubscribeItemViewObjectBase(Context context, Object data, ViewObjectCallback callback) {
        super(context, data, callback);
    }
}
