/*
 * Base for list items that follow the app's night mode and theme style. Each bind compares the
 * values cached in the item view's tags R.id.m and R.id.l with the current settings. It reapplies
 * the theme to the whole item view only when either value differs. The cached values live on the
 * view, so they persist as a recycled view is bound to other items.
 */
package com.qihoo.lianxian.list_components;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.callback.ItemCallback;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.multipletheme.core.MultipleThemeManager;
import com.qihoo.lianxian.settings.AppSettings;

public abstract class ThemedViewObjectBase<T extends RecyclerView.ViewHolder> extends ViewObject<T> {
    public ThemedViewObjectBase(Context context, Object dataBean, ItemCallback callback) {
        super(context, dataBean, callback);
    }

    @Override
    public void onBindViewHolder(T holder) {
        // Re-apply the theme only when the settings stored on the view changed since the last bind
        boolean needUpdateTheme = false;
        // On a view's first bind the current values are only stored and no theme is applied.
        // Example: tag false, night mode now true means the tag becomes true and needUpdateTheme
        // becomes true.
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
        // Both tags are checked and refreshed before this point, so the theme is applied once even
        // when both settings changed.
        if (needUpdateTheme) {
            MultipleThemeManager.applyTheme(holder.itemView);
        }
    }
}
