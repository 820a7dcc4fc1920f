/*
 * Lists recommended photos in a RecyclerView. setPhotos swaps in a new list and redraws, each row
 * loads its image through Glide and shows a title, and tapping a row opens that photo's open_url
 * through UrlRouter. The list starts empty, so no rows show until setPhotos is called.
 */
package com.bravero.module.info.newsdetail.gallerynews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.module.info.AppResources;
import com.bravero.module.info.model.RecommendPhotosResult;
import com.bravero.router.UrlRouter;

import common.utils.utils.ActivityUtil;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class RecommendPhotosAdapter extends RecyclerView.Adapter {
    private List<RecommendPhotosResult.RecommendPhotos> photos = new ArrayList<>();
    Context context;

    public RecommendPhotosAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the passed list object itself, then notifyDataSetChanged rebinds every row.
     */
    public void setPhotos(List<RecommendPhotosResult.RecommendPhotos> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the item's layout params take
        // effect, while RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.LayoutRes.layout_recommend_photos_item, parent, false);
        return new RecommendPhotosViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendPhotosViewHolder viewHolder = (RecommendPhotosViewHolder) holder;
        // This local shadows the photos field and holds only the item at position.
        RecommendPhotosResult.RecommendPhotos photos = this.photos.get(position);
        // The image URL goes through GifUrlUtils.adaptGifUrl first, and color3 fills the view
        // until the image arrives.
        com.bumptech.glide.Glide.with(context).load(GifUrlUtils.adaptGifUrl(photos.image_url))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(AppResources.Color2.color3))
                .into(viewHolder.givPhoto);
        viewHolder.tvPhotoTitle.setText(photos.title);
        viewHolder.itemView.setOnClickListener(RecommendPhotoClickListener.create(this, photos));
    }

    /**
     * Static so the row listener can call it with the adapter it captured; the adapter's context
     * is the one used to open the route.
     */
    static void onPhotoClick(RecommendPhotosAdapter adapter, RecommendPhotosResult.RecommendPhotos photo, View v) {
        UrlRouter.open(adapter.context, photo.open_url);
    }

    @Override
    public int getItemCount() {
        return ActivityUtil.isEmpty(photos) ? 0 : photos.size();
    }

    public class RecommendPhotosViewHolder extends RecyclerView.ViewHolder {
        GlideImageView givPhoto;
        TextView tvPhotoTitle;
        public RecommendPhotosViewHolder(View itemView) {
            super(itemView);
            givPhoto = (GlideImageView) itemView.findViewById(AppResources.IdRes.giv_photo);
            tvPhotoTitle = (TextView) itemView.findViewById(AppResources.IdRes.tv_photo_title);
        }
    }

}
