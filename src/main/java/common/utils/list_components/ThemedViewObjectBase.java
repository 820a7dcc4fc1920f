/*
 * Themed base class for single list entries. On each bind it reads night mode and font size from
 * the config service and compares them with values cached as tags on the item view. It reapplies
 * the theme through ThemeManager only when either value differs. Because recycled views keep their
 * tags, a view is rethemed only when it was last bound under other settings.
 */
package common.utils.list_components;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bravero.common.R;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.multipletheme.manager.ThemeManager;
import com.bravero.router.UrlOpener;

import common.service_interface.IUserConfigService;

public abstract class ThemedViewObjectBase<T extends RecyclerView.ViewHolder> extends ViewObject<T> {
    public ThemedViewObjectBase(Context context, Object data, ActionDelegateFactory delegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, delegateFactory, viewObjectFactory);
    }

    @Override
    public void onBindViewHolder(T holder) {
        boolean flg = false;
        boolean nightMode = UrlOpener.getService("settings", "config", IUserConfigService.class).isNightModeEnabled();
        // The first bind of a view only records the settings and does not apply the theme.
        if (holder.itemView.getTag(R.id.tag_night_mode) == null) {
            holder.itemView.setTag(R.id.tag_night_mode, nightMode);
        } else {
            // equals compares the boxed tag with the autoboxed current value, so a Boolean stored
            // earlier matches by value.
            if (!holder.itemView.getTag(R.id.tag_night_mode).equals(nightMode)) {
                holder.itemView.setTag(R.id.tag_night_mode,nightMode);
                flg = true;
            }
        }
        int currFontSize = UrlOpener.getService("settings", "config", IUserConfigService.class).getCurrentFontSize();
        if (holder.itemView.getTag(R.id.tag_font_size) == null) {
            holder.itemView.setTag(R.id.tag_font_size, currFontSize);
        } else {
            if (!holder.itemView.getTag(R.id.tag_font_size).equals(currFontSize)) {
                holder.itemView.setTag(R.id.tag_font_size,currFontSize);
                flg = true;
            }
        }
        if (flg) {
            ThemeManager.applyTheme(holder.itemView);
        }
    }
}
