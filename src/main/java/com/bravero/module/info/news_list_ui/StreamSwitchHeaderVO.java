/*
 * List header view object that shows one line of text and, when tapped, raises the click action id
 * so a handler registered on the presenter can react. setText must be called before binding, since
 * onBindViewHolder copies the current text into the holder's TextView.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectBase;

public class StreamSwitchHeaderVO extends ThemedViewObjectBase<StreamSwitchHeaderVO.ViewHolder> {

    public void setText(String text) {
        this.text = text;
    }

    private String text;

    public StreamSwitchHeaderVO(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.vo_home_switch_header;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        viewHolder.text.setText(text);
        // A new listener is set on each bind, so a recycled row always acts for the view object
        // bound to it last.
        viewHolder.itemView.setOnClickListener(HeaderClickListener.create(this));
    }

    static void onHeaderClick(StreamSwitchHeaderVO vo, View view) {
        vo.raiseAction(AppResources.IdRes.vo_action_id_click);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        public ViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder from the inflated header layout.
            text = (TextView) itemView.findViewById(AppResources.IdRes.text);
        }
    }
}
