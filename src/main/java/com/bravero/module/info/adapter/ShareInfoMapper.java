/*
 * Stateless Rx mapping step that casts the value to ShareInfo and returns whatever
 * AdsorptiontAdapter.hasShareInfo returns for it; one instance is shared by all callers.
 */
package com.bravero.module.info.adapter;

import com.bravero.account.user.ShareInfo;

import rx.functions.Func1;

final class ShareInfoMapper implements Func1 {
    private static final ShareInfoMapper INSTANCE = new ShareInfoMapper();

    private ShareInfoMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return AdsorptiontAdapter.hasShareInfo((ShareInfo)value);
    }
}
