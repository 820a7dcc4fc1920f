/*
 * Base for list item groups (ViewObjectGroup) that keeps each item view in line with the app's
 * night mode and theme style. On each bind it checks the night-mode value cached under tag R.id.m
 * and the style under R.id.l against the current settings. It applies the theme across the whole
 * view only when a cached value no longer matches.
 */
package com.qihoo.lianxian.list_components;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.callback.ItemCallback;
import com.bravero.common_recyclerview_adapter.view_object.ViewObjectGroup;
import com.bravero.multipletheme.core.MultipleThemeManager;
import com.qihoo.lianxian.settings.AppSettings;

public abstract class ThemedViewObjectGroup<T extends RecyclerView.ViewHolder> extends ViewObjectGroup<T> {

    public ThemedViewObjectGroup(Context context, Object dataBean, ItemCallback callback) {
        super(context, dataBean, callback);
    }

    @Override
    public void onBindViewHolder(T holder) {
        // Re-apply the theme only when the settings stored on the view changed since the last bind
        boolean needUpdateTheme = false;
        // The first bind only caches the values. Later binds compare them with equals, so tag true
        // and night mode true means no change, while true against false updates the tag and sets
        // the flag.
        if (holder.itemView.getTag(R.id.m) == null) {
            holder.itemView.setTag(R.id.m, AppSettings.getInstance().isNightMode());
        } else if (!holder.itemView.getTag(R.id.m).equals(AppSettings.getInstance().isNightMode())) {
            holder.itemView.setTag(R.id.m, AppSettings.getInstance().isNightMode());
            needUpdateTheme = true;
        }
        if (holder.itemView.getTag(R.id.l) == null) {
            holder.itemView.setTag(R.id.l, AppSettings.getInstance().getThemeStyle());
        } else if (!holder.itemView.getTag(R.id.l).equals(AppSettings.getInstance().getThemeStyle())) {
            holder.itemView.setTag(R.id.l, AppSettings.getInstance().getThemeStyle());
            needUpdateTheme = true;
        }
        // The flag collects both checks, so a view whose night mode and style both changed is
        // themed only once.
        if (needUpdateTheme) {
            MultipleThemeManager.applyTheme(holder.itemView);
        }
    }
}
