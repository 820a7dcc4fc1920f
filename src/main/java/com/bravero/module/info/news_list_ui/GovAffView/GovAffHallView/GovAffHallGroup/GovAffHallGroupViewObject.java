/*
 * Renders the header row of a grouped section: a title and an optional "more" label that opens a
 * URL when tapped. The factory fills the three string fields through the setters before binding.
 * onBindViewHolder then reads them and hides each text view whose string is null or empty, as
 * TextUtils.isEmpty reports.
 */
package com.bravero.module.info.news_list_ui.GovAffView.GovAffHallView.GovAffHallGroup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.navigation.UrlOpener;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectGroup;

public class GovAffHallGroupViewObject extends ThemedViewObjectGroup<GovAffHallGroupViewObject.GovAffHallViewHolder> {
    private String title;
    private String moreText;
    private String moreOpenUrl;


    public GovAffHallGroupViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreText = moreTitle;
    }

    public void setMoreOpenUrl(String moreOpenUrl) {
        this.moreOpenUrl = moreOpenUrl;
    }


    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_gov_group;
    }

    @Override
    public void onBindViewHolder(GovAffHallGroupViewObject.GovAffHallViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        if (!TextUtils.isEmpty(title)) {
            viewHolder.title.setText(title);
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }
        // Whether the row is clickable depends on the more text, not on the URL. With text, a tap
        // anywhere on the item opens moreOpenUrl. Without text, the row is made non-clickable.
        if (!TextUtils.isEmpty(moreText)) {
            viewHolder.moreText.setText(moreText);
            viewHolder.moreText.setVisibility(View.VISIBLE);
            viewHolder.itemView.setOnClickListener(view ->
                    UrlOpener.open(viewHolder.itemView.getContext(), moreOpenUrl));
        } else {
            viewHolder.moreText.setVisibility(View.GONE);
            // Holders are recycled, so a listener set by an earlier bind may still be attached.
            // Turning clickability off keeps such a row from reacting to taps with an old URL.
            viewHolder.itemView.setClickable(false);
        }
    }

    /**
     * Looks up the two text views once per inflated row, so binds do not repeat findViewById.
     */
    public static class GovAffHallViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView moreText;

        public GovAffHallViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(AppResources.IdRes.tv_gov_group_title);
            moreText = (TextView) itemView.findViewById(AppResources.IdRes.tv_look_more);
        }
    }
}
