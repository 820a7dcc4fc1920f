package com.bravero.module.info.newsdetail.gallerynews;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A tap on a gallery photo that failed to load loads it again.
 */
final class PhotoFailedTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    private final GalleryNewsFragment.PhotoLoadListener listener;
    private final Object model;

    private PhotoFailedTapListener(GalleryNewsFragment.PhotoLoadListener listener, Object model) {
        this.listener = listener;
        this.model = model;
    }

    static PhotoViewAttacher.OnPhotoTapListener create(GalleryNewsFragment.PhotoLoadListener listener, Object model) {
        return new PhotoFailedTapListener(listener, model);
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        listener.onFailedPhotoTap(model);
    }
}
