/*
 * Turns a LiveChannelStreams response into one page of stream entries. It takes the first entry of
 * each group in getVideo_streams, numbers it from 1, titles it with the owner's title followed by
 * that number, and marks the first group's entry selected.
 */
package com.bravero.module.live.information_stream.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import common.utils.model.LiveChannelStreams;

import java.util.ArrayList;
import java.util.List;

final class StreamMapper implements rx.functions.Func1 {

    private final VideoStreamDataSource owner;

    private StreamMapper(VideoStreamDataSource owner) {
        this.owner = owner;
    }

    public static rx.functions.Func1 create(VideoStreamDataSource source) {
        return new StreamMapper(source);
    }

    @Override
    public Object call(Object o) {

        LiveChannelStreams streaminfo = (LiveChannelStreams) o;

        List<LiveChannelStreams.VideoStreamEntity> streamEntityList = new ArrayList<>();
        // Each inner list must hold at least one entry, or get(0) throws; a null outer list throws
        // NullPointerException.
        List<List<LiveChannelStreams.VideoStreamEntity>> videoStreamsList = streaminfo.getVideo_streams();
        for (int i = 0; i < videoStreamsList.size(); i++) {
            // The entries are changed in place inside the response, and the same objects are added
            // to the result.
            videoStreamsList.get(i).get(0).setNum(i + 1);
            videoStreamsList.get(i).get(0).setTitle(owner.title + (i + 1));
            if (i == 0)
                videoStreamsList.get(i).get(0).setSelected(1);
            streamEntityList.add(videoStreamsList.get(i).get(0));
        }
        return new Pair(2, new InfoStreamDataList(streamEntityList));
    }
}
