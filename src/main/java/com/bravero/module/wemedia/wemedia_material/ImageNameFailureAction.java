/*
 * Binds an images array to MaterialUploadTask.onImageNameFailure as an Action1, so each emitted
 * String name is reported along with that same array.
 */
package com.bravero.module.wemedia.wemedia_material;

final class ImageNameFailureAction implements rx.functions.Action1 {

    private final String[] images;

    private ImageNameFailureAction(String[] images) {
        this.images = images;
    }

    public static rx.functions.Action1 create(String[] images) {
        return new ImageNameFailureAction(images);
    }

    @Override
    public void call(Object name) {
        // An item that is not a String throws ClassCastException here.
        MaterialUploadTask.onImageNameFailure(this.images, (String) name);
    }

}
