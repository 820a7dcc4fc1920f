/*
 * Rewrites each column item's pdate in place with BTimeUtils.NetworkCompat.formatDate as the items
 * pass through ColumnDataSource, so the list gathered afterwards holds the formatted text.
 */
package com.bravero.module.info.datasource;

import android.text.TextUtils;

import com.bravero.base_utilities.BTimeUtils;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Action1;

/*package*/ final class ColumnPdateFormatConsumer implements Action1<RefactorNewsItemModel> {
    private static final ColumnPdateFormatConsumer INSTANCE = new ColumnPdateFormatConsumer();

    private ColumnPdateFormatConsumer() {}

    public static Action1<RefactorNewsItemModel> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(RefactorNewsItemModel refactorNewsItemModel) {
        // Items with no data, or with an empty or null pdate, are skipped.
        if (refactorNewsItemModel.getData() != null && !TextUtils.isEmpty(refactorNewsItemModel.getData().getPdate())) {
            refactorNewsItemModel.getData().setPdate(BTimeUtils.NetworkCompat.formatDate(refactorNewsItemModel.getData().getPdate()));
        }
    }
}
