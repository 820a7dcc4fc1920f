/*
 * Shared error handler for the image-material delete request: it treats its argument as a
 * Throwable, prints the stack trace and shows a delete-failed toast.
 */
package com.bravero.module.wemedia.wemedia_material;

import com.bravero.base_utilities.ToastUtil;

final class DeleteErrorCallback implements rx.functions.Action1 {
    private static final DeleteErrorCallback INSTANCE = new DeleteErrorCallback();

    private DeleteErrorCallback() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        Throwable e = (Throwable) o;
        e.printStackTrace();
        ToastUtil.show("删除失败");
    }
}
