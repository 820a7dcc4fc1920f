/*
 * Prepares each live-history item. It sets the module to 4, turns the delete flag on, clears the
 * more flag, author image and source, and rewrites pdate as hour:minute. It then looks the item's
 * gid up in the source's map of local video files. A hit sets the backup flag, the path and the
 * upload status; a miss clears the backup flag.
 */
package com.bravero.module.wemedia.feed;

import android.text.TextUtils;

import com.bravero.base_utilities.TimeUtils;

import common.utils.model.RefactorNewsItemModel;
import common.utils.cache.LiveVideoBackupStatusStore;

import java.text.SimpleDateFormat;
import java.util.Locale;

import rx.functions.Action1;

final class LocalItemFormatter implements Action1 {
    private final LocalVideoDataSource source;

    private LocalItemFormatter(LocalVideoDataSource source) {
        this.source = source;
    }

    public static Action1 create(LocalVideoDataSource source) {
        return new LocalItemFormatter(source);
    }

    @Override
    public void call(Object o) {
        RefactorNewsItemModel model = (RefactorNewsItemModel) o;
        model.setModule(4);
        // Unlike ItemFormatter, these items are flagged for delete.
        model.getData().setDeleteFlag(true);
        model.getData().setMoreFlag(false);
        model.getData().setAuthor_img(null);
        model.getData().setSource(null);
        if (!TextUtils.isEmpty(model.getData().getPdate())){
            // A fresh formatter is made per call because SimpleDateFormat isn't thread-safe; only
            // hour and minute are kept.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String dateString = sdf.format(TimeUtils.parseTime(model.getData().getPdate()));
            model.getData().setPdate(dateString);
        }
        // Example: with map {"8842" to "/v/btime_8842.mp4"}, gid "8842" gets the backup flag, that
        // path and its stored status, and gid "9001" gets the flag cleared. A null or empty map
        // leaves the backup fields untouched.
        if (source.localVideoPaths != null && source.localVideoPaths.size() > 0) {
            String path = source.localVideoPaths.get(model.getGid());
            if (!TextUtils.isEmpty(path)) {
                model.getData().setHasVideoBackup(true);
                model.getData().setVideoPath(path);
                // The upload status is read from LiveVideoBackupStatusStore by gid.
                model.getData().setUploadStatus(LiveVideoBackupStatusStore.ensureTrayInitialized().getStatus(model.getGid()));
            } else {
                model.getData().setHasVideoBackup(false);
            }
        }

    }
}
