package com.bravero.module.live.short_video_record;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.videosdk.callback.ShortVideoPoster;
import com.bravero.common.videosdk.model.ShortVideoPostResult;
import com.bravero.module.live.R;

import common.utils.location.LocationManager;
import common.utils.model.ModelBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * The publish panel of a recorded short video: its title, then the upload of the video with a
 * cover taken from it (ShortVideoPoster.uploadShortVideo, /video/upreplay).
 */
class MaterialListLoader {
    private final RecordFragment fragment;
    private final View panel;
    private final EditText titleEdit;
    private final View publishButton;

    MaterialListLoader(RecordFragment fragment, View panel) {
        this.fragment = fragment;
        this.panel = panel;
        titleEdit = (EditText) panel.findViewById(R.id.et_short_video_title);
        publishButton = panel.findViewById(R.id.btn_publish);
        publishButton.setOnClickListener(PublishClickListener.create(this));
    }

    void setVisible(boolean visible) {
        panel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Publish: a title is needed; the video and its cover go up.
    static void onPublishClick(MaterialListLoader publisher, View view) {
        String title = publisher.titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show(R.string.short_video_title_empty);
            return;
        }
        File video = publisher.fragment.getVideoFile();
        if (video == null || !video.exists()) {
            ToastUtil.show(R.string.short_video_record_failed);
            return;
        }
        File cover = writeCover(publisher.fragment, video);
        if (cover == null) {
            ToastUtil.show(R.string.short_video_publish_failed);
            return;
        }
        AMapLocation location = LocationManager.getInstance().getLastLocation();
        Float latitude = location == null ? null : (float) location.getLatitude();
        Float longitude = location == null ? null : (float) location.getLongitude();
        String poiName = location == null || location.getCity() == null ? "" : location.getCity();
        view.setEnabled(false);
        WeakReference<RecordFragment> fragmentRef = new WeakReference<>(publisher.fragment);
        ShortVideoPoster.uploadShortVideo(title, "", publisher.fragment.recordedSeconds,
                cover.getAbsolutePath(), video.getAbsolutePath(), latitude, longitude, poiName)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(ModelCallbackAction.getInstance())
                .map(ModelDataFunc.getInstance())
                .subscribe(PostResultAction.create(publisher, fragmentRef), PostErrorAction.create(fragmentRef));
    }

    // A refused upload goes on as an error.
    static void onModelLoaded(ModelBase modelBase) {
        if (modelBase.getErrno() == null || modelBase.getErrno() != 0) {
            throw new IllegalStateException(modelBase.getErrmsg());
        }
    }

    static void onPostResult(MaterialListLoader publisher, WeakReference activityRef, ShortVideoPostResult result) {
        ToastUtil.show(R.string.short_video_published);
        RecordFragment fragment = (RecordFragment) activityRef.get();
        if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    static void onPostError(WeakReference activityRef, Throwable error) {
        error.printStackTrace();
        ToastUtil.show(R.string.short_video_publish_failed);
        RecordFragment fragment = (RecordFragment) activityRef.get();
        if (fragment != null && fragment.publisher != null) {
            fragment.publisher.publishButton.setEnabled(true);
        }
    }

    // The cover: the video's first frame, else a blank picture of the video's size.
    private static File writeCover(RecordFragment fragment, File video) {
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            frame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (frame == null) {
            frame = Bitmap.createBitmap(540, 960, Bitmap.Config.RGB_565);
        }
        File cover = new File(video.getParentFile(), video.getName() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(cover);
            try {
                if (!frame.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                    throw new IOException("cover not written");
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return cover;
    }
}
