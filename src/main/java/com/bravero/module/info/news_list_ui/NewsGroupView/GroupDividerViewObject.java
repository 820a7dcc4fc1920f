/*
 * A divider row for grouped news lists that hides itself when the row just before it is a
 * stream-switch header, another divider or a recyclable web view. Its visibility is decided again
 * on each bind from the previous sibling, so it follows whatever order the list holds at that
 * moment.
 */
package com.bravero.module.info.news_list_ui.NewsGroupView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.common.R;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.RecyclableWebView.RecyclableWebViewObject;
import com.bravero.module.info.news_list_ui.StreamSwitchHeaderVO;

import common.utils.list_components.ThemedViewObjectBase;

public class GroupDividerViewObject extends ThemedViewObjectBase<RecyclerView.ViewHolder> {

    public GroupDividerViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_rv_pic_group_news_divider_line;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh) {
        super.onBindViewHolder(vh);
        ViewObject prevViewObject = getPrevSibling();
        // With no previous sibling the divider stays visible. Visibility is set in both branches
        // because a recycled holder may still be GONE from an earlier bind.
        if (prevViewObject != null && ((prevViewObject instanceof StreamSwitchHeaderVO)
                || (prevViewObject instanceof GroupDividerViewObject)
                || (prevViewObject instanceof RecyclableWebViewObject))) {
            vh.itemView.setVisibility(View.GONE);
        } else {
            vh.itemView.setVisibility(View.VISIBLE);
        }
    }

}
