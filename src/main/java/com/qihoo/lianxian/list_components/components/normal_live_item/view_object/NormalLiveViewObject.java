/*
 * Binds one live-stream list entry from public string and colour fields onto the views of its
 * layout. The ViewHolder looks up six child views once. onBindViewHolder runs after the inherited
 * bind and fills those views, hiding the watch count, source and status views when their string is
 * null or empty. A tap anywhere on the row is forwarded through raiseAction.
 */
package com.qihoo.lianxian.list_components.components.normal_live_item.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.factory.CallbackFactory;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transform.AvatarTransformation;

public class NormalLiveViewObject extends ThemedViewObjectBase<NormalLiveViewObject.ViewHolder> {
    /**
     * Set by the caller before binding. A null or empty string hides the view that would show it,
     * except for the title and the two image URLs.
     */
    public String status;
    public String imgUrl;
    public String title;
    public String newsSource;
    public String watchCount;
    public String avatarImgUrl;
    public int statusTextColor;
    public int statusBgColor;


    public NormalLiveViewObject(Context context, Object data, CallbackFactory callbackFactory) {
        super(context, data, callbackFactory);
    }

    @Override

    public int getLayoutId() {
        return R.layout.fo;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        super.onBindViewHolder(holder);

        holder.liveImg.loadImage(imgUrl);

        holder.liveTitle.setText(title);

        {
            // Visibility is set in both branches because a recycled holder may still carry the
            // state of an earlier item.
            if (TextUtils.isEmpty(watchCount)) {
                holder.commentNumTxt.setVisibility(View.GONE);
            } else {
                holder.commentNumTxt.setVisibility(View.VISIBLE);
                holder.commentNumTxt.setText(watchCount);
            }
        }

        holder.liveSourceTxt.setVisibility(TextUtils.isEmpty(newsSource) ? View.GONE : View.VISIBLE);
        // Text is set even when the view is hidden, so a recycled view never keeps an older
        // source.
        holder.liveSourceTxt.setText(newsSource);

        // The callback receives the request manager and the target view and builds the avatar
        // request itself, passing a placeholder drawable and an AvatarTransformation made from the
        // view's context.
        holder.authorImg.loadImageWithCallback(avatarImgUrl, (requestManager, view) -> requestManager.a(R.drawable.kk).a(new AvatarTransformation(view.getContext())).a(view));

        if(TextUtils.isEmpty(status)){
            holder.liveStatus.setVisibility(View.GONE);
        }else{
            holder.liveStatus.setVisibility(View.VISIBLE);
            holder.liveStatus.setText(status);
            // The two status colours are applied only when a status string exists; otherwise the
            // view is gone and the colours are left as they were.
            holder.liveStatus.setTextColor(statusTextColor);
            holder.liveStatus.setBackgroundColor(statusBgColor);

        }

        holder.itemView.setOnClickListener(v -> raiseAction(R.id.r));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        GlideImageView liveImg;
        TextView liveTitle;
        TextView liveSourceTxt;
        TextView commentNumTxt;
        GlideImageView authorImg;
        TextView liveStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            liveImg = (GlideImageView) itemView.findViewById(R.id.qz);
            liveTitle = (TextView) itemView.findViewById(R.id.ff);
            liveSourceTxt = (TextView) itemView.findViewById(R.id.wo);
            commentNumTxt = (TextView) itemView.findViewById(R.id.k_);
            liveStatus = (TextView) itemView.findViewById(R.id.wm);
            authorImg = (GlideImageView) itemView.findViewById(R.id.wn);
        }
    }
}
