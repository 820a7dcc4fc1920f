/*
 * Shows the header row of a notice group: a title and an optional "look more" label. Tapping the
 * row can open a URL. GovAffMatrixGroupFactory calls the setters before the row is bound. On every
 * bind, onBindViewHolder reads these fields and shows, hides or wires each part of the row.
 */
package com.bravero.module.info.news_list_ui.GovAffView.InfoNoticeView.InfoNoticeGroup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectGroup;
import common.utils.utils.logbackup.ActionLogger;

public class GovAffMatrixGroupViewObject extends ThemedViewObjectGroup<GovAffMatrixGroupViewObject.InfoNoticeGroupViewHolder> {

    /**
     * These fields stay null until a setter fills them. In onBindViewHolder, a null or empty value
     * hides the matching part or leaves it inactive.
     */
    private String title;
    private String lookMore;
    private String openUrl;
    private String sLog;
    /**
     * Kept so the click handler can pass a context to UrlOpener.
     */
    private Context context;

    public GovAffMatrixGroupViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory,
                                       ViewObjectFactory voFactory) {
        super(context, data, actionDelegateFactory, voFactory);
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLookMore(String lookMore) {
        this.lookMore = lookMore;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public void setSlog(String sLog) {
        this.sLog = sLog;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_gov_group;
    }

    @Override
    public void onBindViewHolder(InfoNoticeGroupViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);

        // An empty title hides the whole row, including the "look more" label, not only the title
        // view.
        if (!TextUtils.isEmpty(title)) {
            viewHolder.tvTitle.setText(title);
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
            viewHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemView.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(lookMore)) {
            viewHolder.tvLookMore.setText(lookMore);
            viewHolder.tvLookMore.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvLookMore.setVisibility(View.GONE);
        }

        // The listener reads openUrl and sLog when it fires, so a tap opens the URL and then logs
        // a click event tagged with sLog. Without a URL, the row is only marked non-clickable.
        if (!TextUtils.isEmpty(openUrl)) {
            viewHolder.itemView.setOnClickListener(v -> {
                UrlOpener.open(context, openUrl);
                ActionLogger.log("@click", sLog);
            });
        } else {
            viewHolder.itemView.setClickable(false);
        }
    }

    public static class InfoNoticeGroupViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvLookMore;

        /**
         * Looks up the two text views once per holder, so binds do not repeat findViewById.
         */
        public InfoNoticeGroupViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(AppResources.IdRes.tv_gov_group_title);
            tvLookMore = (TextView) itemView.findViewById(AppResources.IdRes.tv_look_more);
        }
    }
}
