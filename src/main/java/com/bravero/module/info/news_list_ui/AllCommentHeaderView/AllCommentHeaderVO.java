/*
 * Shows a header row with a title and turns any tap on the row into the generic click action for
 * the adapter's action delegate. The title comes from the constructor's data argument and is
 * applied again on each bind.
 */
package com.bravero.module.info.news_list_ui.AllCommentHeaderView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectBase;

public class AllCommentHeaderVO extends ThemedViewObjectBase<AllCommentHeaderVO.ViewHolder> {

    private String title;

    public AllCommentHeaderVO(Context context, Object data,
                              ActionDelegateFactory actionDelegateFactory,
                              ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
        // The data argument must be a String or null; any other type throws ClassCastException
        // here.
        title = (String) data;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.vo_all_comment_header;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.title.setText(title);
        // The listener is replaced on each bind, so a recycled holder does not keep another
        // object's handler.
        holder.itemView.setOnClickListener(v -> {
            raiseAction(AppResources.IdRes.vo_action_id_click);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(AppResources.IdRes.title);
        }
    }
}
