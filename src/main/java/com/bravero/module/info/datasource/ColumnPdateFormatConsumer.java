package com.bravero.module.info.datasource;

import android.text.TextUtils;

import com.bravero.base_utilities.BTimeUtils;

import common.utils.model.RefactorNewsItemModel;

import d.c.c_2;

/*package*/ final class ColumnPdateFormatConsumer implements c_2<RefactorNewsItemModel> {
    private static final ColumnPdateFormatConsumer INSTANCE = new ColumnPdateFormatConsumer();

    private ColumnPdateFormatConsumer() {}

    public static c_2<RefactorNewsItemModel> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(RefactorNewsItemModel refactorNewsItemModel) {
        // Items with null data or a null or empty pdate are left as they are. The rest have pdate
        // rewritten in place on the same object.
        if (refactorNewsItemModel.getData() != null && !TextUtils.isEmpty(refactorNewsItemModel.getData().getPdate())) {
            refactorNewsItemModel.getData().setPdate(BTimeUtils.NetworkCompat.formatDate(refactorNewsItemModel.getData().getPdate()));
        }
    }
}
