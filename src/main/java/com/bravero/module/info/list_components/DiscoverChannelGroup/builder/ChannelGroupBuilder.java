/*
 * Turns discover model groups into a group view object for a list. The group holds itself as its
 * first child, so its title row comes before any items. After that come either a pager of item
 * view objects or one flat row per item. Pager items come from the injected ViewObjectFactory, and
 * flat rows come from DiscoverNormalChannelFactory. Each builder always returns a group object,
 * even for a null model or an empty list. In that case the group has no title and no children.
 */
package com.bravero.module.info.list_components.DiscoverChannelGroup.builder;

import android.content.Context;
import android.graphics.Rect;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.list_components.DiscoverChannelGroup.view_object.DiscoverChannelGroupViewObject;
import com.bravero.module.info.list_components.DiscoverChannelGroup.view_object.DiscoverChannelNormalGroupViewObject;
import com.bravero.module.info.list_components.DiscoverNormalView.factory.DiscoverNormalChannelFactory;
import com.bravero.module.info.model.DiscoverMediaData;
import com.bravero.module.info.model.DiscoverMediaGroup;
import com.bravero.module.info.model.DiscoverNormalGroup;
import com.bravero.module.info.model.DiscoverRecommendData;
import com.bravero.module.info.model.DiscoverRecommendGroup;

import common.utils.recycler_view_pager.RecyclerViewPagerVo;
import common.utils.utils.ResourceUtils;

/**
 * 媒体流推荐通用组件 builder类
 */
public class ChannelGroupBuilder {

    /**
     * Builds a recommend group: the title, then a single paging strip holding one child per
     * recommend item. Items keep the model's list order.
     */
    public static <T> ViewObject buildRecommendGroup(DiscoverRecommendGroup model,
                                               Context context,
                                               ActionDelegateFactory actionDelegateFactory,
                                               ViewObjectFactory viewObjectFactory) {
        DiscoverChannelGroupViewObject channelGroupViewObject = new DiscoverChannelGroupViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        // The group is constructed before this check, so a null or empty model still yields an
        // empty group rather than null, and callers need not null-check the result.
        if (null == model || model.getmRecommendList() == null || model.getmRecommendList().isEmpty()) {
            return channelGroupViewObject;
        }
        channelGroupViewObject.cname = model.title;
        // The group is added as its own first child, ahead of the pager, so the adapter shows the
        // title row above the items.
        channelGroupViewObject.addViewObject(channelGroupViewObject);
        if (model.getmRecommendList() != null && !model.getmRecommendList().isEmpty()) {
            RecyclerViewPagerVo recyclerViewPagerVo = new RecyclerViewPagerVo(context, null, actionDelegateFactory, viewObjectFactory);
            // Pager styling: color6 background, vo type 1, span 3, dot drawables for the selected
            // and other pages, and the index shown.
            recyclerViewPagerVo.setBgColor(ResourceUtils.getColor(context, AppResources.ColorRes.color6));
            recyclerViewPagerVo.setVoType(1);
            // 9dp of padding on the left and right, and none on the top or bottom.
            recyclerViewPagerVo.setPaddingRect(new Rect(DensityUtils.dp2px(9), 0, DensityUtils.dp2px(9), 0));
            recyclerViewPagerVo.setSpan(3);
            recyclerViewPagerVo.setSelectedDotResId(AppResources.DrawableRes.bg_viewpager_dot_press);
            recyclerViewPagerVo.setDefaultDotResId(AppResources.DrawableRes.bg_viewpager_dot);
            recyclerViewPagerVo.setShowIndex(true);
            // The concrete class of each child depends on what the injected factory returns for a
            // DiscoverRecommendData.
            for (DiscoverRecommendData data : model.getmRecommendList()) {
                ViewObject childRecommendVoItem = viewObjectFactory.create(data, context, actionDelegateFactory);
                recyclerViewPagerVo.add(childRecommendVoItem);
            }
            channelGroupViewObject.addViewObject(recyclerViewPagerVo);
        }
        return channelGroupViewObject;
    }

