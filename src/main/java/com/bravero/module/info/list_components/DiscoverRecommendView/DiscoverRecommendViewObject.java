/*
 * Renders one channel card in the discover list: a name with optional background and text colors,
 * an icon, and a follow-state icon that sits in an operation area inflated from a ViewStub.
 * DiscoverRecommendViewObjectFactory sets the fields before binding. A card with no cid stays in
 * the layout but is made invisible. Taps on the card and on the follow icon raise separate
 * actions.
 */
package com.bravero.module.info.list_components.DiscoverRecommendView;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.R;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.widget.GlideControl.GlideImageView;

/**
 *
 *       发现列表Item对应的ViewObject(也即页面中的Item)
 *
 */
public class DiscoverRecommendViewObject extends ThemedViewObjectBase<DiscoverRecommendViewObject.Holder> {

    public String strColor;

    public String bgColor;

    public String cname;

    public String cid;

    public String iconUrl;

    public int isFollow;//1:已关注;2:未关注

    public DiscoverRecommendViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {

        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public void onBindViewHolder(DiscoverRecommendViewObject.Holder viewHolder) {
        super.onBindViewHolder(viewHolder);

        // Same mapping as the channel row: 1 shows the followed drawable, 2 the not-followed one,
        // and any other value hides the icon.
        switch (isFollow) {

            case 1:
                viewHolder.ivIsLike.setVisibility(View.VISIBLE);
                viewHolder.ivIsLike.setImageResource(R.drawable.ic_attention_user_ok);
                break;

            case 2:
                viewHolder.ivIsLike.setVisibility(View.VISIBLE);
                viewHolder.ivIsLike.setImageResource(R.drawable.ic_attention_user);
                break;

            default:
                viewHolder.ivIsLike.setVisibility(View.GONE);
                break;

        }

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on a string it cannot parse. A non-empty value here must
        // therefore be a valid color.
        if (!TextUtils.isEmpty(bgColor)) {

            viewHolder.tvChannelName.setBackgroundColor(Color.parseColor(bgColor));

        }

        if (!TextUtils.isEmpty(strColor)) {

            viewHolder.tvChannelName.setTextColor(Color.parseColor(strColor));
        }

        // 加载icon图标
        viewHolder.ivChannelIcon.loadImage(iconUrl);

        // 设置频道名称
        viewHolder.tvChannelName.setText(cname);

        // INVISIBLE rather than GONE keeps the item's size, so a card with an empty cid leaves a
        // blank slot of the same size instead of collapsing.
        if (TextUtils.isEmpty(cid)) {

           viewHolder.itemView.setVisibility(View.INVISIBLE);

        } else {

           viewHolder.itemView.setVisibility(View.VISIBLE);

        }

        // Item点击事件
        viewHolder.itemView.setOnClickListener(v -> raiseAction(R.id.vo_action_id_click));

        // 关注点击事件
        viewHolder.ivIsLike.setOnClickListener(v -> raiseAction(R.id.vo_action_id_like));

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_viewpager_discover_channel;
    }

    public static class Holder extends RecyclerView.ViewHolder {

        // 频道名
        public TextView tvChannelName;

        // 频道图标
        public GlideImageView ivChannelIcon;

        // 关注状态图标
        public ImageView ivIsLike;

        public Holder(View itemView) {

            super(itemView);

            tvChannelName = (TextView) itemView.findViewById(R.id.tv_channel_name);

            ivChannelIcon = (GlideImageView) itemView.findViewById(R.id.iv_channel_icon);

            // The stub is inflated in the constructor so this happens once per holder.
            // ViewStub.inflate can only be called once, after which the stub is replaced in the
            // hierarchy by its layout.
            ViewStub vsOperationArea = (ViewStub) itemView.findViewById(R.id.vs_channel_operation_area);

            ivIsLike = (ImageView) vsOperationArea.inflate().findViewById(R.id.iv_is_like);

        }
    }

}
