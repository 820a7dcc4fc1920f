/*
 * Collection fragment that shows one news channel, set up from its arguments. onCreate reads the
 * channel arguments and, when a "last" value is given, resets a stored counter and subscribes to
 * the event bus. createPresenter builds the NewsListPresenter, sets the footer text and a play
 * flag, and posts each scroll delta on the bus. Visibility hints and onStart/onStop pause and
 * resume the presenter, and share-card or feed-attachment events force a refresh.
 */
package com.bravero.module.info.news_list_ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bravero.annotation.RouterExport;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.detailcache.NewsListDataSource;
import com.bravero.module.info.event.FeedEntities;

import common.utils.cache.AppConfigStore;
import common.utils.collection.BaseCollectionFragment;
import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.utils.annotation.ReportName;

/**
 * 资讯list中的fragment
 * 数据显示在CollectionView中
 */
@RouterExport
@ReportName(name = "资讯列表页")
public class NewsListFragment extends BaseCollectionFragment {
    /**
     * Optional argument; when non-empty the fragment registers on the event bus, which is the only
     * way the two onEventMainThread handlers are reached.
     */
    private String last;
    private NewsListPresenter presenter;
    protected String cId, cName;
    private String isPaging;
    private String cityCode;
    protected CollectionViewDelegate infoStreamViewDefault;
    protected String categoryType;  // 频道埋点栏目信息
    protected String channelType;  // 频道埋点频道信息
    /**
     * From the "from" argument, -1 when absent; only 1 turns on the show-current-play flag.
     */
    private int from;
    private boolean enablePersist = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On being shown again the list jumps to the top, reloads and reports the items on screen.
        if (isVisibleNow() && isVisibleToUser) {
            if (presenter != null) {
                getRecyclerViewWrapper().scrollToPosition(0, false);
                presenter.refresh(true);
                hitListShowLog();
            }
        }
        // Pause/resume also follows the visibility hint, in addition to onStart and onStop, so
        // paging between tabs pauses and resumes the presenter.
        if (presenter != null) {
            if (isVisibleToUser) {
                presenter.onResume();
            } else {
                presenter.onPause();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required: a fragment created without them fails on this line.
        cId = getArguments().getString("cid");
        cName = getArguments().getString("cname");
        isPaging = getArguments().getString("is_paging");
        cityCode = getArguments().getString("city_code");
        channelType = getArguments().getString("channelType");
        categoryType = getArguments().getString("category_type");
        enablePersist = getArguments().getBoolean("enable_persist", true);
        from = getArguments().getInt("from", -1);
        last = getArguments().getString("last");
        if (!TextUtils.isEmpty(last)) {
            // Writes "0" into a stored AppConfigStore value whenever a last value is supplied.
            AppConfigStore.setLastNum("0");
            QEventBus.getEventBus().register(this);
        }
        boolean isLazyLoad = getArguments().getBoolean("is_lazy_load", false);
        // Lazy loading is off unless is_lazy_load is true.
        setLazyLoad(isLazyLoad);
    }

    @Override
    public InfoStreamContract.ListPresenter createPresenter(InfoStreamContract.CompleteView view) {
        // Kept for visible-item reporting; a view that is not a CollectionViewDelegate fails this
        // cast.
        infoStreamViewDefault = (CollectionViewDelegate) view;
        // No header provider is passed, so this list has no header.
        presenter = NewsListPresenter.createNewsList(cId, cName, isPaging, cityCode, view, null, enablePersist, channelType, categoryType);
        // The 24-hour channel, matched by its localized name, gets a special footer text; other
        // channels get an empty one.
        if (getString(AppResources.StringRes.twf_hour).equals(cName)) {
            getRecyclerViewWrapper().getFooterView().setFullText(getString(AppResources.StringRes.twf_hour_foot));
        } else {
            getRecyclerViewWrapper().getFooterView().setFullText("");
        }
        // Writes a global flag each time a presenter is created, so the list created last decides
        // its value.
        if (from == 1) {
            AppConfigStore.setIsShowCurrentPlay(1);
        } else {
            AppConfigStore.setIsShowCurrentPlay(0);
        }
        if (getRecyclerViewWrapper() != null) {
            getRecyclerViewWrapper().addCollectionListener(new CommonCollectionView.CollectionListener() {
                @Override
                public void onScrollStateChanged(View view, int newState) {
                    super.onScrollStateChanged(view, newState);
                }

                @Override
                public void onScrolled(View view, int dx, int dy) {
                    super.onScrolled(view, dx, dy);
                    // Each vertical scroll delta is posted on the event bus as a
                    // ScrollDistanceEvent.
                    QEventBus.getEventBus().post(new UiEventMessages.ScrollDistanceEvent(dy));
                }
            });
        }
        return presenter;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.stop();
        }
        // Unregister runs even when no "last" argument caused a registration.
        QEventBus.getEventBus().unregister(this);
        super.onDestroy();
    }

    public void hitListShowLog() {
        if (infoStreamViewDefault != null) {
            infoStreamViewDefault.reportVisibleItemsShown();
        }
    }

    public void onEventMainThread(UiEventMessages.ShareCardEvent event) {
        if(event == null) {
            return;
        }
        // Channels without an id are ignored.
        String mcid = cId;
        if(TextUtils.isEmpty(mcid)) {
            return;
        }
        // Switches the presenter to a new data source with paging forced to "1", then reloads.
        NewsListDataSource dataSource = NewsListDataSource.obtain(cId, cName, "1", cityCode, enablePersist, channelType, categoryType);
        presenter.setDataSource(dataSource);
        presenter.refresh(true);
    }

    public void onEventMainThread(FeedEntities.FeedAttachment event) {
        // Any feed attachment event triggers a full refresh.
        if(event != null) {
            presenter.refresh(true);
        }
    }
}
