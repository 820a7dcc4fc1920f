/*
 * Fills a popup's list with menu entries given at construction, each showing an icon and a title.
 * Tapping an entry's container opens its URL, then notifies the optional listener, then logs the
 * entry's log key if it has one.
 */
package com.bravero.module.info.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.module.info.AppResources;
import com.bravero.router.UrlOpener;

import common.utils.model.mymenu.MenuItem;
import common.utils.utils.ActivityUtil;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;

import java.util.List;

public class HomePopupWindowAdapter extends RecyclerView.Adapter {
    Context context;

    private List<MenuItem> items;
    /**
     * Has no setter here and may stay null; it is checked before each call.
     */
    OnActionListener listener;

    public HomePopupWindowAdapter(Context context, List<MenuItem> items) {
        this.context = context;
        this.items = items;
    }

    public interface OnActionListener {
        void onAction();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ViewHolder) holder, position);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root takes its layout params from the
        // RecyclerView rather than from the layout file.
        return new ViewHolder(LayoutInflater.from(context).inflate(AppResources.LayoutRes.item_home_popupwindow, null));
    }

    public void bindItemHolder(ViewHolder holder, int position) {
        final MenuItem menuItem = items.get(position);
        holder.iv_icon.setImageUrl(menuItem.getIcon());
        holder.tv_title.setText(menuItem.getTitle());
        // Only rl_container reacts to taps; the listener is told only after openUrl has been
        // called.
        holder.rl_container.setOnClickListener(v -> {
            UrlOpener.openUrl(context, menuItem.getOpen_url());
            if (listener != null) {
                listener.onAction();
            }
            // Entries without a log key open their URL but log nothing.
            if (!TextUtils.isEmpty(menuItem.getLog_key())) {
                ActionLogger.logEvent(menuItem.getLog_key());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return ActivityUtil.isEmpty(items) ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View rl_container;
        GlideImageView iv_icon;
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_container = itemView.findViewById(AppResources.IdRes.rl_container);
            iv_icon = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_icon);
            tv_title = (TextView) itemView.findViewById(AppResources.IdRes.tv_title);
        }


    }
}
