/*
 * Builds one container view object that holds a row of channel items. Each Channel in the list is
 * turned into an item by the supplied item factory, and the items are added in list order. The
 * container then gets a background color, equal top and bottom margins, and an item decoration
 * that sets left and right spacing for each item.
 */
package com.bravero.module.live.list_components.channels;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.LiveResources;
import com.bravero.module.live.model.Channel;

import common.utils.recycler_view_pager.RecyclerViewPagerVo;

import java.util.List;

public class ChannelListFactory {
    /**
     * 创建直播分类列表vo
     *
     * @param data 数据
     * @param delegateFactory 点击代理
     * @return 直播分类列表vo
     */
    public static ViewObject create(List<Channel> data, Context context,
                                    ActionDelegateFactory delegateFactory, ViewObjectFactory listItemViewFactory) {
        RecyclerViewPagerVo viewObject = new RecyclerViewPagerVo(context, null, delegateFactory, listItemViewFactory);
        for (Channel channelVo : data) {
            // The same context and delegate factory passed to the container are also passed to
            // every item, so item clicks go through the same delegates. An empty list gives an
            // empty container with the same styling.
            ViewObject itemVo = listItemViewFactory.create(channelVo, context, delegateFactory);
            viewObject.add(itemVo);
        }
        viewObject.setBgColor(ContextCompat.getColor(context,LiveResources.color.c13));
        // Top and bottom both use dimension d5; left and right margins are zero, so horizontal
        // spacing comes only from the decoration below.
        viewObject.setMarginRect(new Rect(0, (int) context.getResources().getDimension(LiveResources.dimen.d5), 0, (int) context.getResources().getDimension(LiveResources.dimen.d5)));
        viewObject.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int totalCount = parent.getAdapter().getItemCount();
                // Example with three items: item 0 gets 16dp left and 4dp right, item 1 gets 4dp
                // on each side, and item 2 gets 4dp left and 16dp right, so neighbours sit 8dp
                // apart. A single item takes this first branch and gets 16dp left and 4dp right.
                if (position == 0) {
                    outRect.set(DensityUtils.dpToPx(16.0F), 0, DensityUtils.dpToPx(4.0F), 0);
                } else if (position == totalCount -1) {
                    outRect.set(DensityUtils.dpToPx(4.0F), 0, DensityUtils.dpToPx(16.0F), 0);
                } else {
                    outRect.set(DensityUtils.dpToPx(4.0F), 0, DensityUtils.dpToPx(4.0F), 0);
                }
            }
        });
        return viewObject;
    }
}
