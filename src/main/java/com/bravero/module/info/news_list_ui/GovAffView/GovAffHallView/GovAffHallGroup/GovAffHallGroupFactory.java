/*
 * Builds one grouped section from a news model. It makes a group view object that carries the
 * heading and an optional "more" link. When the model has child news items, it adds a grid view
 * object holding one hall cell per child. The same context and factories are passed to every
 * object it creates.
 */
package com.bravero.module.info.news_list_ui.GovAffView.GovAffHallView.GovAffHallGroup;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.GovAffView.GovAffHallView.GovAffHallViewObject;
import com.bravero.module.info.news_list_ui.GovAffView.GovAffHallView.GridRecyclerViewVo;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

public class GovAffHallGroupFactory {
    public static ViewObject createViewObject(RefactorNewsItemModel newsItemModel, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        GovAffHallGroupViewObject viewObject = new GovAffHallGroupViewObject(context, newsItemModel, actionDelegateFactory, viewObjectFactory);
        viewObject.setTitle(newsItemModel.getGroupTitle());
        // The "more" entry is optional. When it is absent, both more fields stay null, so the
        // group binds with its more text hidden and the row not clickable.
        if (newsItemModel.getMore() != null) {
            viewObject.setMoreOpenUrl(newsItemModel.getMore().getOpen_url());
            viewObject.setMoreTitle(newsItemModel.getMore().getName());
        }
        viewObject.addViewObject(viewObject);
        List<RefactorNewsItemModel> childModelList = newsItemModel.getData().getNews();
        // A null or empty child list adds no grid, so the section shows only its header. The grid
        // gets null extra data because it has no model of its own.
        if (childModelList != null && !childModelList.isEmpty()) {
            GridRecyclerViewVo recyclerViewObject =
                    new GridRecyclerViewVo(context,
                            null,
                            actionDelegateFactory,
                            viewObjectFactory);
            for (RefactorNewsItemModel itemModel : childModelList) {
                ViewObject childViewObject =
                        GovAffHallViewObject.createViewObject
                                (itemModel, context, actionDelegateFactory, viewObjectFactory);
                recyclerViewObject.add(childViewObject);
            }
            viewObject.addViewObject(recyclerViewObject);
        }
        return viewObject;
    }
}
