/*
 * Builds the view object for one group of notices. A GovAffMatrixGroupViewObject header takes the
 * group title and, when the model has a "more" entry, that entry's name, open URL and the model's
 * log string. When the model's news list is non-empty, each news item becomes a child view object
 * through InfoNoticeViewObject.createViewObject. Those children are collected in a
 * GridThreeRecyclerViewVo, which is added to the group after the header.
 */
package com.bravero.module.info.news_list_ui.GovAffView.InfoNoticeView.InfoNoticeGroup;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.GovAffView.InfoNoticeView.GridThreeRecyclerViewVo;
import com.bravero.module.info.news_list_ui.GovAffView.InfoNoticeView.InfoNoticeViewObject;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

public class GovAffMatrixGroupFactory {

    public static ViewObject create(RefactorNewsItemModel model, Context context,
                                    ActionDelegateFactory delegateFactory, ViewObjectFactory voFactory) {
        GovAffMatrixGroupViewObject vo = new GovAffMatrixGroupViewObject(context, model, delegateFactory, voFactory);
        vo.setTitle(model.getGroupTitle());
        // Without a "more" entry, lookMore, openUrl and sLog stay null, so the header hides its
        // link text and does not open anything on click.
        if (model.getMore() != null) {
            vo.setLookMore(model.getMore().getName());
            vo.setOpenUrl(model.getMore().getOpen_url());
            vo.setSlog(model.getS_log());
        }
        vo.addViewObject(vo);

        List<RefactorNewsItemModel> list = model.getData().getNews();
        // A null or empty news list adds no grid, so the group holds only its header.
        if (list != null && !list.isEmpty()) {
            GridThreeRecyclerViewVo gridVO = new GridThreeRecyclerViewVo(context, null, delegateFactory, voFactory);
            for (RefactorNewsItemModel data : list) {
                ViewObject viewObject = InfoNoticeViewObject.createViewObject(data, context, delegateFactory, voFactory);
                gridVO.add(viewObject);
            }
            vo.addViewObject(gridVO);
        }
        return vo;
    }
}
