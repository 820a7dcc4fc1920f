/*
 * Backs a list of selectable menu categories whose first row is a fixed header entry, selected
 * from the start and labelled from a string resource. Each entry's status field holds the
 * selection (1 selected, 0 not), and binding colours a row and swaps its marker image from that
 * value. A click selects the row and reports its category name to the optional callback. For menu
 * type 1 it also saves the entry's nodes as JSON. When the adapter is hosted by MenuActivity, the
 * click returns the name and code as the activity result and closes the screen.
 */
package com.bravero.module.wemedia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.activity.MenuActivity;
import com.bravero.module.wemedia.model.MenuData;

import common.utils.cache.AppConfigStore;
import common.utils.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter {

    /**
     * Holds the header at index 0 followed by every appended entry, so list indexes match adapter
     * positions.
     */
    List<MenuData> menus = new ArrayList<>();
    Context context;
    private rx.functions.Action1<String> onTagSelected;
    private final MenuData headerMenu;
    /**
     * Defaults to 0 until setMenuType is called.
     */
    int menuType;

    public MenuAdapter(Activity context) {
        this.context = context;
        headerMenu = new MenuData();
        MenuData.MenuBean menuBean = new MenuData.MenuBean();
        menuBean.setCategory_name(context.getResources().getString(WemediaResources.StringRes.video_label_hint));
        menuBean.setStatus(1);
        headerMenu.setMenu(menuBean);
        // Index 0 is reserved for this header, which selectTag falls back to when given an empty
        // name.
        menus.add(0, headerMenu);
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public void appendMenus(List<MenuData> list) {
        // When ActivityUtil.isEmpty reports the list empty, neither the data nor the view changes.
        if (!ActivityUtil.isEmpty(list)) {
            menus.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnTagSelected(rx.functions.Action1<String> selected) {
        this.onTagSelected = selected;
    }

    /**
     * Selection is exclusive by name: every entry whose category name equals tagName gets status 1
     * and all others get 0. A name matching nothing clears every row, and duplicate names select
     * all of them. An empty or null name selects only the header at index 0.
     */
    public void selectTag(String tagName) {
        if (TextUtils.isEmpty(tagName)) {
            for (MenuData videoTag : menus) {
                videoTag.getMenu().setStatus(0);
            }
            menus.get(0).getMenu().setStatus(1);
        } else {
            for (MenuData videoTag : menus) {
                if (tagName.equals(videoTag.getMenu().getCategory_name())) {
                    videoTag.getMenu().setStatus(1);
                } else {
                    videoTag.getMenu().setStatus(0);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public VideoTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoTagViewHolder(LayoutInflater.from(context).inflate(WemediaResources.LayoutRes.item_video_tags, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoTagViewHolder videoTagViewHolder  = (VideoTagViewHolder) holder;
        // Rows are drawn purely from status, so selectTag's changes appear once
        // notifyDataSetChanged rebinds.
        final MenuData tags = menus.get(position);
        ((VideoTagViewHolder) holder).tv_tag_name.setText(tags.getMenu().getCategory_name());
        if (tags.getMenu().getStatus() == 1)/*selected*/ {
            videoTagViewHolder.tv_tag_name.setTextColor(ContextCompat.getColor(videoTagViewHolder.tv_tag_name.getContext(), WemediaResources.ColorRes.color1));
            videoTagViewHolder.is_fold.setImageResource(WemediaResources.DrawableRes.video_tag_select);
        } else {
            videoTagViewHolder.tv_tag_name.setTextColor(ContextCompat.getColor(videoTagViewHolder.tv_tag_name.getContext(), WemediaResources.ColorRes.btime_transparent_80percent));
            videoTagViewHolder.is_fold.setImageDrawable(new ColorDrawable(Color.WHITE));
        }
        //item click
        videoTagViewHolder.itemView.setOnClickListener(MenuClickListener.create(this, tags, position));
    }

    static void onMenuClick(MenuAdapter adapter, MenuData tags, int position, View v) {
        // The selection is updated before the callback runs, so the callback already sees the new
        // state.
        adapter.selectTag(tags.getMenu().getCategory_name());
        if (adapter.onTagSelected != null) {
            adapter.onTagSelected.call(tags.getMenu().getCategory_name());
        }
        Intent intent = new Intent();
        // Only for menu type 1 are the clicked entry's nodes serialized and stored as the video
        // menu.
        if (adapter.menuType == 1) {
            AppConfigStore.setVideoMenu(new com.google.gson.Gson().toJson(adapter.menus.get(position).getNodes()));
        }
        intent.putExtra(MenuActivity.EXTRA_VIDEO_MENU, tags.getMenu().getCategory_name());
        intent.putExtra(MenuActivity.EXTRA_VIDEO_ID, tags.getMenu().getCategory_code());
        // The result is returned and the screen closed only when the adapter lives in a
        // MenuActivity; elsewhere a click changes the selection and notifies any registered callback.
        if (MenuActivity.class.isInstance(adapter.context)) {
            MenuActivity activity = (MenuActivity) adapter.context;
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    class VideoTagViewHolder extends RecyclerView.ViewHolder {

        TextView tv_tag_name;
        ImageView is_fold;

        public VideoTagViewHolder(View itemView) {
            super(itemView);
            tv_tag_name = (TextView) itemView.findViewById(WemediaResources.IdRes.tv_tag_name);
            is_fold = (ImageView) itemView.findViewById(WemediaResources.IdRes.is_fold);
        }
    }

}
