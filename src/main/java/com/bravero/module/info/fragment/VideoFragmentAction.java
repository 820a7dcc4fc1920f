/*
 * Wraps VideoFragment.onVideoAction as an rx Action0 with the fragment fixed at create; each
 * create call returns a new instance that keeps that fragment reachable while held.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action0;

/**
 * Binds one fragment so that the no-argument call() reaches VideoFragment.onVideoAction.
 */
final class VideoFragmentAction implements Action0 {
    private final VideoFragment fragment;

    private VideoFragmentAction(VideoFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(VideoFragment fragment) {
        return new VideoFragmentAction(fragment);
    }

    @Override
    public void call() {
        VideoFragment.onVideoAction(this.fragment);
    }

}
