package com.bravero.module.wemedia.wemedia_material;

/**
 * Keeps the images array by reference. Each emitted name must be a String.
 */
final class ImageNameUploadAction implements d.c.c_2 {

    private final String[] images;

    private ImageNameUploadAction(String[] images) {
        this.images = images;
    }

    public static d.c.c_2 create(String[] images) {
        return new ImageNameUploadAction(images);
    }

    @Override
    public void call(Object name) {
        MaterialUploadTask.onImageNameUploaded(this.images, (String) name);
    }

}
