/*
 * Side step that stores, on the DiscoverCategoryDataSource it was created for, the id of the last
 * media item in each loaded page. The source then sends that id with its next getCategoryChannels
 * call.
 */
package com.bravero.module.info.datasource;

import com.bravero.module.info.model.DiscoverCategoryData;
import com.bravero.module.info.model.DiscoverMediaData;

import rx.functions.Action1;

import java.util.List;

final class CategoryPageConsumer implements Action1 {
    private final DiscoverCategoryDataSource receiver;

    @Override
    public void call(Object o) {
        DiscoverCategoryData data = (DiscoverCategoryData) o;
        // A null or empty media list leaves lastMediaId unchanged. For example, media [a, b, c]
        // sets it to c's id.
        if (data.getMedia() != null && !data.getMedia().isEmpty()) {
            List<DiscoverMediaData> mediaList = data.getMedia();
            receiver.lastMediaId = mediaList.get(mediaList.size() - 1).getId();
        }
    }

    private CategoryPageConsumer(DiscoverCategoryDataSource receiver) {
        this.receiver = receiver;
    }

    public static Action1 create(DiscoverCategoryDataSource receiver) {
        return new CategoryPageConsumer(receiver);
    }
}
