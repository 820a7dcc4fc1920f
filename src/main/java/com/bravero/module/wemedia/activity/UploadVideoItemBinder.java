/*
 * Adapter action delegate for uploaded-video rows that casts the row data to UploadVideo before
 * passing it on to the bound handler.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;

import com.bravero.module.wemedia.model.UploadVideo;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

/**
 * Delegate that sends a row action to the static MyUploadVideoActivity.UploadVideoListHandler.deleteVideo with the row
 * index, data and view object.
 */
final class UploadVideoItemBinder implements ActionDelegate {
    /**
     * The handler instance is passed explicitly because deleteVideo is static.
     */
    private final MyUploadVideoActivity.UploadVideoListHandler owner;

    private UploadVideoItemBinder(MyUploadVideoActivity.UploadVideoListHandler owner) {
        this.owner = owner;
    }

    public static ActionDelegate create(MyUploadVideoActivity.UploadVideoListHandler owner) {
        return new UploadVideoItemBinder(owner);
    }

    @Override
    public void onAction(Context context, int index, Object data, ViewObject vo) {
        // Data that is not an UploadVideo throws ClassCastException before deleteVideo runs.
        MyUploadVideoActivity.UploadVideoListHandler.deleteVideo(owner, context, index, (UploadVideo) data, vo);
    }
}
