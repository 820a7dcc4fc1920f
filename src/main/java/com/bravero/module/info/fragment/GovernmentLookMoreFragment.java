/*
 * A collection-list fragment for one channel. onCreate reads cid, uid, parent_id and several flags
 * from the arguments, which must be present because getArguments is dereferenced directly.
 * createPresenter builds a NewsListPresenter over a ChannelDataSource2 with a group-merge
 * strategy. The presenter is resumed when the fragment becomes visible again and stopped in
 * onDestroy.
 */
package com.bravero.module.info.fragment;

import android.os.Bundle;

import com.bravero.annotation.RouterExport;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.info.datasource.ChannelDataSource2;
import com.bravero.module.info.news_list_ui.NewsListPresenter;

import common.utils.collection.BaseCollectionFragment;

@RouterExport
public class GovernmentLookMoreFragment extends BaseCollectionFragment {
    private NewsListPresenter presenter;

    private String cid;
    private String is_paging;
    private String uid;
    private String parent_id;
    private boolean enable_persist = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Resumes only when the fragment is already visible and is being made visible again. The
        // presenter exists only after createPresenter has run.
        if (isVisibleNow() && isVisibleToUser && presenter != null) {
            presenter.onResume();

        }

        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cid = getArguments().getString("cid");
        is_paging = getArguments().getString("is_paging");
        uid = getArguments().getString("uid");
        parent_id = getArguments().getString("parent_id");
        // Persistence defaults to true and lazy loading to false when the arguments omit these
        // keys.
        enable_persist = getArguments().getBoolean("enable_persist", true);
        setLazyLoad(getArguments().getBoolean("is_lazy_load", false));
    }

    @Override
    public InfoStreamContract.ListPresenter createPresenter(InfoStreamContract.CompleteView view) {
        // Uses the cid, uid and parent_id read in onCreate. The second argument is always "1", and
        // the last is "2" when parent_id is present, otherwise null.
        presenter = new NewsListPresenter(view, new ChannelDataSource2(cid, "1", uid, parent_id,
                parent_id != null ? "2":null), null ,new GroupMergeStrategy());
        return presenter;
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction before createPresenter has run.
        if (presenter != null) {
            presenter.stop();
        }
        super.onDestroy();
    }
}
