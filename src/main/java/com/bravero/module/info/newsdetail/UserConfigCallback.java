package com.bravero.module.info.newsdetail;

import common.service_interface.IUserConfigService;

/**
 * Receives font size changes from IUserConfigService and forwards the new size to onFontSizeChanged
 * with the activity.
 */
final class UserConfigCallback implements IUserConfigService.FontSizeListener {
    private final SwipeNewsDetailActivity activity;

    private UserConfigCallback(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static IUserConfigService.FontSizeListener create(SwipeNewsDetailActivity activity) {
        return new UserConfigCallback(activity);
    }

    @Override
    public void onFontSizeChanged(int p1) {
        SwipeNewsDetailActivity.onFontSizeChanged(activity, p1);
    }
}
