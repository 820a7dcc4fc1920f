/*
 * Presenter for a news list. After the base start routine runs, it registers three creators for
 * RefactorNewsItemModel, each paired with a module extractor and a key. Key 1 maps to right-image
 * items, key 2 to no-image items and key 23 to the GovAff matrix group.
 */
package com.bravero.module.info.stream;

import android.content.Context;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.info_stream_architecture.strategy.MergeStrategy;
import com.bravero.info_stream_architecture.InfoStreamContract.InfoStreamView;

import common.utils.model.RefactorNewsItemModel;

public class NewsListPresenter extends InfoStreamPresenter {
    public NewsListPresenter(Context context, InfoStreamView view, InfoStreamDataSource dataSource, ViewObjectProvider headerProvider, MergeStrategy mergeStrategy) {
        super(view, dataSource, headerProvider, mergeStrategy);
    }

    @Override
    public void start() {
        // The base start runs first, so the creators below are registered only after it returns.
        super.start();

        // All three extractors return the same getModule value, so the key number is what tells
        // these registrations apart; an item whose module is 2 lines up with
        // NormalNoneImageFactory.
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, RightImageModuleKey.getInstance(), 1, NormalRightImageFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NoneImageModuleKey.getInstance(), 2, NormalNoneImageFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, GovAffModuleKey.getInstance(), 23, GovAffFactory.getInstance());
    }
}
