/*
 * Turns one DiscoverCategoryData page into a list of display groups: a channel group if channels
 * are present, then a media group if media are present. The result therefore holds zero, one or
 * two groups, always in that order.
 */
package com.bravero.module.info.datasource;

import com.bravero.module.info.model.DiscoverCategoryData;
import com.bravero.module.info.model.DiscoverMediaGroup;
import com.bravero.module.info.model.DiscoverNormalGroup;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

final class CategoryPageMapper implements Func1 {
    private final DiscoverCategoryDataSource receiver;

    @Override
    public Object call(Object o) {
        DiscoverCategoryData request = (DiscoverCategoryData) o;
        List list = new ArrayList();
        if (request.getChannel() != null) {
            DiscoverNormalGroup channelData = new DiscoverNormalGroup("频道");
            channelData.mRecommendList = request.getChannel();
            list.add(channelData);
        }
        if (request.getMedia() != null) {
            String text = "时间号";
            // Only page 1 keeps the media group's title. Later pages, where the source has raised
            // page above 1, get an empty title, e.g. page 2 yields "".
            if (receiver.page > 1) {
                text = "";
            }
            DiscoverMediaGroup mediaData = new DiscoverMediaGroup(text);
            mediaData.mMediaList = request.getMedia();
            mediaData.type = 1;
            list.add(mediaData);
        }
        return list;
    }

    private CategoryPageMapper(DiscoverCategoryDataSource receiver) {
        this.receiver = receiver;
    }

    public static Func1 create(DiscoverCategoryDataSource receiver) {
        return new CategoryPageMapper(receiver);
    }
}
