/*
 * doOnNext step in GroupStreamDataSource.loadPage. When errno is either of two codes, it shows
 * errmsg in a toast and stores it in the owner's errorMessage; other codes pass through silently.
 * errno must be non-null, since intValue is called on it directly.
 */
package com.bravero.module.info.datasource;

import com.bravero.base_utilities.ToastUtil;

import common.utils.model.ModelBase;

final class GroupErrorAction implements rx.functions.Action1 {

    private final GroupStreamDataSource owner;

    private GroupErrorAction(GroupStreamDataSource owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(GroupStreamDataSource owner) {
        return new GroupErrorAction(owner);
    }

    @Override
    public void call(Object item) {
        ModelBase groupNews = (ModelBase) item;
        if (groupNews.getErrno().intValue() == 20001 || groupNews.getErrno().intValue() == 60004) {
            ToastUtil.show(groupNews.getErrmsg());
            owner.errorMessage = groupNews.getErrmsg();
        }
    }

}
