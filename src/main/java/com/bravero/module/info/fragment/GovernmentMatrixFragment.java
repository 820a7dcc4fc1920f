/*
 * Shows a three-column grid of channels for one wemedia id and lets the user open a channel or
 * follow and unfollow it. onCreateView looks up the channel service, registers this fragment as
 * its subscribe listener, then builds an InfoStreamPresenter over GovernmentDataSource2. Clicks on
 * channel cards reach onItemClick and onOperationAreaClick through action ids registered with that
 * presenter. When the service reports a finished subscribe or unsubscribe, the whole list is
 * reloaded from remote, so the follow state shown comes back from the data source rather than from
 * the local model. onDestroy stops the presenter and unregisters the listener.
 */
package com.bravero.module.info.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.ReplaceStrategy;
import com.bravero.module.info.R;
import com.bravero.module.info.datasource.GovernmentDataSource2;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.module.info.model.MatrixResult;
import com.bravero.router.UrlOpener;

import common.service_interface.IWemediaChannelService;
import common.utils.collection.CollectionViewDelegate;
import common.utils.config.BaseFragment;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.utils.logbackup.ActionLogger;

import rx.Observable;

@RouterExport
public class GovernmentMatrixFragment extends BaseFragment implements IWemediaChannelService.SubscribeListener {

    private CommonCollectionView rvFavouriteContainer;
    private IWemediaChannelService wemediaSubService;
    private InfoStreamPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favourite_container_layout, container, false);
        // The service can come back null; every later use checks for that, and then follow clicks
        // do nothing.
        wemediaSubService = UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
        if (wemediaSubService != null) {
            wemediaSubService.registerSubscribeListener(this);
        }
        rvFavouriteContainer = rootView.findViewById(R.id.rv_favourite_container);
        rvFavouriteContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color6));
        rvFavouriteContainer.setColumnNum(3);
        initPresenter();
        return rootView;
    }

    /**
     * Stops any earlier presenter before replacing it, so two presenters never feed the same view.
     * Needs fragment arguments that carry "wemedia_id"; getArguments() is not null-checked.
     */
    private void initPresenter() {
        if (presenter != null) {
            presenter.stop();
        }
        presenter = new InfoStreamPresenter(new CollectionViewDelegate(rvFavouriteContainer),
                new GovernmentDataSource2(getArguments().getString("wemedia_id")),
                null,
                new ReplaceStrategy());

        // Group results and channel cards get their own creators; the expand and divider factories
        // are registered with a null model class.
        presenter.registerViewObjectCreator(MatrixResult.class, MatrixGroupViewObjectFactory.getInstance());
        presenter.registerViewObjectCreator(ChannelModel.class, MatrixCardViewObjectFactory.getInstance());
        presenter.registerViewObjectCreator(null, MatrixExpandViewFactory.getInstance());
        presenter.registerViewObjectCreator(null, DividerLineViewFactory.getInstance());
        // Both actions are bound to ChannelModel items: the click id opens the channel and the
        // like id toggles its subscription.
        presenter.registerActionById(R.id.vo_action_id_click, ChannelModel.class, this::onItemClick);
        presenter.registerActionById(R.id.vo_action_id_like, ChannelModel.class, this::onOperationAreaClick);

        presenter.start();
    }

    public void onItemClick(Context context, int actionId, ChannelModel value, ViewObject<?> viewObject) {
        // The "come_from" argument picks the logging path; the URL is opened whatever that path
        // logs.
        String come_from = getArguments().getString("come_from");
        if(TextUtils.equals("wemedia",come_from)){
            ActionLogger.logVipSubsetVipClick(value.getCid());
        }else{
            String group = value.getInWhichGroup();
            // Only these two group names are logged, with codes "1" and "2"; a channel in any
            // other group is opened without a log call.
            if(TextUtils.equals("委办局",group)){
                ActionLogger.logGovSubsetVipClick(value.getCid(),"1");
            }else if(TextUtils.equals("各区",group)){
                ActionLogger.logGovSubsetVipClick(value.getCid(),"2");
            }
        }
        UrlOpener.openUrl(context, value.getOpen_url());
    }

    /**
     * Toggles the follow state of one channel, or sends a logged-out user to the login page
     * without retrying afterwards.
     */
    public void onOperationAreaClick(Context context, int actionId, ChannelModel value, ViewObject<?> viewObject) {
        if (wemediaSubService == null || value == null) {
            return;
        }
        if (isLogin()) {
           String cid =  value.getCid();
            // Only an isfollow value of 1 counts as followed and leads to unsubscribe; any other
            // value subscribes. Only the subscribe branch writes a log entry.
            final boolean isLikeAndSub = value.getIsfollow() == 1 ? true : false;
            Observable<Boolean> replyObservable;
            if(isLikeAndSub){
                replyObservable = wemediaSubService.unSubscribeChannel(cid);
            }else{
                replyObservable = wemediaSubService.subscribeChannel(cid);
                String come_from = getArguments().getString("come_from");
                if(TextUtils.equals("wemedia",come_from)){
                    ActionLogger.logVipSubsetVipLike(value.getCid());
                }else{
                    ActionLogger.logGovSubsetVipLike(value.getCid());
                }
            }
            // The call runs on the io scheduler and is observed on the main thread. Its Boolean
            // result is ignored; the grid is refreshed only by the listener callbacks below, and
            // errors go to ThrowableLogCallback.
            replyObservable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                    }, ThrowableLogCallback.getInstance());

        } else {
            login();
        }

    }

    private boolean isLogin() {
        return !UserSession.isLoggedOut();
    }

    private void login() {
        UrlOpener.navigate(getContext(), "settings", "login", null);
    }

    /**
     * Stops the presenter and unregisters the listener before the base class tears down, so no
     * later service callback reaches a stopped presenter.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.stop();
        }
        if (wemediaSubService != null) {
            wemediaSubService.unregisterSubscribeListener(this);
        }
        super.onDestroy();
    }

    /**
     * Reloads the full list from remote for any cid, whether or not the call succeeded. The
     * unsubscribe callback below does the same.
     */
    @Override
    public void onSubscribeComplete(String cid, boolean success) {
        if (presenter != null) {
            presenter.loadData(InfoStreamContract.LoadType.TYPE_REMOTE);
        }
    }

    @Override
    public void onUnsubscribeComplete(String cid, boolean success) {
        if (presenter != null) {
            presenter.loadData(InfoStreamContract.LoadType.TYPE_REMOTE);
        }
    }
}
