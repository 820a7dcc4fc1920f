/*
 * doOnNext step in NewsStreamDataSource.requestPage. It stamps every news item in the unwrapped
 * page with the owner's channelType through setHomepage, changing the items in place before they
 * are paired and emitted. A page whose data list is null passes through untouched, and an empty
 * list leaves nothing to stamp.
 */
package com.bravero.module.info.datasource;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

final class NewsStreamDataAction implements rx.functions.Action1 {
    private final NewsStreamDataSource owner;

    private NewsStreamDataAction(NewsStreamDataSource owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(NewsStreamDataSource owner) {
        return new NewsStreamDataAction(owner);
    }

    @Override
    public void call(Object item) {
        InfoStreamDataList<RefactorNewsItemModel> mediaInfo = (InfoStreamDataList<RefactorNewsItemModel>) item;
        if (mediaInfo.getData() != null) {
            List<RefactorNewsItemModel> subjectNews = mediaInfo.getData();
            for (int i = 0; i < subjectNews.size(); i++) {
                RefactorNewsItemModel news = subjectNews.get(i);
                news.setHomepage(owner.channelType);

            }
        }
    }
}
