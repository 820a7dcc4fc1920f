/*
 * Extends the shared channel presenter so the user can delete single history entries. start
 * installs the empty-list layout, runs the base start, then attaches a click listener to each
 * row's R.id.s view. A click asks for confirmation. On confirm, the row's records are deleted from
 * the database, and on success the matching row is removed through the owning activity's
 * presenter. The dialog is dismissed on success, failure and error alike.
 */
package com.qihoo.lianxian.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.bravero.mvp.ChannelContract;
import com.bravero.mvp.ChannelPresenter;
import com.bravero.mvp.loader.ChannelLoader;
import com.bravero.mvp.model.ChannelModel;
import com.bravero.mvp.request.BaseRequest;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.qihoo.lianxian.db.ReadNewsItemDbHelper;
import com.qihoo.lianxian.information_stream.items.NewsGroupItem;
import com.qihoo.lianxian.model.RefactorNewsItemModel;
import com.qihoo.lianxian.utils.dialog.DialogUtils;
import f.c_2;

/**
 * Presenter for history list.
 */
class WeMediaHistoryPresenter extends ChannelPresenter {
    final WeMediaHistoryActivity activity;

    WeMediaHistoryPresenter(WeMediaHistoryActivity activity,
                            ChannelContract.View view,
                            ChannelModel model,
                            ChannelLoader loader,
                            BaseRequest request) {
        super(view, model, loader, request);
        this.activity = activity;
    }

    @Override
    public void start() {
        activity.recyclerViewWrapper.setEmptyView(R.layout.ca);
        super.start();
        addItemViewClickListener(R.id.s, View.class, this::showDeleteConfirm);
    }

    final void showDeleteConfirm(Context context, int index, View view, ViewObject<?> data) {
        DialogUtils.showConfirmDialog(context, "确认删除历史记录吗?", "删除", (dialog, which) -> deleteItem(data, dialog), "取消", (dialog, which) -> dialog.dismiss());
    }

    private void deleteItem(ViewObject data, DialogInterface dialog) {
        // the records are deleted off the main thread, the result is shown on it
        c_2.a(() -> deleteRecords(data))
                .b(f.h.a_2.d())
                .a(f.a.b.a_2.a())
                .a(result -> onDeleteResult(data, dialog, result),
                        throwable -> onDeleteError(dialog, throwable));
    }

    /**
     * data must hold a NewsGroupItem.ListData, or the cast throws. The non-short-circuit & still
     * calls Delete for every model after a failure. With results true, false, true the flag goes
     * true, false, false, so the result is false but all three deletes ran. An empty list yields
     * true.
     */
    private static c_2<Boolean> deleteRecords(ViewObject data) {
        boolean deleteResult = true;
        for (RefactorNewsItemModel model : ((NewsGroupItem.ListData) data.getData()).items) {
            deleteResult = deleteResult & ReadNewsItemDbHelper.Delete(model);
        }
        return c_2.a(deleteResult);
    }

    private void onDeleteResult(ViewObject data, DialogInterface dialog, Boolean deleteResult) {
        if (!deleteResult) {
            ToastUtils.show("删除失败");
        } else {
            ToastUtils.show("删除成功");
            activity.presenter.removeItem(other -> isSameItem(data, other));
        }
        dialog.dismiss();
    }

    /**
     * Rows whose data is null never match; otherwise matching uses the data's equals.
     */
    private static boolean isSameItem(ViewObject data, ViewObject other) {
        return other.getData() != null && other.getData().equals(data.getData());
    }

    /**
     * Only logs and dismisses: no toast is shown and the list stays unchanged.
     */
    private static void onDeleteError(DialogInterface dialog, Throwable throwable) {
        throwable.printStackTrace();
        dialog.dismiss();
    }
}
