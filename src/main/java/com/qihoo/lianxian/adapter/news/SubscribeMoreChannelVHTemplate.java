/*
 * Renders a list of channels as a row of at most three overlapping round avatar images inside one
 * FrameLayout. createViewHolder inflates the layout and lets ButterKnife fill the holder's two
 * views. bindViewHolder empties the FrameLayout, then adds one GlideImageView for each of the
 * first three channels, each shifted right by a fixed step. Each image load hands its request
 * chain to loadAvatar through a callback, which applies the placeholder and the bordered circle
 * transformation.
 */
package com.qihoo.lianxian.adapter.news;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.base_utilities.DisplayUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.model.user.WeMediaChannel;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transformation.BorderedCircleTransformation;

import java.util.List;

public class SubscribeMoreChannelVHTemplate extends ItemTemplate<List<WeMediaChannel>>
{
    /**
     * loading data
     */


    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new SubChannelAvatarViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, final List<WeMediaChannel> weMediaChannels) {
        final SubChannelAvatarViewHolder avatarHolder = (SubChannelAvatarViewHolder) holder;
        // Holders are recycled, so the previous item's avatars must be removed first; otherwise
        // each rebind would stack new images on top of old ones.
        avatarHolder.channelAvatars.removeAllViews();
        // With a 20dp step against a 33dp avatar width, neighbouring avatars overlap by 13dp.
        final int __PER_AVATAR_MARGIN = DisplayUtils.dp2px(20.0F);
        final int __AVATAR_WIDTH = DisplayUtils.dp2px(33.0F);
        for (int i = 0; i < weMediaChannels.size(); ++i) {
            final WeMediaChannel channel = weMediaChannels.get(i);

            if (i < 3) {
                GlideImageView view = new GlideImageView(avatarHolder.itemView.getContext());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(__AVATAR_WIDTH, __AVATAR_WIDTH);
                // The left margin grows with the index: i = 0, 1, 2 gives 0, 20 and 40 dp in
                // pixels. Views added later are drawn over earlier ones, so each avatar partly
                // covers the one before it.
                layoutParams.setMargins(__PER_AVATAR_MARGIN * i, 0, 0, 0);
                avatarHolder.channelAvatars.addView(view, layoutParams);
                view.loadImageWithCallback(channel.getIcon(),
                        (requestManager, imageView) -> loadAvatar(avatarHolder, requestManager, imageView));
            } else {
                // An empty list adds nothing and leaves the FrameLayout blank.
                break; //  最多显示3个 all after are ignored here.
            }
        }
    }


    /**
     * utils
     */

    static void loadAvatar(final SubChannelAvatarViewHolder holder, final com.bumptech.glide.c_2 requestManager, final ImageView view) {
        // Receives the request chain from the GlideImageView callback. It passes ActivityUtils'
        // placeholder, then a BorderedCircleTransformation built with color ai and a 4dp value,
        // and the chain ends by targeting the given view.
        requestManager.a(ActivityUtils.getPlaceholder(holder.itemView.getContext()))
                .c()
                .a(new com.bumptech.glide.load.g[]{new BorderedCircleTransformation(holder.itemView.getContext(),
                        holder.itemView.getContext().getResources().getColor(R.color.ai), DisplayUtils.dp2px(4.0F))})
                .a(view);
    }

    /**
     * view holder
     */

    class SubChannelAvatarViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.a1d)
        View clickable;

        @Bind(R.id.a1e)
        FrameLayout channelAvatars;

        SubChannelAvatarViewHolder(View itemView) {
            super(itemView);
            // This binding fills clickable and channelAvatars before bindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ui specified
     */
    private int getLayoutId() {
        return R.layout.ic;
    }

}
