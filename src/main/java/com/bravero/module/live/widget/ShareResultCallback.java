package com.bravero.module.live.widget;

/**
 * One shared instance that discards the share report result.
 */
final class ShareResultCallback implements d.c.c_2 {

    private static final ShareResultCallback instance = new ShareResultCallback();

    private ShareResultCallback() {
    }

    public static d.c.c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {

    }
}
