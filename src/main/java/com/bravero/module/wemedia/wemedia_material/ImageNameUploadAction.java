/*
 * Binds an images array to MaterialUploadTask.onImageNameUploaded as an Action1, so each emitted
 * String name is passed along with that same array.
 */
package com.bravero.module.wemedia.wemedia_material;

final class ImageNameUploadAction implements rx.functions.Action1 {

    private final String[] images;

    private ImageNameUploadAction(String[] images) {
        this.images = images;
    }

    public static rx.functions.Action1 create(String[] images) {
        return new ImageNameUploadAction(images);
    }

    @Override
    public void call(Object name) {
        // An item that is not a String throws ClassCastException here.
        MaterialUploadTask.onImageNameUploaded(this.images, (String) name);
    }

}
