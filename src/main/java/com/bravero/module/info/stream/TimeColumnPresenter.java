/*
 * Presenter for a time column list that runs the base start routine and then registers one creator
 * for RefactorNewsItemModel. Unlike NewsListPresenter, it uses no module extractor or key.
 */
package com.bravero.module.info.stream;

import android.content.Context;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.info_stream_architecture.strategy.MergeStrategy;
import com.bravero.info_stream_architecture.InfoStreamContract.InfoStreamView;

import common.utils.model.RefactorNewsItemModel;

public class TimeColumnPresenter extends InfoStreamPresenter {
    public TimeColumnPresenter(Context context, InfoStreamView view, InfoStreamDataSource dataSource, ViewObjectProvider headerProvider, MergeStrategy mergeStrategy) {
        super(view, dataSource, headerProvider, mergeStrategy);
    }

    @Override
    public void start() {
        super.start();

        // Registered with neither an extractor nor a key, so this registration does not depend on
        // an item's module value.
        registerViewObjectCreator(RefactorNewsItemModel.class, TimeColumnFactory.getInstance());
    }
}
