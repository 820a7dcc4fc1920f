/*
 * Draws the header row of a home news group. It shows the group's title in its configured color,
 * like and dislike icons that reflect a string state code, and an optional image that leads to a
 * government account. Each tap on an icon or the image raises its own action ID for the handling
 * that the base class reaches.
 */
package com.bravero.module.info.news_list_ui.HomeModuleNewsGroup;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectGroup;
import common.utils.widget.GlideControl.GlideImageView;

/**
 * 标题展示视图
 */

public class HomeModuleNewsGroupViewObject extends ThemedViewObjectGroup<HomeModuleNewsGroupViewObject.HomeNewsModuleGroupVH> {


    public String title;
    public String color;
    public String img;
    public String dislike_enable;
    public String dislike_state;

    public HomeModuleNewsGroupViewObject(Context c, Object model, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(c, model, actionDelegateFactory, viewObjectFactory);
    }


    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_home_module_news_group;
    }

    @Override
    public void onBindViewHolder(HomeNewsModuleGroupVH viewHolder) {
        super.onBindViewHolder(viewHolder);
        // A null title is passed straight to setText.
        viewHolder.tvTitle.setText(title);

        // A color that Color.parseColor rejects throws. The catch then leaves the text color from
        // the previous bind.
        try {
            if (!TextUtils.isEmpty(color)) {
                viewHolder.tvTitle.setTextColor(Color.parseColor(color));
            } else {
                viewHolder.tvTitle.setTextColor(Color.parseColor("#FF9800"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The icons are hidden when either field is "0". Any other value, null included, shows
        // both icons.
        boolean hideLikeIcon = (TextUtils.equals("0", dislike_enable) || TextUtils.equals("0", dislike_state));
        viewHolder.ivLike.setVisibility(hideLikeIcon ? View.GONE : View.VISIBLE);
        viewHolder.ivUnlike.setVisibility(hideLikeIcon ? View.GONE : View.VISIBLE);
        // The selected state is updated even while the icons are hidden, so it is already correct
        // if they appear again.
        syncDislikeState(viewHolder);

        // The image view shows only for a non-empty URL. It is hidden otherwise, so a recycled
        // holder never shows an old image.
        if (!TextUtils.isEmpty(img)) {
            viewHolder.tvEnterGov.setVisibility(View.VISIBLE);
            viewHolder.tvEnterGov.setImageUrl(img);
        } else {
            viewHolder.tvEnterGov.setVisibility(View.GONE);
        }

        viewHolder.ivLike.setOnClickListener(v -> raiseAction(AppResources.IdRes.vo_action_id_like));
        viewHolder.ivUnlike.setOnClickListener(v -> raiseAction(AppResources.IdRes.vo_action_id_dislike));
        viewHolder.tvEnterGov.setOnClickListener(v -> raiseAction(AppResources.IdRes.vo_action_id_enter_gov));
    }


    /**
     * Both icons are cleared first because holders are recycled. Then "1" selects like and "3"
     * selects dislike. Any other code, such as "2" or null, leaves neither icon selected.
     */
    private void syncDislikeState(HomeNewsModuleGroupVH viewHolder) {
        viewHolder.ivLike.setSelected(false);
        viewHolder.ivUnlike.setSelected(false);
        if (TextUtils.equals("1", dislike_state)) {
            //喜欢
            viewHolder.ivLike.setSelected(true);
        } else if (TextUtils.equals("3", dislike_state)) {
            //不喜欢
            viewHolder.ivUnlike.setSelected(true);
        }
    }

    public static class HomeNewsModuleGroupVH extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView ivUnlike; //不喜欢
        ImageView ivLike; //喜欢
        GlideImageView tvEnterGov;  //进入政务账号

        public HomeNewsModuleGroupVH(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(AppResources.IdRes.tv_title);
            tvEnterGov = itemView.findViewById(AppResources.IdRes.tv_enter_gov);
            ivLike = itemView.findViewById(AppResources.IdRes.iv_like);
            ivUnlike = itemView.findViewById(AppResources.IdRes.iv_unlike);
        }
    }

}
