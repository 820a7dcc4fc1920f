/*
 * Shows the item stream for one group id. The id comes from the "gid" fragment argument and feeds
 * a GroupStreamDataSource, which drives an InfoStreamPresenter whose start() registers four
 * extractor and factory pairs for RefactorNewsItemModel items. On attach, the hosting
 * ChannelDetailActivity receives this fragment as its RefreshListener, so it can later call
 * refresh with a new id. That call swaps in a fresh data source and reloads the presenter.
 */
package com.bravero.module.info.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.ReplaceStrategy;
import com.bravero.module.info.activity.ChannelDetailActivity;
import com.bravero.module.info.datasource.GroupStreamDataSource;

import common.utils.collection.BaseCollectionFragment;
import common.utils.model.RefactorNewsItemModel;

public class ChannelDetailFragment extends BaseCollectionFragment implements ChannelDetailActivity.RefreshListener {
    private GroupStreamDataSource dataSource;
    /**
     * Starts as "" and stays "" when the argument is missing or empty; e.g. an empty "gid"
     * argument still leads to GroupStreamDataSource being built with "".
     */
    private String gid = "";
    private InfoStreamPresenter presenter;

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // The cast means this fragment can only attach to a ChannelDetailActivity; any other
        // activity throws ClassCastException here.
        ChannelDetailActivity channelDetailActivity = (ChannelDetailActivity) act;
        channelDetailActivity.setListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both checks keep the default: with no arguments bundle, or with "gid" absent or set to
        // "", gid remains "".
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("gid"))) {
            gid = getArguments().getString("gid");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public InfoStreamContract.ListPresenter createPresenter(InfoStreamContract.CompleteView view) {
        // Uses the gid held at the time of this call, and is kept in a field because onLoadError
        // and refresh read or replace it later.
        dataSource = new GroupStreamDataSource(gid);

        presenter = new InfoStreamPresenter(view, dataSource, null, new ReplaceStrategy()) {

            @Override
            protected void onLoadError(Throwable e) {
                super.onLoadError(e);

                // Reads the fragment's current dataSource, so after refresh this sees the
                // replacement source rather than the one created above.
                if (TextUtils.isEmpty(ChannelDetailFragment.this.dataSource.getErrorMessage())) {
                }
            }

            @Override
            public void start() {
                super.start();
                // each item's module value selects the view object that renders it
                this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, DescribeModuleExtractor.getInstance(),
                        47, DescribeViewObjectFactory.getInstance());
                // Every registration uses the same model class and the same getModule value; only
                // the key and the creator differ.
                this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, GroupModuleExtractor.getInstance(),
                        46, GroupViewObjectFactory.getInstance());
                this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, BTVSelectedModuleExtractor.getInstance(),
                        42, BTVSelectedItemFactory.getInstance());
                this.registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, VideoModuleExtractor.getInstance(),
                        12, VideoPlayViewObjectFactory.getInstance());
            }
        };

        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refresh(String gid) {
        // presenter is set only in createPresenter, so calling refresh before that throws
        // NullPointerException.
        this.gid = gid;
        // A new source is built rather than the old one changed, and setDataSource must come
        // before refresh(true) so the reload reads the new gid.
        dataSource = new GroupStreamDataSource(gid);
        presenter.setDataSource(dataSource);
        presenter.refresh(true);
    }
}