    /**
     * Builds a media group whose layout depends on model.type. For example, type 0 with five items
     * gives children [group, pager(5)]. Type 1 with five items gives [group, row1 … row5]. Any
     * other type gives only [group], with the title and no items.
     */
    public static <T> ViewObject buildMediaGroup(DiscoverMediaGroup model,
                                             Context context,
                                             ActionDelegateFactory actionDelegateFactory,
                                             ViewObjectFactory viewObjectFactory) {
        DiscoverChannelGroupViewObject channelGroupViewObject = new DiscoverChannelGroupViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        if (null == model || model.getmMediaList() == null || model.getmMediaList().isEmpty()) {
            return channelGroupViewObject;
        }
        channelGroupViewObject.cname = model.title;
        // type is copied onto the group because its bind step uses it to pick the title margins.
        channelGroupViewObject.type = model.type;
        channelGroupViewObject.addViewObject(channelGroupViewObject);
        // Type 0 uses the same paging-strip setup as buildRecommendGroup, filled with
        // DiscoverMediaData items.
        if(model.type == 0){
            if (model.getmMediaList() != null && !model.getmMediaList().isEmpty()) {
                RecyclerViewPagerVo recyclerViewPagerVo = new RecyclerViewPagerVo(context, null, actionDelegateFactory, viewObjectFactory);
                recyclerViewPagerVo.setBgColor(ResourceUtils.getColor(context, AppResources.ColorRes.color6));
                recyclerViewPagerVo.setVoType(1);
                recyclerViewPagerVo.setPaddingRect(new Rect(DensityUtils.dp2px(9), 0, DensityUtils.dp2px(9), 0));
                recyclerViewPagerVo.setSpan(3);
                recyclerViewPagerVo.setSelectedDotResId(AppResources.DrawableRes.bg_viewpager_dot_press);
                recyclerViewPagerVo.setDefaultDotResId(AppResources.DrawableRes.bg_viewpager_dot);
                recyclerViewPagerVo.setShowIndex(true);
                for (DiscoverMediaData data : model.getmMediaList()) {
                    ViewObject childRecommendVoItem = viewObjectFactory.create(data, context, actionDelegateFactory);
                    recyclerViewPagerVo.add(childRecommendVoItem);
                }
                channelGroupViewObject.addViewObject(recyclerViewPagerVo);
            }
        } else if(model.type == 1) {
            if (model.getmMediaList() != null && !model.getmMediaList().isEmpty()) {
                if (model.getmMediaList() != null) {
                    // Type 1 adds each media item directly to the group as a separate row, in list
                    // order, instead of wrapping the items in a pager.
                    for (int i = 0; i < model.getmMediaList().size(); i++) {
                        DiscoverMediaData data = model.getmMediaList().get(i);
                        ViewObject vo = DiscoverNormalChannelFactory.createFromMedia(data, context, actionDelegateFactory, viewObjectFactory);
                        channelGroupViewObject.addViewObject(vo);
                    }
                }
            }
        }
        return channelGroupViewObject;
    }

    /**
     * Builds a plain recommend group using DiscoverChannelNormalGroupViewObject, which has no type
     * field. Each recommend item becomes its own row under the title, with no pager. For example,
     * three items give children [group, row1, row2, row3].
     */
    public static ViewObject buildNormalGroup(DiscoverNormalGroup model,
                                             Context context,
                                             ActionDelegateFactory actionDelegateFactory,
                                             ViewObjectFactory viewObjectFactory) {
        DiscoverChannelNormalGroupViewObject channelGroupViewObject = new DiscoverChannelNormalGroupViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        if (null == model || model.getmRecommendList() == null || model.getmRecommendList().isEmpty()) {
            return channelGroupViewObject;
        }
        channelGroupViewObject.cname = model.title;
        channelGroupViewObject.addViewObject(channelGroupViewObject);
        if (model.getmRecommendList() != null) {
            for (int i = 0;i<model.getmRecommendList().size();i++){
                DiscoverRecommendData data = model.getmRecommendList().get(i);
                ViewObject vo = DiscoverNormalChannelFactory.createFromRecommend(data, context, actionDelegateFactory, viewObjectFactory);
                channelGroupViewObject.addViewObject(vo);
            }
        }
        return channelGroupViewObject;
    }
}
