/*
 * Shows a paged list of news items for one live room. onCreate reads live_id and type from the
 * fragment arguments. createPresenter then builds a NewsPresenter whose PagedDataSource is
 * constructed from those two values and whose pages are combined with GroupMergeStrategy. When
 * started, the presenter registers NewsItemViewFactory for RefactorNewsItemModel items, using
 * NewsModuleExtractor and key 1.
 */
package com.bravero.module.live.live_room;

import android.os.Bundle;

import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.live.information_stream.datasource.PagedDataSource;

import common.utils.collection.BaseCollectionFragment;
import common.utils.model.RefactorNewsItemModel;

public class InfoStreamFragment extends BaseCollectionFragment {
    private String liveId;
    private String type;

    class NewsPresenter extends InfoStreamPresenter {
        NewsPresenter(InfoStreamContract.CompleteView completeView) {
            // liveId and type are read when the presenter is constructed, so onCreate must run
            // first. Without arguments, both values are null.
            super(completeView, new PagedDataSource(InfoStreamFragment.this.liveId, InfoStreamFragment.this.type), null,
                    new GroupMergeStrategy());
        }

        @Override
        public void start() {
            super.start();
            // Registration happens after super.start(), every time start is called.
            registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NewsModuleExtractor.getInstance(), Integer.valueOf(1), NewsItemViewFactory.getInstance());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, liveId and type keep their previous values, which are null on a fresh
        // instance.
        if (getArguments() != null) {
            this.liveId = getArguments().getString("live_id");
            this.type = getArguments().getString("type");
        }
    }

    @Override
    public InfoStreamContract.ListPresenter createPresenter(InfoStreamContract.CompleteView completeView) {
        return new NewsPresenter(completeView);
    }
}
