/*
 * Collection fragment for a local news channel. onCreate reads the channel arguments,
 * createPresenter builds a NewsListPresenter with a local header and routes the click action to
 * openAreaSwitch, which opens the area tab screen and logs the click. The presenter is refreshed
 * when the fragment is shown again and stopped in onDestroy.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;
import android.os.Bundle;

import com.bravero.annotation.RouterExport;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.activity.NewsTabLayoutActivity;

import common.utils.collection.BaseCollectionFragment;
import common.utils.utils.logbackup.ActionLogger;

@RouterExport
public class LocalNewsFragment extends BaseCollectionFragment {

    private String cid, cname, city_code;
    private com.bravero.module.info.news_list_ui.LocalNewsHeaderView.LocalNewsHeaderProvider headerProvider;
    private boolean enable_persist = true;
    private NewsListPresenter presenter;
    private String is_paging;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisibleNow comes from the base class; the null check covers hints that arrive before
        // createPresenter has run.
        if (isVisibleNow() && isVisibleToUser) {
            if (presenter != null) {
                presenter.refresh(true);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cid = getArguments().getString("cid");
            cname = getArguments().getString("cname");
            is_paging = getArguments().getString("is_paging");
            city_code = getArguments().getString("city_code");
            // A missing enable_persist argument keeps persistence on, matching the field
            // initializer.
            enable_persist = getArguments().getBoolean("enable_persist", true);
        }
    }

    @Override
    public InfoStreamContract.ListPresenter createPresenter(InfoStreamContract.CompleteView view) {
        headerProvider = new com.bravero.module.info.news_list_ui.LocalNewsHeaderView.LocalNewsHeaderProvider(getResources().getString(AppResources.StringRes.header_home_local));
        // The presenter gets a fixed city code string and empty name, channel type and category
        // values rather than the argument values.
        presenter = NewsListPresenter.createNewsList(
                cid,
                "",
                is_paging,
                "local_110000",
                view,
                headerProvider,
                enable_persist,
                "",
                "");
        // Click actions raised with the click action id and a String payload go to the listener
        // built for this fragment.
        presenter.registerActionById(AppResources.IdRes.vo_action_id_click, String.class, LocalNewsAreaSwitchListener.create(this));
        return presenter;
    }

    /**
     * Only the context and this fragment's cid and cname are used; actionId, data and sender are
     * ignored.
     */
    final void openAreaSwitch(Context context, int actionId, String data, ViewObject<?> sender) {
        NewsTabLayoutActivity.start(context, cid, cname);
        ActionLogger.logAction("beijing_jinriquxian_click");
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.stop();
        }
        super.onDestroy();
    }
}
