/*
 * Lists government service entries for one cid and opens the entry the user taps. createPresenter
 * builds an InfoStreamPresenter over a CidDataSource with append merging. Its start method
 * registers view factories for the two service model types and a click action for sub-entries. A
 * click is logged, as a VIP service click when the come_from argument is "wemedia" and as a
 * government service click otherwise, and then the entry's URL is opened.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bravero.annotation.RouterExport;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.InfoStreamContract.CompleteView;
import com.bravero.info_stream_architecture.InfoStreamContract.ListPresenter;
import com.bravero.info_stream_architecture.strategy.AppendStrategy;
import com.bravero.module.info.R;
import com.bravero.module.info.datasource.CidDataSource;
import com.bravero.module.info.model.GovServiceData;
import com.bravero.module.info.model.GovServiceSubData;
import com.bravero.router.UrlOpener;

import common.utils.collection.BaseCollectionFragment;
import common.utils.utils.logbackup.ActionLogger;

@RouterExport
public class GovServiceListFragment extends BaseCollectionFragment {
    private InfoStreamPresenter presenter;
    protected String cid;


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
        // The arguments are not null-checked, so the fragment must be created with a Bundle
        // holding cid; is_lazy_load defaults to false.
        cid = getArguments().getString("cid");
        setLazyLoad(getArguments().getBoolean("is_lazy_load", false));
    }

    @Override
    public ListPresenter createPresenter(CompleteView delegate) {
        presenter = new InfoStreamPresenter(delegate, new CidDataSource(cid), null, new AppendStrategy()) {
            @Override
            public void start() {
                // The factories and the click action are registered after super.start(), on every
                // call to start.
                super.start();
                registerViewObjectCreator(GovServiceData.class, GovServiceViewFactory.getInstance());
                registerViewObjectCreator(GovServiceSubData.class, GovNormalViewFactory.getInstance());
                // Only vo_action_id_click actions on GovServiceSubData items reach onActionClick;
                // GovServiceData items get no click action here.
                registerActionById(R.id.vo_action_id_click, GovServiceSubData.class, GovServiceItemClickListener.create(this::onActionClick));
            }

            void onActionClick(Context context, int actionId, GovServiceSubData data, ViewObject<?> sender) {
                // Read at click time and not cached. A missing key gives null, which
                // TextUtils.equals treats as not equal to "wemedia".
                String from = GovServiceListFragment.this.getArguments().getString("come_from");
                if (TextUtils.equals("wemedia", from)) {
                    ActionLogger.logVipServiceClick(GovServiceListFragment.this.cid, data.getName(), data.getOpen_url());
                } else {
                    ActionLogger.logGovServiceClick(data.getName(), data.getOpen_url());
                }
                // Opened after the click is logged, in the context that comes with the click.
                UrlOpener.openUrl(context, data.getOpen_url());
            }
        };
        return presenter;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.stop();
        super.onDestroy();
    }

    /**
     * Receives the taps on a service entry.
     */
    interface ServiceClickHandler {
        /**
         * Its parameters match those of onActionClick, so that method fits this interface by
         * reference.
         */
        void onServiceItemClick(Context context, int actionId, GovServiceSubData data, ViewObject<?> sender);
    }
}
