/*
 * Casts each payload from the recommended-photos request to RecommendPhotosResult and passes it,
 * with the fragment captured at creation, to that fragment's static loaded handler.
 */
package com.bravero.module.info.newsdetail.gallerynews;

import com.bravero.module.info.model.RecommendPhotosResult;

import rx.functions.Action1;

final class RecommendPhotosSubscriber implements Action1<Object> {
    private final GalleryNewsFragment fragment;

    private RecommendPhotosSubscriber(GalleryNewsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Object> create(GalleryNewsFragment fragment) {
        return new RecommendPhotosSubscriber(fragment);
    }

    @Override
    public void call(Object result) {
        GalleryNewsFragment.onRecommendPhotosLoaded(fragment, (RecommendPhotosResult) result);
    }
}
