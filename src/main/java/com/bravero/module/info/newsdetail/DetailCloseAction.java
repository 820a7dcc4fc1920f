/*
 * Shared stateless Action1 that passes each emitted VideoPanelView to
 * VideoNewsFragment.unlockPlayerLifecycle. No fragment is captured, so one instance serves every
 * stream.
 */
package com.bravero.module.info.newsdetail;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import rx.functions.Action1;

final class DetailCloseAction implements Action1 {
    private static final DetailCloseAction instance = new DetailCloseAction();

    private DetailCloseAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object panelView) {
        VideoNewsFragment.unlockPlayerLifecycle((VideoPanelView) panelView);
    }
}
