package com.bravero.module.info.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.router.UrlOpener;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.ReplaceStrategy;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.datasource.RecommendDataSource;
import com.bravero.module.info.model.DiscoverRecommendData;

import common.service_interface.IChannelLikeService;
import common.service_interface.IWemediaChannelService;
import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.widget.base.BaseActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows the recommended channels for the "cid" extra in a three-column grid. It listens for like
 * and subscribe changes so the list can reload.
 */
@RouterExport
public class ExploreChannelListActivity extends BaseActivity implements IChannelLikeService.ChannelLikeListener,
        IWemediaChannelService.SubscribeListener {

    private CommonCollectionView recyclerViewWrapper;
    private InfoStreamContract.ListPresenter presenter;
    IChannelLikeService channelLikeService;
    IWemediaChannelService wemediaSubService;
    private String cid;
    private String cname;
    private TextView toolbar_title;

    /**
     * This is true between onPause and onResume. Like-status changes reload the list only while it
     * is true.
     */
    private boolean isInBackground = false;

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_explore_channel_list);
        toolbar_title = (TextView) findViewById(AppResources.IdRes.toolbar_title);
        recyclerViewWrapper = (CommonCollectionView) findViewById(AppResources.IdRes.collection_view);
        // Either service may be null. Every use is null-checked, and onDestroy undoes each
        // registration made here.
        channelLikeService = UrlOpener.getService("info", "channel_like_service", IChannelLikeService.class);
        if (channelLikeService != null) {
            channelLikeService.registerNotify(this);
        }
        wemediaSubService = UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
        if (wemediaSubService != null) {
            wemediaSubService.registerSubscribeListener(this);
        }
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        if (getIntent() != null) {
            cid = getIntent().getStringExtra("cid");
            cname = getIntent().getStringExtra("cname");
        }
        initUI();
        // Built only after the extras are read, because the data source captures cid at
        // construction.
        presenter = createDiscoverChannelPresenter(ExploreChannelListActivity.this, new CollectionViewDelegate(recyclerViewWrapper));
        presenter.start();
    }

    private InfoStreamContract.ListPresenter createDiscoverChannelPresenter(final Context context, CollectionViewDelegate view) {
        view.setColumnNum(3);
        RecommendDataSource dataSource = new RecommendDataSource(cid);

        // No third collaborator is passed. Items are laid out by the delegate configured above.
        InfoStreamContract.ListPresenter presenter = new InfoStreamPresenter(view, dataSource, null, new ReplaceStrategy()) {
            @Override
            public void start() {
                super.start();
                registerViewObjectCreator(DiscoverRecommendData.class, FavouriteRecommendViewFactory.getInstance());
                registerActionById(AppResources.IdRes.vo_action_id_click, DiscoverRecommendData.class, ExploreChannelRecommendBinder.create(this));
                registerActionById(AppResources.IdRes.vo_action_id_like, DiscoverRecommendData.class, ExploreChannelRecommendHandler.create(this));
            }

            public void openRecommendUrl(Context context, int viewId, final DiscoverRecommendData data, final ViewObject<?> viewObject) {
                UrlOpener.openUrl(context, data.getOpen_url());
            }

            // Does nothing unless both services and the item are present. An isfollow of 1 means
            // the item is currently followed, so the request undoes it. Ctype 2 goes through the
            // wemedia subscribe calls and needs a login. Every other ctype uses the like service
            // with no login check.
            public void toggleLikeOrSubscribe(Context context, int viewId, final DiscoverRecommendData data, final ViewObject<?> viewObject) {
                if (channelLikeService != null && wemediaSubService != null && data != null) {
                    String cid = data.getCid();
                    boolean isLikeAndSub = data.getIsfollow() == 1;
                    Observable<Boolean> requestObservable;
                    if (isLikeAndSub) {
                        if (data.getCtype() != 2) {
                            requestObservable = channelLikeService.unlike(cid);
                        } else {
                            // scrollToHeader() is true only when a user session exists. Without
                            // one, the login page opens and no request is sent.
                            if (!scrollToHeader()) {
                                this.openLoginPage();
                                return;
                            } else {
                                requestObservable = wemediaSubService.unSubscribeChannel(cid);
                            }
                        }
                    } else {
                        if (data.getCtype() != 2) {
                            requestObservable = channelLikeService.like(cid);
                        } else {
                            if (!scrollToHeader()) {
                                this.openLoginPage();
                                return;
                            } else {
                                requestObservable = wemediaSubService.subscribeChannel(cid);
                            }
                        }
                    }
                    // The request runs on the IO scheduler and its result is delivered on the main
                    // thread. The callback receives the state from before the request, so it can
                    // compute the new state.
                    requestObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ExploreChannelRecommendCallback.create(data, isLikeAndSub, viewObject), ExploreChannelErrorPrinter.instance());
                }
            }

            private boolean scrollToHeader() {
                return !UserSession.isLoggedOut();
            }

            private void openLoginPage() {
                UrlOpener.openPage(context, "settings", "login", null);
            }
        };
        return presenter;
    }

    // Updates the item's follow state after a successful like or subscribe request
    static void onLikeResult(DiscoverRecommendData data, boolean isLikeAndSub, ViewObject viewObject, Boolean it) {
        if (it) {
            data.setIsfollow(isLikeAndSub ? 2 : 1);
            viewObject.setData(data);
            viewObject.replaceBy(viewObject);
        }
    }

    private void initUI() {
        toolbar_title.setText("探索" + cname);
        View layout_back = findViewById(AppResources.IdRes.layout_back);
        layout_back.setOnClickListener(ExploreChannelClickListener.create(this));
    }

    static void onBackClick(ExploreChannelListActivity activity, View v) {
        activity.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInBackground = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInBackground = true;
    }

    @Override
    protected void onDestroy() {
        // The presenter stops and both listeners are removed, so the services stop calling back
        // into this screen after it is gone.
        super.onDestroy();
        if (presenter != null) {
            presenter.stop();
        }
        if (channelLikeService != null) {
            channelLikeService.unregisterNotify(this);
        }
        if (wemediaSubService != null) {
            wemediaSubService.unregisterSubscribeListener(this);
        }
    }

    @Override
    public void onChannelLikeStatueChanged(String cid, String opCode) {
        if (presenter != null) {
            if (isInBackground) {
                presenter.refresh(true);
            }
        }
    }

    @Override
    public void onSubscribeComplete(String cid, boolean isSuccessful) {
        if (presenter != null) {
            presenter.refresh(true);
        }
    }

    @Override
    public void onUnsubscribeComplete(String cid, boolean isSuccessful) {
        if (presenter != null) {
            presenter.refresh(true);
        }
    }

}
