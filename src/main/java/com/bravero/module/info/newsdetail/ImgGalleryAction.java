package com.bravero.module.info.newsdetail;

import d.c.b_2;

final class ImgGalleryAction implements b_2 {
    private final NewsJsBridge presenter;
    private final String imgJson;

    private ImgGalleryAction(NewsJsBridge presenter, String imgJson) {
        this.presenter = presenter;
        this.imgJson = imgJson;
    }

    public static b_2 create(NewsJsBridge presenter, String imgJson) {
        return new ImgGalleryAction(presenter, imgJson);
    }

    @Override
    public void a() {
        presenter.controller.doShowGallery(imgJson);
    }
}
