/*
 * Binds a row that loads a single image URL into a GlideParallaxView. The URL is given at
 * construction and can be replaced with setImgUrl, which takes effect on the next bind.
 */
package com.qihoo.lianxian.list_components.components.TopicAlbumImage.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.view_object.ActionDelegate;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;
import com.qihoo.lianxian.widget.GlideControl.GlideParallaxView;

public class TopicAlbumImageViewObject extends ThemedViewObjectBase<TopicAlbumImageViewObject.TopicAlbumPicVH> {

    private String imgUrl;

    public TopicAlbumImageViewObject(Context context, Object data, ActionDelegate parentAdapter, String imgUrl) {
        super(context, data, parentAdapter);
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.j9;
    }

    @Override
    public void onBindViewHolder(TopicAlbumPicVH holder) {
        super.onBindViewHolder(holder);
        // Reads the URL on every bind, so a recycled holder always shows this object's current
        // image.
        holder.newsImg.loadImage(getImgUrl());

    }

    public static class TopicAlbumPicVH extends RecyclerView.ViewHolder {
        public GlideParallaxView newsImg;

        public TopicAlbumPicVH(View itemView) {
            super(itemView);
            // Looked up once for each holder and reused while the holder is recycled.
            newsImg = (GlideParallaxView) itemView.findViewById(R.id.a29);
        }
    }
}
