package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.account.user.UserSession;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.info_stream_architecture.strategy.MergeStrategy;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.model.DiscoverRecommendData;
import com.bravero.router.UrlOpener;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the explore list: registers the recommend grid's factory and actions and holds the
 * like and subscribe toggle (the ExploreChannelRecommend* actions call it).
 */
class ExploreChannelListActivity$1 extends InfoStreamPresenter {
    final ExploreChannelListActivity activity;
    final Context context;

    ExploreChannelListActivity$1(ExploreChannelListActivity activity, InfoStreamContract.InfoStreamView view, InfoStreamDataSource infoStreamDataSource, ViewObjectProvider viewObjectProvider, MergeStrategy mergeStrategy, Context context) {
        super(view, infoStreamDataSource, viewObjectProvider, mergeStrategy);
        this.activity = activity;
        this.context = context;
    }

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
        if (activity.channelLikeService != null && activity.wemediaSubService != null && data != null) {
            String cid = data.getCid();
            boolean isLikeAndSub = data.getIsfollow() == 1;
            Observable<Boolean> requestObservable;
            if (isLikeAndSub) {
                if (data.getCtype() != 2) {
                    requestObservable = activity.channelLikeService.unlike(cid);
                } else {
                    // scrollToHeader() is true only when a user session exists. Without
                    // one, the login page opens and no request is sent.
                    if (!scrollToHeader()) {
                        this.openLoginPage();
                        return;
                    } else {
                        requestObservable = activity.wemediaSubService.unSubscribeChannel(cid);
                    }
                }
            } else {
                if (data.getCtype() != 2) {
                    requestObservable = activity.channelLikeService.like(cid);
                } else {
                    if (!scrollToHeader()) {
                        this.openLoginPage();
                        return;
                    } else {
                        requestObservable = activity.wemediaSubService.subscribeChannel(cid);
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
}
