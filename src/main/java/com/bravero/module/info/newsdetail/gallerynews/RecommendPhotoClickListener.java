package com.bravero.module.info.newsdetail.gallerynews;

import android.view.View;

import com.bravero.module.info.model.RecommendPhotosResult;

/**
 * Pairs one recommended photo with its adapter so a click is routed to
 * RecommendPhotosAdapter.onPhotoClick with the tapped view.
 */
final class RecommendPhotoClickListener implements View.OnClickListener {
    private final RecommendPhotosAdapter adapter;
    private final RecommendPhotosResult.RecommendPhotos photo;

    private RecommendPhotoClickListener(RecommendPhotosAdapter adapter, RecommendPhotosResult.RecommendPhotos photo) {
        this.adapter = adapter;
        this.photo = photo;
    }

    public static View.OnClickListener create(RecommendPhotosAdapter adapter, RecommendPhotosResult.RecommendPhotos photo) {
        return new RecommendPhotoClickListener(adapter, photo);
    }

    @Override
    public void onClick(View view) {
        RecommendPhotosAdapter.onPhotoClick(adapter, photo, view);
    }
}
