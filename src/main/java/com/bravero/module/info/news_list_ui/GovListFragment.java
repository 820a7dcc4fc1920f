/*
 * Hosts a government news stream inside a collection fragment. onCreate copies cid, cname,
 * is_paging, uid, enable_persist and the lazy-load flag from the arguments. createPresenter builds
 * a NewsReadPresenter from these values and keeps both it and the view delegate for visible-item
 * logging. When shown again while visible the list refreshes, and onDestroy stops the presenter.
 */
package com.bravero.module.info.news_list_ui;

import android.os.Bundle;

import com.bravero.annotation.RouterExport;
import com.bravero.info_stream_architecture.InfoStreamContract.CompleteView;
import com.bravero.info_stream_architecture.InfoStreamContract.ListPresenter;

import common.utils.collection.BaseCollectionFragment;
import common.utils.collection.CollectionViewDelegate;
import common.utils.utils.annotation.ReportName;

@RouterExport
@ReportName(name = "政务列表页")
public class GovListFragment extends BaseCollectionFragment {
    private NewsReadPresenter presenter;

    // 区分新闻流实例的id
    protected String cid;
    protected String cName;
    protected CollectionViewDelegate infoStreamViewDefault;
    private String is_paging;
    private String uid;

    /**
     * The field and the argument default in onCreate are both true, so persistence stays on unless
     * a caller passes false.
     */
    private boolean enable_persist = true;

    // 设置是否可见，联动刷新
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleNow() && isVisibleToUser && presenter != null) {
            presenter.refresh(true);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are not null-checked here, so the fragment must be created with a Bundle
        // or onCreate throws.
        cid = getArguments().getString("cid");
        cName = getArguments().getString("cname");
        is_paging = getArguments().getString("is_paging");
        uid = getArguments().getString("uid");
        enable_persist = getArguments().getBoolean("enable_persist", true);

        // Lazy loading is off unless the arguments set is_lazy_load to true.
        setLazyLoad(getArguments().getBoolean("is_lazy_load", false));
    }

    @Override
    public ListPresenter createPresenter(CompleteView delegate) {
        infoStreamViewDefault = (CollectionViewDelegate) delegate;
        // Paging is passed as the fixed string "1", and the result is kept so that onDestroy can
        // stop it.
        presenter = NewsReadPresenter.newInstance(cid, cName, "1", uid, delegate, null, enable_persist);
        return presenter;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.stop();
        super.onDestroy();
    }

    public void hitListShowLog() {
        if (infoStreamViewDefault != null) {
            infoStreamViewDefault.reportVisibleItemsShown();
        }
    }
}
