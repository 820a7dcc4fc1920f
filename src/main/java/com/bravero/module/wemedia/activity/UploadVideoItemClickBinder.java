/*
 * Adapter action delegate for uploaded-video rows that calls reeditVideo on its bound
 * UploadVideoListHandler with the context, row index, the data as an UploadVideo and the view
 * object.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;

import com.bravero.module.wemedia.model.UploadVideo;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class UploadVideoItemClickBinder implements ActionDelegate {
    private final MyUploadVideoActivity.UploadVideoListHandler owner;

    private UploadVideoItemClickBinder(MyUploadVideoActivity.UploadVideoListHandler owner) {
        this.owner = owner;
    }

    public static ActionDelegate create(MyUploadVideoActivity.UploadVideoListHandler owner) {
        return new UploadVideoItemClickBinder(owner);
    }

    @Override
    public void onAction(Context context, int index, Object data, ViewObject vo) {
        // Unlike the delete delegate, this calls an instance method directly on the owner; a
        // non-UploadVideo value fails the cast first.
        owner.reeditVideo(context, index, (UploadVideo) data, vo);
    }
}
