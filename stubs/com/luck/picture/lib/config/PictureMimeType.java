package com.luck.picture.lib.config;

import java.util.Locale;

/**
 * Stand-in for PictureSelector 2.x's PictureMimeType: the kinds of file (all 0, image 1, video 2,
 * audio 3) and the kind of a file by its name.
 */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** The kind of a file by its extension; ofAll() for a name of no known kind. */
    public static int fromFileName(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)$")) {
            return ofImage();
        }
        if (lower.matches(".*\\.(mp4|3gp|mov|avi|mkv|webm)$")) {
            return ofVideo();
        }
        if (lower.matches(".*\\.(mp3|aac|amr|m4a|wav|ogg)$")) {
            return ofAudio();
        }
        return ofAll();
    }
}
