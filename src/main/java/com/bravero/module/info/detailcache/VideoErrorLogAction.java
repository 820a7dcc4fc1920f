package com.bravero.module.info.detailcache;

import d.c.c_2;

/**
 * Stateless shared instance; failures while building the video view are only printed.
 */
final class VideoErrorLogAction implements c_2 {

    private static final VideoErrorLogAction instance = new VideoErrorLogAction();

    private VideoErrorLogAction() {
    }

    public static c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object err) {
        ((Throwable)err).printStackTrace();
    }
}
