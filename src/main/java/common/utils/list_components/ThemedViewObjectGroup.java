/*
 * Group counterpart of ThemedViewObjectBase, with the same bind logic on top of ViewObjectGroup.
 * The current night mode and font size from the config service are compared with the item view's
 * cached tags, and the theme is reapplied only when one of them changes.
 */
package common.utils.list_components;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bravero.common.R;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObjectGroup;
import com.bravero.multipletheme.manager.ThemeManager;
import com.bravero.router.UrlOpener;

import common.service_interface.IUserConfigService;

public abstract class ThemedViewObjectGroup<T extends RecyclerView.ViewHolder> extends ViewObjectGroup<T> {
    public ThemedViewObjectGroup(Context context, Object data, ActionDelegateFactory delegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, delegateFactory, viewObjectFactory);
    }

    @Override
    public void onBindViewHolder(T holder) {
        boolean flg = false;
        boolean nightMode = UrlOpener.getService("settings", "config", IUserConfigService.class).isNightModeEnabled();
        // A null tag marks a view that has never been bound here, so its settings are stored
        // without applying the theme.
        if (holder.itemView.getTag(R.id.tag_night_mode) == null) {
            holder.itemView.setTag(R.id.tag_night_mode, nightMode);
        } else {
            if (!holder.itemView.getTag(R.id.tag_night_mode).equals(nightMode)) {
                holder.itemView.setTag(R.id.tag_night_mode, nightMode);
                flg = true;
            }
        }
        int currFontSize = UrlOpener.getService("settings", "config", IUserConfigService.class).getCurrentFontSize();
        if (holder.itemView.getTag(R.id.tag_font_size) == null) {
            holder.itemView.setTag(R.id.tag_font_size, currFontSize);
        } else {
            // The Integer tag is compared by value with the autoboxed font size; a change in
            // either setting sets flg.
            if (!holder.itemView.getTag(R.id.tag_font_size).equals(currFontSize)) {
                holder.itemView.setTag(R.id.tag_font_size, currFontSize);
                flg = true;
            }
        }
        // Both checks run before this point, so a change in night mode and font size together
        // triggers one applyTheme call, not two.
        if (flg) {
            ThemeManager.applyTheme(holder.itemView);
        }
    }
}
