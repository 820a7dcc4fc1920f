package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector), whose served build is
 * AndroidX only: the members the app calls. The gallery it opens picks the files of the folder the
 * system property {@value PictureSelectorActivity#SETTING} names (see PictureSelectorActivity).
 */
public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Opens the gallery for one kind of file (PictureMimeType.ofAll/ofImage/ofVideo/ofAudio). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** The files picked, from the result Intent of the gallery. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null) {
            Object picked = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (picked instanceof List) {
                result.addAll((List<LocalMedia>) picked);
            }
        }
        return result;
    }
}
