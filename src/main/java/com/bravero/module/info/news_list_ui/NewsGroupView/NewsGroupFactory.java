/*
 * Builds a news group view object from one item model. It copies the group title, the "more" link
 * and the log data onto the group, then appends in order an optional header, one child view object
 * per news item, an optional footer line and a closing divider. Child rows are built through the
 * passed-in ViewObjectFactory, so which rows appear depends on the item types that factory
 * handles. The two entry points differ only in that createWithoutLog leaves the log field unset
 * and adds no header row.
 */
package com.bravero.module.info.news_list_ui.NewsGroupView;

import android.content.Context;
import android.text.TextUtils;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.GroupMoreLineView.GroupMoreLineViewObject;
import com.bravero.module.info.news_list_ui.NewsGroup.NewsGroupViewObject;

import common.utils.model.RefactorNewsItemModel;

public class NewsGroupFactory {
    /**
     * When the model has no data or no news list, the result is a bare group with no title, rows
     * or divider, but it is still non-null. A null model throws on the first getData() call.
     */
    public static ViewObject create(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {


        NewsGroupViewObject vo = new NewsGroupViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        RefactorNewsItemModel.NewsItemInfoModel info = model.getData();
        if(info!=null){
            if (info.getNews() != null) {
                vo.title = model.getGroupTitle();
                if (model.getMore() != null) {
                    vo.lookMore = model.getMore().getName();
                    vo.openUrl = model.getMore().getOpen_url();
                }

                vo.sLog = model.getS_log();
                //添加标签
                if (!TextUtils.isEmpty(model.getGroupTitle())) {
                    // The group adds itself as its first row to serve as the header, but only when
                    // the group title is non-empty. An empty title gives a group with no header
                    // row.
                    vo.addViewObject(vo);
                }
                if (info.getNews() != null) {
                    for (int i = 0; i < info.getNews().size(); i++) {
                        RefactorNewsItemModel item = info.getNews().get(i);
                        // Each child item gets the parent's group title before it is built, so the
                        // item models in the news list are changed in place.
                        item.setGroupTitle(model.getGroupTitle());
                        ViewObject childVo = viewObjectFactory.create(item, context, actionDelegateFactory);
                        // Items the factory returns null for are skipped, so the child count can
                        // be lower than the news list size.
                        if (childVo != null) {
                            vo.addDataViewObject(childVo);
                        }
                    }
                }
                //添加分割线&footer
                if (!TextUtils.isEmpty(model.getOpen_url())) {
                    GroupMoreLineViewObject moreLineViewObject = new GroupMoreLineViewObject(context, model, actionDelegateFactory, viewObjectFactory);
                    moreLineViewObject.title = info.getFooter();
                    vo.addViewObject(moreLineViewObject);
                }
                // A divider always ends any group that has a news list, even an empty one. It is
                // built with null extra data.
                GroupDividerViewObject dividerViewObject = new GroupDividerViewObject(context, null, actionDelegateFactory, viewObjectFactory);
                vo.addViewObject(dividerViewObject);
            }
        }

        return vo;
    }


    /**
     * Builds the group the same way as create, except that sLog stays unset and the group is never
     * added as its own header row, whatever its title.
     */
    public static ViewObject createWithoutLog(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {

        NewsGroupViewObject vo = new NewsGroupViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        RefactorNewsItemModel.NewsItemInfoModel info = model.getData();
        if(info!=null) {
            if (info.getNews() != null) {
                vo.title = model.getGroupTitle();
                if (model.getMore() != null) {
                    vo.lookMore = model.getMore().getName();
                    vo.openUrl = model.getMore().getOpen_url();
                }

                if (info.getNews() != null) {
                    for (int i = 0; i < info.getNews().size(); i++) {
                        RefactorNewsItemModel item = info.getNews().get(i);
                        item.setGroupTitle(model.getGroupTitle());
                        ViewObject childVo = viewObjectFactory.create(item, context, actionDelegateFactory);
                        if (childVo != null) {
                            vo.addDataViewObject(childVo);
                        }
                    }
                }
                //添加分割线&footer
                if (!TextUtils.isEmpty(model.getOpen_url())) {
                    GroupMoreLineViewObject moreLineViewObject = new GroupMoreLineViewObject(context, model, actionDelegateFactory, viewObjectFactory);
                    moreLineViewObject.title = info.getFooter();
                    vo.addViewObject(moreLineViewObject);
                }
                GroupDividerViewObject dividerViewObject = new GroupDividerViewObject(context, null, actionDelegateFactory, viewObjectFactory);
                vo.addViewObject(dividerViewObject);
            }
        }
        return vo;
    }
}
