package com.bravero.module.info.fragment;

import d.c.b_2;

/**
 * Binds one fragment so that the no-argument a() reaches VideoFragment.onVideoAction.
 */
final class VideoFragmentAction implements b_2 {
    private final VideoFragment fragment;

    private VideoFragmentAction(VideoFragment fragment) {
        this.fragment = fragment;
    }

    public static b_2 create(VideoFragment fragment) {
        return new VideoFragmentAction(fragment);
    }

    @Override
    public void a() {
        VideoFragment.onVideoAction(this.fragment);
    }

}
