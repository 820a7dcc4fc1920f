/*
 * Stamps every item of a page with the owner's channelKey, one random UUID shared by the whole
 * page, and a timestamp, then pairs the page with 2. Timestamps fall by one millisecond per item
 * in list order, so the newest time goes to the first item. Each item with data gets its delete
 * flag set and its child news list replaced by a fresh copy; the page object itself is returned,
 * changed in place.
 */
package com.bravero.module.live.information_stream.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import common.utils.model.RefactorNewsItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class ChannelItemTagger implements rx.functions.Func1 {
    private final ChannelDataSource owner;

    private ChannelItemTagger(ChannelDataSource owner) {
        this.owner = owner;
    }

    public static rx.functions.Func1 create(ChannelDataSource owner) {
        return new ChannelItemTagger(owner);
    }

    @Override
    public Object call(Object o) {
        InfoStreamDataList it = (InfoStreamDataList) o;
        List<RefactorNewsItemModel> result = new ArrayList<>();
        String uuid = UUID.randomUUID().toString();
        long time = System.currentTimeMillis();
        for (RefactorNewsItemModel model : (List<RefactorNewsItemModel>) it.getData()) {
            model.setChannel(owner.channelKey);
            model.setTime(time);
            model.setUuid(uuid);
            if (model.getData() != null) {
                model.getData().setDeleteFlag(true);
            }

            // 将子新闻复制到新的列表中
            List<RefactorNewsItemModel> news = model.getData() != null ? model.getData().getNews() : null;
            // Children are copied into a new list, so the model holds its own list; a null or
            // empty child list becomes an empty list whenever the item has data.
            List<RefactorNewsItemModel> newChildren = new ArrayList<>();

            if (news != null && !news.isEmpty()) {
                for (int i = 0; i < news.size(); i++) {
                    newChildren.add(news.get(i));
                }
            }
            if (model.getData() != null) {
                model.getData().setNews(newChildren);
            }
            result.add(model);
            // Example: with three items at time T they get T, T-1 and T-2.
            --time;
        }
        return new Pair(2, it);
    }
}
