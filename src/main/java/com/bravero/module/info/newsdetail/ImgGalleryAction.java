/*
 * Main-thread task queued by NewsJsBridge.OnClickImg that hands the page's image JSON to the
 * presenter's doShowGallery. It reads presenter.controller when it runs, so setController must
 * have been called by then.
 */
package com.bravero.module.info.newsdetail;

import rx.functions.Action0;

final class ImgGalleryAction implements Action0 {
    private final NewsJsBridge presenter;
    private final String imgJson;

    private ImgGalleryAction(NewsJsBridge presenter, String imgJson) {
        this.presenter = presenter;
        this.imgJson = imgJson;
    }

    public static Action0 create(NewsJsBridge presenter, String imgJson) {
        return new ImgGalleryAction(presenter, imgJson);
    }

    @Override
    public void call() {
        presenter.controller.doShowGallery(imgJson);
    }
}
