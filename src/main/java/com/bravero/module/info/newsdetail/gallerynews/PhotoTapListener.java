package com.bravero.module.info.newsdetail.gallerynews;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A tap on a loaded gallery photo shows or hides the text.
 */
final class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    private final GalleryNewsFragment.PhotoLoadListener listener;

    private PhotoTapListener(GalleryNewsFragment.PhotoLoadListener listener) {
        this.listener = listener;
    }

    static PhotoViewAttacher.OnPhotoTapListener create(GalleryNewsFragment.PhotoLoadListener listener) {
        return new PhotoTapListener(listener);
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        listener.onPhotoTap();
    }
}
