/*
 * Side-effect step on each topic live page. When a page after the first comes back empty, it steps
 * the owner's pageNumber back, so the next load asks for the same page again. It then rewrites
 * each item's pdate through BTimeUtils.NetworkCompat.formatDate, and a blank date becomes "".
 */
package com.bravero.module.live.information_stream.datasource;

import android.text.TextUtils;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import common.utils.model.RefactorNewsItemModel;

final class DateFormatAction implements rx.functions.Action1 {
    private final InfoStreamSource owner;

    private DateFormatAction(InfoStreamSource owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(InfoStreamSource owner) {
        return new DateFormatAction(owner);
    }

    @Override
    public void call(Object o) {
        InfoStreamDataList it = (InfoStreamDataList) o;


        // Example: pageNumber 3 returns nothing, drops to 2, and the next loadFirstPage raises it
        // back to 3.
        if (owner.pageNumber > 1 && (it == null || it.getData().isEmpty()))
            --owner.pageNumber;

        if (it != null && it.getData().size() > 0) {
            for (int i = 0; i < it.getData().size(); i++) {
                // 格式化时间格式
                RefactorNewsItemModel.NewsItemInfoModel model = ((RefactorNewsItemModel) it.getData().get(i)).getData();
                // Empty or null dates are normalized to "" instead of being passed to the
                // formatter.
                if (!TextUtils.isEmpty(model.getPdate())) {
                    String date = BTimeUtils.NetworkCompat.formatDate(model.getPdate());
                    model.setPdate(date);
                } else {
                    model.setPdate("");
                }
            }
        }
    }
}
