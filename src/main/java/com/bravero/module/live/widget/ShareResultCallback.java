/*
 * Singleton success handler for the share-report request that ignores the server result, so only
 * errors have any effect.
 */
package com.bravero.module.live.widget;

final class ShareResultCallback implements rx.functions.Action1 {

    private static final ShareResultCallback instance = new ShareResultCallback();

    private ShareResultCallback() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {

    }
}
