package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for PictureSelector 2.x's gallery screen: instead of a grid to tap, it picks the files of
 * the folder named by the system property {@value #SETTING} (in name order) whose kind fits the
 * request, at most the requested number, and finishes with them as its result. Fewer files than the
 * minimum, or none, finish it cancelled, as backing out of the gallery does.
 */
public class PictureSelectorActivity extends Activity {
    public static final String SETTING = "picture.selector.dir";
    static final String EXTRA_MIME_TYPE = "picture_mime_type";
    static final String EXTRA_MAX = "picture_max_select";
    static final String EXTRA_MIN = "picture_min_select";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int wanted = getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofAll());
        int max = getIntent().getIntExtra(EXTRA_MAX, 9);
        int min = getIntent().getIntExtra(EXTRA_MIN, 0);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        String folder = System.getProperty(SETTING);
        File[] files = folder != null ? new File(folder).listFiles() : null;
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                int type = PictureMimeType.fromFileName(file.getName());
                if (!file.isFile() || type == PictureMimeType.ofAll()
                        || (wanted != PictureMimeType.ofAll() && type != wanted)) {
                    continue;
                }
                if (picked.size() >= max) {
                    break;
                }
                LocalMedia media = new LocalMedia();
                media.setPath(file.getAbsolutePath());
                media.setMimeType(type);
                picked.add(media);
            }
        }
        if (picked.isEmpty() || picked.size() < min) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
