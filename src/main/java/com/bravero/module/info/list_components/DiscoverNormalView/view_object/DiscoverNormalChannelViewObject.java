/*
 * Renders one channel row with a name, an optional round icon and a follow-state icon, and reports
 * taps on the row and on the subscribe area as two distinct actions. The factory fills the public
 * fields before binding, and onBindViewHolder only reads them. It writes every view on each bind,
 * so a recycled holder carries nothing over from an earlier row.
 */
package com.bravero.module.info.list_components.DiscoverNormalView.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.R;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.utils.ActivityUtil;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;

public class DiscoverNormalChannelViewObject extends ThemedViewObjectBase<DiscoverNormalChannelViewObject.DiscoverGroupViewVH> {

    public String cname;

    public String head_img;

    public int isfollow;//1: 已关注 ,2:未关注

    public DiscoverNormalChannelViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_rv_discover_channel_normal;
    }

    @Override
    public void onBindViewHolder(DiscoverGroupViewVH viewHolder) {
        super.onBindViewHolder(viewHolder);
        viewHolder.title.setText(cname);
        // The URL goes through GifUrlUtils.adaptGifUrl, fades in, is circle-cropped and shows the
        // context's placeholder until it loads. An empty or null URL hides the icon instead, and
        // that branch is needed because a reused holder may still show an earlier row's icon.
        if(!TextUtils.isEmpty(head_img)){
            // load the column icon through Glide
            com.bumptech.glide.Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(head_img))
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions().placeholder(ActivityUtil.getPlaceholder(getContext())).circleCrop())
                    .into(viewHolder.ivColumn);
            viewHolder.ivColumn.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivColumn.setVisibility(View.GONE);
        }
        // Only 1 and 2 show the icon, with the followed or not-followed drawable. Any other value,
        // including the 0 left by a null model, hides it.
        switch (isfollow){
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
        // The row and the subscribe area raise different action ids, so a handler can tell opening
        // the channel apart from toggling follow.
        viewHolder.itemView.setOnClickListener(v -> raiseAction(R.id.vo_action_id_click));
        viewHolder.subscribe.setOnClickListener(v -> raiseAction(R.id.vo_action_id_like));
    }

    /**
     * Looks up the four child views once per holder; the ids must exist in the row layout, since
     * binding calls methods on each of them.
     */
    public static class DiscoverGroupViewVH extends RecyclerView.ViewHolder {
        private TextView title;
        private GlideImageView ivColumn;
        private View subscribe;
        private ImageView ivIsLike;

        public DiscoverGroupViewVH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_txt);
            subscribe = itemView.findViewById(R.id.subscribe_click);
            ivIsLike = (ImageView) itemView.findViewById(R.id.iv_is_like);
            ivColumn= (GlideImageView)itemView.findViewById(R.id.column_icon);
        }
    }

}
