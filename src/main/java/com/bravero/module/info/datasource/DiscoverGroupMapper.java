/*
 * Builds the discovery display groups from one DiscoverData. It adds a recommend group, a media
 * group and a general group, in that order, each only when its source list is non-null. An empty
 * but non-null list still yields its group, just with no entries.
 */
package com.bravero.module.info.datasource;

import com.bravero.module.info.model.DiscoverData;
import com.bravero.module.info.model.DiscoverMediaGroup;
import com.bravero.module.info.model.DiscoverNormalGroup;
import com.bravero.module.info.model.DiscoverRecommendData;
import com.bravero.module.info.model.DiscoverRecommendGroup;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

final class DiscoverGroupMapper implements Func1 {
    @Override
    public Object call(Object o) {
        DiscoverData request = (DiscoverData) o;
        List list = new ArrayList( );
        if (request.getRecommend() != null){
            DiscoverRecommendGroup recommendData = new DiscoverRecommendGroup("推荐频道");
            // Each recommend item is tagged module_type 0 in place, and the same objects are then
            // stored in the group.
            for (DiscoverRecommendData data:request.getRecommend()
                 ) {
                data.setModule_type(0);
            }
            recommendData.mRecommendList = request.getRecommend();
            list.add(recommendData);
        }
        if (request.getMedia() != null) {
            DiscoverMediaGroup mediaData = new DiscoverMediaGroup("推荐时间号");
            mediaData.mMediaList = request.getMedia();
            list.add(mediaData);
        }
        if (request.getGeneral() != null){
            DiscoverNormalGroup moduleData = new DiscoverNormalGroup("分类浏览");
            // General items are tagged module_type 1, which separates them from the recommend
            // items that share the DiscoverRecommendData type.
            for (DiscoverRecommendData data:request.getGeneral()
                    ) {
                data.setModule_type(1);
            }
            moduleData.mRecommendList = request.getGeneral();
            list.add(moduleData);
        }
        return list;
    }

    private DiscoverGroupMapper(){}

    private static final DiscoverGroupMapper INSTANCE = new DiscoverGroupMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
