/*
 * Shared stateless Func1 that maps each emitted VideoPanelView to the result of
 * VideoNewsFragment.hasPanel, for example for use in a filter step.
 */
package com.bravero.module.info.newsdetail;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import rx.functions.Func1;

final class DetailStateFunc implements Func1 {
    private static final DetailStateFunc instance = new DetailStateFunc();

    private DetailStateFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object videoPanelView) {
        return VideoNewsFragment.hasPanel((VideoPanelView) videoPanelView);
    }
}
