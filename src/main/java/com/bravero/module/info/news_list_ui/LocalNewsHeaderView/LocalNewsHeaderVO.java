/*
 * A header row that shows one string and raises a click action when tapped. The provider calls
 * setText after constructing it. Each onBindViewHolder then writes that value into the layout's
 * text view and installs a new click listener, so rebinding after setText shows the new text.
 */
package com.bravero.module.info.news_list_ui.LocalNewsHeaderView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectBase;

/**
 * local news header vo
 */

public class LocalNewsHeaderVO extends ThemedViewObjectBase<LocalNewsHeaderVO.ViewHolder> {

    private String text;

    public LocalNewsHeaderVO(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    /**
     * Sets the string shown at the next bind. If it is never called, text stays null and the bound
     * view is given null text.
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.vo_local_news_header;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);

        viewHolder.text.setText(text);

        // The listener is replaced on every bind; a tap raises vo_action_id_click.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raiseAction(AppResources.IdRes.vo_action_id_click);
            }
        });
    }

    /**
     * Holds the single TextView, found by the id text when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(AppResources.IdRes.text);
        }
    }
}
