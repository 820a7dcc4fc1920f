/*
 * Builds a themed group view object for a block of top news. The factory adds the group to itself
 * first, then adds one TopNewsViewObject for each entry in the model's news list, so the group's
 * own entry comes before its children. Binding adds nothing beyond what the parent class binds.
 */
package com.bravero.module.info.news_list_ui.TopNewsView;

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

public class TopNewsGroupViewObject extends ThemedViewObjectGroup<TopNewsGroupViewObject.ViewHolder> {

    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory){
        TopNewsGroupViewObject viewObject=new TopNewsGroupViewObject(context,model,actionDelegateFactory,viewObjectFactory);
        // The group is registered as its own first entry, ahead of the children; with an empty
        // news list it holds only itself, and a null list would throw in the loop below.
        viewObject.addViewObject(viewObject);
        List<RefactorNewsItemModel> news=model.getData().getNews();
        for(RefactorNewsItemModel refactorNewsItemModel:news){
            // Each child gets the same context and factories as the group, so child actions go
            // through the same delegates.
            ViewObject vo = TopNewsViewObject.createViewObject(refactorNewsItemModel,context,actionDelegateFactory,viewObjectFactory);
            viewObject.addViewObject(vo);
        }
        return viewObject;
    }
    public TopNewsGroupViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.top_news_group;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        // No views are filled here; the top_news_group layout gets only what the parent class
        // binds.
        super.onBindViewHolder(viewHolder);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
