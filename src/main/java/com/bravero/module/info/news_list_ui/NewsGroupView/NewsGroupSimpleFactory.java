/*
 * Builds a simpler news group whose title comes from the data title rather than the group title.
 * The divider is placed before the rows instead of after them, so the row order is divider, then
 * the group itself as header, then one child per news item.
 */
package com.bravero.module.info.news_list_ui.NewsGroupView;

import android.content.Context;
import android.text.TextUtils;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.NewsGroup.NewsGroupViewObject;

import common.utils.model.RefactorNewsItemModel;

public class NewsGroupSimpleFactory {
    public static ViewObject create(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {

        NewsGroupViewObject vo = new NewsGroupViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        RefactorNewsItemModel.NewsItemInfoModel info = model.getData();
        if(info!=null) {
            if (info.getNews() != null) {
                vo.title = model.getData().getTitle();
                // The "look more" label and URL are set only when the model's open URL is
                // non-empty. The label comes from the info footer.
                if (!TextUtils.isEmpty(model.getOpen_url())) {
                    vo.lookMore = info.getFooter();
                    vo.openUrl = model.getOpen_url();
                }

                //添加分割线
                GroupDividerViewObject dividerViewObject = new GroupDividerViewObject(context, null, actionDelegateFactory, viewObjectFactory);
                vo.addViewObject(dividerViewObject);
                //添加标签
                vo.addViewObject(vo);
                if (info.getNews() != null) {
                    for (int i = 0; i < info.getNews().size(); i++) {
                        RefactorNewsItemModel item = info.getNews().get(i);
                        ViewObject childVo = viewObjectFactory.create(item, context, actionDelegateFactory);
                        // Children are added exactly as the factory returns them, and the items'
                        // group titles are left unchanged.
                        vo.addDataViewObject(childVo);
                    }
                }
            }
        }
        return vo;
    }
}
