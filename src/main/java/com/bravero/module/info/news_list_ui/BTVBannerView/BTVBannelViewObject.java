/*
 * Builds a banner row from one news model whose getData().getNews() list holds the banner entries.
 * createViewObject wraps each entry in a BTVBannerItemViewObject, collects these cards in one
 * BTVBannelViewVo carousel, and adds that carousel as the group's child. The group's own row is
 * bound hidden, and the carousel child carries the visible content.
 */
package com.bravero.module.info.news_list_ui.BTVBannerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectGroup;
import common.utils.model.RefactorNewsItemModel;

import java.util.List;

public class BTVBannelViewObject extends ThemedViewObjectGroup<RecyclerView.ViewHolder> {

    public static ViewObject createViewObject(RefactorNewsItemModel model,
                                              Context context,
                                              ActionDelegateFactory actionDelegateFactory,
                                              ViewObjectFactory viewObjectFactory) {
        BTVBannelViewObject viewObject = new BTVBannelViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        // model.getData() must be non-null here; a null or empty news list returns a group with no
        // child added.
        List<RefactorNewsItemModel> lists = model.getData().getNews();
        if (lists != null && !lists.isEmpty()) {
            BTVBannelViewVo vo = new BTVBannelViewVo(context, model, actionDelegateFactory, viewObjectFactory);
            for (RefactorNewsItemModel list : lists) {
                // Each entry becomes its own card in list order, and the card reads its title,
                // link and first cover from that entry.
                ViewObject<BTVBannerItemViewObject.Holder> itemViewObject = new BTVBannerItemViewObject(context, list, actionDelegateFactory, viewObjectFactory);
                vo.add(itemViewObject);
            }

            viewObject.addViewObject(vo);
        }
        return viewObject;
    }

    public BTVBannelViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_info_news_group;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        // Hides the group's own row on every bind, after the base class has finished binding it.
        viewHolder.itemView.setVisibility(View.GONE);
    }
}
