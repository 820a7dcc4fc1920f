/*
 * Binds a list row that shows the channels in mlist as overlapping circular avatars, and reports a
 * click anywhere on the row to the parent adapter as an action. Each bind clears the avatar
 * container and adds one GlideImageView for each of the first three channels, offset to the right.
 * Each image load calls back into loadChannelBackground, which sets the default image and a
 * bordered circle transformation on the request before it targets the image view.
 */
package com.qihoo.lianxian.list_components.components.SubscribeMoreChannel.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.base_utilities.ScreenUtils;
import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.view_object.ActionDelegate;
import com.bumptech.glide.c_2;
import com.bumptech.glide.load.Transformation;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;
import com.qihoo.lianxian.model.user.WeMediaChannel;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transformation.BorderedCircleTransformation;

import java.util.ArrayList;
import java.util.List;

public class SubscribeMoreChannelViewObject extends ThemedViewObjectBase<SubscribeMoreChannelViewObject.ViewHolder> {
    /**
     * Filled by callers before binding. Only the first three entries are drawn, and a null list
     * gives an empty row that still responds to clicks.
     */
    public List<WeMediaChannel> mlist = new ArrayList<>();

    public SubscribeMoreChannelViewObject(Context context, Object data, ActionDelegate parentAdapter) {
        super(context, data, parentAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ic;
    }

    @Override
    public void onBindViewHolder(SubscribeMoreChannelViewObject.ViewHolder holder) {
        super.onBindViewHolder(holder);
        // Holders are recycled, so old avatars must be removed first. Without this, each rebind
        // would stack new avatars on top of the old ones.
        holder.channelAvatars.removeAllViews();
        // Despite its name, this value is used as the left-margin step. With i = 0, 1, 2 the
        // offsets are 0, 20 and 40 dp, so each 33 dp avatar overlaps the one before it by 13 dp.
        int topMargin = ScreenUtils.dpToPx(20.0F);
        int avatarSize = ScreenUtils.dpToPx(33.0F);
        if (mlist != null) {
            // at most three avatars, each shifted to overlap the previous one
            for (int i = 0; i < mlist.size(); i++) {
                final WeMediaChannel channel = mlist.get(i);
                if (i >= 3) {
                    break;
                }
                GlideImageView imageView = new GlideImageView(holder.itemView.getContext());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(avatarSize, avatarSize);
                lp.setMargins(topMargin * i, 0, 0, 0);
                holder.channelAvatars.addView(imageView, lp);
                // The callback receives the pending request and its target, so the styling is
                // applied for each avatar before the load runs.
                imageView.loadImageWithCallback(channel.getIcon(),
                        (request, target) -> loadChannelBackground(holder, request, target));
            }
        }
        holder.itemView.setOnClickListener(this::onChannelClick);
    }

    /**
     * Draws a 4 dp border in R.color.cm around the circle crop, and uses the activity default
     * image from ActivityUtils.
     */
    static void loadChannelBackground(ViewHolder holder, c_2 request, ImageView imageView) {
        request.a(ActivityUtils.getDefaultImage(holder.itemView.getContext())).c().a(
                new Transformation[]{new BorderedCircleTransformation(holder.itemView.getContext(),
                        holder.itemView.getContext().getResources().getColor(R.color.cm),
                        ScreenUtils.dpToPx(4.0F))}).a(imageView);
    }

    final void onChannelClick(View v) {
        // The row itself does no navigation; the parent adapter decides what R.id.r means.
        raiseAction(R.id.r);
    }

    /**
     * ButterKnife fills channelAvatars once in the constructor. It is a FrameLayout, so children
     * stack and the left margins produce the overlap.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.a1e)
        FrameLayout channelAvatars;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
