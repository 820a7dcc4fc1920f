/*
 * Hosts two alternative news streams, an editor list and a recommend list, stacked in one layout
 * with only one visible at a time. Each NewsListType constant owns its collection view, presenter
 * and header, so this state is static and shared by every fragment instance until onDestroyView
 * resets it. On creation, the recommend list is shown if the user left it less than two hours ago,
 * and the editor list otherwise. Tapping a stream's switch item loads the other stream. When that
 * presenter leaves the loading status, its view is shown and the other is hidden.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.ActivityStateBase;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.module.info.R;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.cache.AppConfigStore;
import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.config.BaseFragment;

@RouterExport
public class HomeNewsFragment extends BaseFragment {
    /**
     * 7,200,000 ms, which is two hours.
     */
    private static final long RECOMMEND_QUIT_INTERVAL = 7200000L;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View editorView = inflater.inflate(R.layout.fragment_news_home, container, false);

        final String currentCitycode = AppConfigStore.getCitycode();
        final CommonCollectionView editorCollectionView = (CommonCollectionView) editorView.findViewById(R.id.editor_collection_view);
        NewsListType.TYPE_EDITOR.bindCollectionView(editorCollectionView, currentCitycode);
        final CommonCollectionView recommendCollectionView = (CommonCollectionView) editorView.findViewById(R.id.recommend_collection_view);
        NewsListType.TYPE_RECOMMEND.bindCollectionView(recommendCollectionView, currentCitycode);

        // Example: leaving recommend at time T and reopening at T plus one hour gives 3,600,000,
        // which is below 7,200,000, so recommend loads. A stored 0 from leaving on editor gives a
        // difference far above the limit, so editor loads.
        boolean showRecommendNews = System.currentTimeMillis() - AppConfigStore.getRecommendNewsQuitTime() < RECOMMEND_QUIT_INTERVAL;
        if (showRecommendNews) {
            NewsListType.TYPE_RECOMMEND.collectionView.setVisibility(View.VISIBLE);
            NewsListType.TYPE_RECOMMEND.loadData();
        } else {
            NewsListType.TYPE_EDITOR.collectionView.setVisibility(View.VISIBLE);
            NewsListType.TYPE_EDITOR.loadData();
        }
        return editorView;
    }

    /**
     * Returns the first visible stream, checking editor first by declaration order, and falls back
     * to editor when neither is visible. The views must be bound, or reading a null collectionView
     * throws.
     */
    private NewsListType getCurrentNewsList() {
        for (NewsListType it : NewsListType.values()) {
            if (it.collectionView.getVisibility() == View.VISIBLE) {
                return it;
            }
        }
        return NewsListType.TYPE_EDITOR;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleNow() && isVisibleToUser) {
            NewsListType current = getCurrentNewsList();
            current.presenter.refresh(true);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Worked out before the reset loop below, because reset nulls the collectionView that
        // getCurrentNewsList reads.
        NewsListType current = getCurrentNewsList();
        // Only leaving on recommend records a time. Leaving on editor stores 0, so the next
        // creation opens editor.
        long quitTimeStamp = current == NewsListType.TYPE_RECOMMEND ? System.currentTimeMillis() : 0;
        AppConfigStore.setRecommendNewsQuitTime(quitTimeStamp);

        for (NewsListType it : NewsListType.values()) {
            it.reset();
        }
    }

    /**
     * The constants are singletons, so these fields outlive a fragment's view and have to be
     * cleared through reset.
     */
    enum NewsListType implements InfoStreamPresenter.StatusListener {
        TYPE_EDITOR("7446ba8b5354f9fa151362b9eea4da8e", "1", "向下拉，给你看点好玩的", "editor"),
        TYPE_RECOMMEND("2da8f707e9d514c562162540d2b0ad57", "2", "点这里，去看今日要闻", "recommend");

        private String cid;
        private String isPaging;
        private String headerTitle;
        private String hitLogKey;
        private String cityCode;

        private CommonCollectionView collectionView;
        private StreamSwitchHeaderProvider headerSource;
        private NewsListPresenter presenter;
        private boolean loading = false;

        NewsListType(String cid, String isPaging, String headerTitle, String hitLogKey) {
            this.cid = cid;
            this.isPaging = isPaging;
            this.headerTitle = headerTitle;
            this.hitLogKey = hitLogKey;
        }

        public void bindCollectionView(CommonCollectionView collectionView, String cityCode) {
            this.collectionView = collectionView;
            this.cityCode = cityCode;
        }

        public void reset() {
            if (presenter != null) {
                presenter.removeStatusListener(this);
                presenter.stop();
                presenter = null;
            }
            collectionView = null;
            headerSource = null;
            loading = false;
        }

        @Override
        public void onStatusChanged(InfoStreamPresenter presenter, Status newStatus) {
            // Any status other than loading, whether success or failure, completes the switch:
            // this stream's view is shown, and every other stream stops its spinner and is hidden.
            // This needs the collectionView of every constant to be bound.
            if (newStatus != Status.STATUS_LOADING) {
                loading = false;
                for (NewsListType it : values()) {
                    if (it != this) {
                        it.collectionView.setRefreshing(false);
                        it.collectionView.setVisibility(View.GONE);
                    } else {
                        it.collectionView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        public void loadData() {
            if (presenter == null) {
                // The first load creates the header, the presenter and its listeners, and later
                // calls only refresh.
                headerSource = new StreamSwitchHeaderProvider(headerTitle);
                presenter = NewsListPresenter.createNewsList(cid, "", isPaging, cityCode, new CollectionViewDelegate(collectionView), headerSource, true, "", "");
                presenter.addStatusListener(this);
                presenter.setSourceType(hitLogKey);
                presenter.registerActionById(R.id.vo_action_id_click, String.class, HomeNewsItemClickListener.create(this));
                presenter.start();
                // Only the editor list gets a default pull-to-refresh listener, and that listener
                // is built around TYPE_RECOMMEND.
                if (this == TYPE_EDITOR) {
                    collectionView.setDefaultOnRefreshListener(HomeNewsRefreshListener.create(TYPE_RECOMMEND));
                }
            } else {
                presenter.refresh(true);
            }
            // The event is counted on both the first load and each refresh.
            QHStatAgent.onEvent(ActivityStateBase.getContext(), "news_refresh");
        }

        final void onActionClick(Context context, int actionId, String cid, ViewObject<?> sender) {
            // A tap is ignored while this stream's loading flag is set. onStatusChanged clears the
            // flag on the stream whose presenter reported the status.
            if (!loading) {
                collectionView.setRefreshing(true);
                loading = true;
                // The editor stream's switch item loads recommend, and the recommend stream's item
                // loads editor; each logs its own event.
                if (this == TYPE_EDITOR) {
                    QHStatAgent.onEvent(ActivityStateBase.getContext(), "lookheadline_btn_click");
                    TYPE_RECOMMEND.loadData();
                } else {
                    QHStatAgent.onEvent(ActivityStateBase.getContext(), "looklike_btn_click");
                    TYPE_EDITOR.loadData();
                }
            }
        }
    }
}
