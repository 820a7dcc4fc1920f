/*
 * Prepares each attended-event item for display. It sets the module to 1, clears the delete and
 * more flags, removes the author image and source, and rewrites a non-empty pdate as hour:minute.
 */
package com.bravero.module.wemedia.feed;

import android.text.TextUtils;

import com.bravero.base_utilities.TimeUtils;

import common.utils.model.RefactorNewsItemModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

import rx.functions.Action1;

final class ItemFormatter implements Action1 {
    private static final ItemFormatter INSTANCE = new ItemFormatter();

    private ItemFormatter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        RefactorNewsItemModel model = (RefactorNewsItemModel) o;
        model.setModule(1);
        model.getData().setDeleteFlag(false);
        model.getData().setMoreFlag(false);
        model.getData().setAuthor_img(null);
        model.getData().setSource(null);
        // An empty or null pdate is left unchanged.
        if (!TextUtils.isEmpty(model.getData().getPdate())){
            // A fresh SimpleDateFormat is made per call, since instances aren't thread-safe. Only
            // the hour and minute of the parsed time survive; e.g. a parsed time at 14:05 becomes
            // "14:05".
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String dateString = sdf.format(TimeUtils.parseTime(model.getData().getPdate()));
            model.getData().setPdate(dateString);
        }
    }
}
