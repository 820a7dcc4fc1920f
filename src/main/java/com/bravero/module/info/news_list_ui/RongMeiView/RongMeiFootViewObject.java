/*
 * Supplies the footer row appended after a titled RongMei group's image rows. It only inflates the
 * group_foot layout and binds nothing beyond what HomeViewObjectBase does.
 */
package com.bravero.module.info.news_list_ui.RongMeiView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;

public class RongMeiFootViewObject extends HomeViewObjectBase<RongMeiFootViewObject.ViewHolder> {


    /**
     * Wraps a single news model as the footer's data, while RongMeiViewObject passes the whole
     * news list instead, and this class never reads either.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel itemModel, Context context,
                                              ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        RongMeiFootViewObject viewObject = new RongMeiFootViewObject(context, itemModel, actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(itemModel,viewObject);
        return viewObject;
    }


    public RongMeiFootViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    /**
     * There are no views of its own to fill, so binding is left entirely to the base class.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.group_foot;
    }



    /**
     * The holder keeps no view references because nothing in the footer layout is bound here.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);


        }
    }
}
