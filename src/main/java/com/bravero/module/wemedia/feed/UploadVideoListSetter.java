package com.bravero.module.wemedia.feed;

import java.util.List;

final class UploadVideoListSetter implements d.c.c_2 {
    private final UploadVideoDataSource owner;

    private UploadVideoListSetter(UploadVideoDataSource owner) {
        this.owner = owner;
    }

    public static d.c.c_2 create(UploadVideoDataSource owner) {
        return new UploadVideoListSetter(owner);
    }

    @Override
    public void call(Object object) {
        List<Object> items = (List<Object>) object;

        // Replaces cachedItems wholesale, so the local cache holds just the most recent response.
        owner.cachedItems = items;
    }
}
