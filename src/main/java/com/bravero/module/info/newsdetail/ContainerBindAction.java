/*
 * Action1 that binds each emitted VideoPanelView into a captured ViewGroup by calling
 * VideoNewsFragment.setupPanel with the fragment, the container and the panel. The container is
 * fixed at creation, so each target container needs its own instance.
 */
package com.bravero.module.info.newsdetail;

import android.view.ViewGroup;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import rx.functions.Action1;

final class ContainerBindAction implements Action1 {
    private final VideoNewsFragment presenter;
    private final ViewGroup container;

    private ContainerBindAction(VideoNewsFragment presenter, ViewGroup container) {
        this.presenter = presenter;
        this.container = container;
    }

    public static Action1 create(VideoNewsFragment presenter, ViewGroup container) {
        return new ContainerBindAction(presenter, container);
    }

    @Override
    public void call(Object panelView) {
        VideoNewsFragment.setupPanel(presenter, container, (VideoPanelView) panelView);
    }
}
