/*
 * Flattens one grouped news model into the view objects of a group. The header view object adds
 * itself first, then one child per news item, then an optional "see more" row, and last a divider.
 * Items of module 17 become numbered hot-topic entries. Every other item, and the more-model, goes
 * through the shared view object factory.
 */
package com.bravero.module.info.news_list_ui.HomeModuleNewsGroup;

import android.content.Context;
import android.text.TextUtils;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.HotTopicNews.HotTopicNewsViewObject;
import com.bravero.module.info.news_list_ui.NewsGroupView.GroupDividerViewObject;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.NewsItemInfoMoreModel;
import common.utils.model.RefactorNewsItemModel;

import java.util.List;

/**
 * 首页新闻分组标题
 */

public class HomeModuleNewsGroupBuilder {


    /**
     * The model must be non-null, since its getters are called without a check. A missing data
     * object still yields a group of the header plus the divider.
     */
    public static ViewObject build(RefactorNewsItemModel model, Context c, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        HomeModuleNewsGroupViewObject viewObject = new HomeModuleNewsGroupViewObject(c, model, actionDelegateFactory, viewObjectFactory);
        if (model.getData() != null) {
            viewObject.title = model.getData().getTitle();
            viewObject.color = model.getData().getColor();
        }
        viewObject.dislike_enable = model.getDislike_enable();
        viewObject.dislike_state = model.getDislike_state();

        if (model.getTop_right_corner() != null)
            viewObject.img = model.getTop_right_corner().getImg();
        // The header is added as its own first child, so it is displayed at the top of the group
        // ahead of the news rows.
        viewObject.addViewObject(viewObject);   //加入分组标题


        RefactorNewsItemModel.NewsItemInfoModel dataInfoModel = model.getData();
        if (dataInfoModel != null) {
            //分组内新闻列表
            List<RefactorNewsItemModel> newsList = dataInfoModel.getNews();
            if (newsList != null && newsList.size() > 0) {
                for (int i = 0; i < newsList.size(); i++) {
                    RefactorNewsItemModel tmpNewsItem = newsList.get(i);
                    // Module 17 items are built here, not by the factory, so that they can carry a
                    // rank number and the group's title color.
                    if (tmpNewsItem.getModule() == 17) {
                        HotTopicNewsViewObject vo = new HotTopicNewsViewObject(c, tmpNewsItem, actionDelegateFactory, viewObjectFactory);
                        NewsViewObjectBase.initVo(tmpNewsItem, vo); //初始化一些基础数据
                        // The rank comes from the item's position in the whole news list, counting
                        // items of other modules too. For example, a hot topic at index 2 after
                        // two ordinary items gets "3".
                        vo.index = String.valueOf(i + 1);
                        vo.index_color = viewObject.color;
                        // The rank and color are also written back into the item's data object.
                        // That data object is expected to be present for module 17 items.
                        tmpNewsItem.getData().setGroup_index(vo.index);
                        tmpNewsItem.getData().setGroup_index_color(vo.index_color);
                        viewObject.addViewObject(vo);
                    } else {
                        ViewObject vo = viewObjectFactory.create(tmpNewsItem, c, actionDelegateFactory);
                        viewObject.addViewObject(vo);
                    }
                }
            }

            NewsItemInfoMoreModel moreModel = dataInfoModel.getMore();
            // The "see more" row is added only when both the open URL and the name are non-empty.
            // A row with either one missing is dropped.
            if (moreModel != null && !TextUtils.isEmpty(moreModel.getOpen_url()) && !TextUtils.isEmpty(moreModel.getName())) //查看更多 按钮
                viewObject.addViewObject(viewObjectFactory.create(moreModel, c, actionDelegateFactory));
        }

        // The divider closes the group in every case, including when there is no data and no news.
        viewObject.addViewObject(new GroupDividerViewObject(c, null, actionDelegateFactory, viewObjectFactory));//加入分组 结束位
        return viewObject;
    }
}
