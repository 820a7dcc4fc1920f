/*
 * Binds one live topic row in a RecyclerView. The holder looks up its child views once, and
 * onBindViewHolder fills them from the base class's fields (title, imgUrl, pdate, source,
 * author_img) and from statusText. A row click is raised as an action id through the base class.
 * The share button builds a share dialog from the item's RefactorNewsItemModel.
 */
package com.bravero.module.live.list_components.LiveListItemView.view_object;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.account.user.ShareInfo;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.live.LiveResources;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.shareWindow.ShareManager;

public class LiveListTopicViewObject extends NewsViewObjectBase<LiveListTopicViewObject.ContentViewHolder> {
    /**
     * Caches the row's child views by id so that binding does not search the layout again. The
     * casts assume the layout holds views of these types.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        GlideImageView ivPhoto;
        TextView tvTitle;
        TextView tvStatus;
        View btn_share;
        TextView tvTime;
        TextView tvAuthor;
        GlideImageView ivAuthor;

        ContentViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (GlideImageView)itemView.findViewById(LiveResources.id.iv_photo);
            tvTitle = (TextView)itemView.findViewById(LiveResources.id.tv_title);
            tvStatus = (TextView)itemView.findViewById(LiveResources.id.tv_status);
            btn_share = itemView.findViewById(LiveResources.id.btn_share);
            tvTime = (TextView)itemView.findViewById(LiveResources.id.tv_time);
            tvAuthor = (TextView)itemView.findViewById(LiveResources.id.tv_author);
            ivAuthor = (GlideImageView)itemView.findViewById(LiveResources.id.iv_author);
        }
    }

    /**
     * Copied into tvStatus on every bind.
     */
    public String statusText;
    public int statusColor;

    public LiveListTopicViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return LiveResources.layout.rv_item_live_topic;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder) {
        // Runs first, so the lines below replace anything the base binding sets on these same
        // views.
        super.onBindViewHolder(holder);

        holder.tvTitle.setText(title);
        holder.ivPhoto.setImageUrl(imgUrl);
        holder.tvStatus.setText(statusText);
        // Listeners are set on every bind because a recycled holder may still carry listeners that
        // point at the item it showed before.
        holder.itemView.setOnClickListener(view -> raiseAction(LiveResources.id.vo_action_id_click));
        holder.btn_share.setOnClickListener(v->{
            // Sharing needs the data to be a RefactorNewsItemModel and the context to be an
            // Activity. The first cover, if any, is used as the share image.
            RefactorNewsItemModel model = (RefactorNewsItemModel)getData();
            ShareInfo shareInfo = new ShareInfo(model.getData().getShare(), model.getGid(), model.getData().getTitle(),
                    model.getData().getSummary(), model.getData().getCovers().isEmpty() ? null : model.getData().getCovers().get(0), null, 1);
            (new ShareManager.ShareBuilder((Activity)getContext(), shareInfo)).setShowLike(false).build().show();
        });

        // Hides the time when pdate is null or empty. Otherwise it sets the view back to visible,
        // since a recycled row may still be hidden from an earlier item.
        if(TextUtils.isEmpty(pdate)){
            holder.tvTime.setVisibility(View.GONE);
        }else{
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(pdate);
        }
        holder.tvAuthor.setText(source);
        // The avatar url goes through GifUrlUtils before loading. The image fades in and is
        // cropped to a circle, and the live avatar drawable shows as a placeholder until the load
        // completes.
        Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(author_img)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions().placeholder(LiveResources.drawable.ic_live_avater).circleCrop()).into(holder.ivAuthor);
    }
}
