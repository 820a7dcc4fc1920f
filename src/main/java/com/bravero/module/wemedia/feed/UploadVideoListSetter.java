/*
 * Side effect that stores each collected upload page as the owner's cachedItems, replacing the
 * previous page, so a later TYPE_LOCAL load can return it.
 */
package com.bravero.module.wemedia.feed;

import java.util.List;

final class UploadVideoListSetter implements rx.functions.Action1 {
    private final UploadVideoDataSource owner;

    private UploadVideoListSetter(UploadVideoDataSource owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(UploadVideoDataSource owner) {
        return new UploadVideoListSetter(owner);
    }

    @Override
    public void call(Object object) {
        List<Object> items = (List<Object>) object;

        owner.cachedItems = items;
    }
}
