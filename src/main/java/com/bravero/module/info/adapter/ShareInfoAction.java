/*
 * Final step of an Rx chain: casts each emitted value to ShareInfo and passes it, with the
 * captured adapter, to the static AdsorptiontAdapter.showShareWindow.
 */
package com.bravero.module.info.adapter;

import com.bravero.account.user.ShareInfo;

import rx.functions.Action1;

final class ShareInfoAction implements Action1 {
    private final AdsorptiontAdapter adapter;

    private ShareInfoAction(AdsorptiontAdapter adapter) {
        this.adapter = adapter;
    }

    public static Action1 create(AdsorptiontAdapter adapter) {
        return new ShareInfoAction(adapter);
    }

    @Override
    public void call(Object value) {
        AdsorptiontAdapter.showShareWindow(adapter, (ShareInfo)value);
    }
}
