/*
 * Shows the news feed for the channels the user follows, switching among four views: a
 * not-logged-in placeholder, a no-follow placeholder, a loading layout and the list itself.
 * updateUI picks the view. A logged-out user gets the login placeholder. Otherwise, while
 * needRefresh is set, a request goes through refreshSubject, which lets only the first request in
 * each 500 ms window through, and refreshFocusNews then fetches the liked channels to decide
 * between the no-follow view and the list. The subscribe, unsubscribe, login, logout and
 * account-removal callbacks set needRefresh so the next updateUI checks again, and the listeners
 * and the throttle subscription live from onCreateView to onDestroyView.
 */
package com.bravero.module.info.news_list_ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.account.AccountManager;
import com.bravero.account.user.ModelBase;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.module.info.R;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.router.UrlOpener;

import common.service_interface.IWemediaChannelService;
import common.utils.net.ApiFactory;

import rx.Observable;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

@RouterExport
public class FocusNewsFragment extends NewsListFragment implements AccountManager.AccountListener, IWemediaChannelService.SubscribeListener {
    private View placeHolderNotLogin;
    private View placeHolderNoFollow;
    private View loadingLayout;
    /**
     * Starts true so the first updateUI fetches the follow status; handleFocusStatus clears it
     * once a followed channel is found.
     */
    private boolean needRefresh = true;
    private IWemediaChannelService wemediaChannelService;


    /**
     * SerializedSubject makes concurrent onNext calls arrive one at a time at the throttle
     * operator.
     */
    private Subject<Void, Void> refreshSubject = new SerializedSubject<>(PublishSubject.create());
    private Subscription refreshSubscription;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        // Each placeholder is added to the list's root view, so the show methods switch screens by
        // visibility alone.
        placeHolderNotLogin = inflater.inflate(R.layout.placeholder_layout_not_login, rootView, false);
        placeHolderNotLogin.setOnClickListener(FocusNewsClickListener.create(this));
        rootView.addView(placeHolderNotLogin);

        placeHolderNoFollow = inflater.inflate(R.layout.placeholder_layout_my_no_follow, rootView, false);
        rootView.addView(placeHolderNoFollow);

        loadingLayout = inflater.inflate(R.layout.placeholder_common_layout_loading, rootView, false);
        rootView.addView(loadingLayout);

        getRecyclerViewWrapper().setEmptyView(R.layout.placeholder_layout_no_content);
        // The service lookup may return null, so the listener is registered only when the service
        // exists, and the same check guards unregistering.
        wemediaChannelService = UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
        if (wemediaChannelService != null) {
            wemediaChannelService.registerSubscribeListener(this);
        }
        // throttle refresh requests before reloading the followed channels
        refreshSubscription = refreshSubject
                .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(FocusNewsRefreshAction.create(this));

        AccountManager.addListener(this);
        // Runs only after all three placeholders are inflated, because every show method touches
        // each of them.
        updateUI();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops throttled requests from reaching a fragment whose views are gone.
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        if (wemediaChannelService != null) {
            wemediaChannelService.unregisterSubscribeListener(this);
        }
        // Mirrors addListener in onCreateView, so account events stop once the view is destroyed.
        AccountManager.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    static void onNotLoginClick(FocusNewsFragment fragment, View v) {
        // Opens the settings/login route in the fragment's context.
        UrlOpener.open(fragment.getContext(), "settings", "login", null);
    }

    /**
     * Runs once per throttled refresh request. It shows the loading view, fetches liked channels,
     * and passes the resulting status to FocusNewsCallback. On an error the list is shown, whose
     * own load shows its failure and retry, and the error goes to StackTracePrinterCallback.
     */
    static void refreshFocusNews(FocusNewsFragment fragment, Void v) {
        fragment.showLoadingLayout();
        // Null responses or a missing like list become an empty list. The ctype of each channel is
        // then streamed, the first value equal to 2 is emitted, and an empty stream emits 0, so
        // the callback receives only 2 or 0. For example, ctypes [1, 2, 2] give 2, and [1, 3] or
        // no data give 0.
        ApiFactory.getApiOfType(7, InfoStreamApi.class)
                .getLikedChannels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> result == null ? null : result.getData())
                .map(data -> data == null || data.getLike() == null
                        ? new java.util.ArrayList<com.bravero.module.info.model.ChannelModel>() : data.getLike())
                .flatMap(Observable::from)
                .map(channel -> channel.getCtype())
                .filter(FocusNewsFragment::isStatusTwo)
                .take(1)
                .switchIfEmpty(Observable.just(Integer.valueOf(0)))
                .doOnError(error -> fragment.showNewsList(true))
                .subscribe(FocusNewsCallback.create(fragment), StackTracePrinterCallback.getInstance());

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A tab shown again while visible jumps straight to the list and refreshes it. The
        // updateUI call below may then replace that with the login placeholder or start a new
        // fetch.
        if (isVisibleNow() && isVisibleToUser) {
            showNewsList(true);
        }
        super.setUserVisibleHint(isVisibleToUser);
        // The getView check keeps updateUI away from placeholders before onCreateView has inflated
        // them.
        if (isVisibleToUser && getView() != null) {
            updateUI();
        }
    }

    @Override
    protected void init() {
    }

    private void updateUI() {
        if (UserSession.isLoggedOut()) {
            showNotLoginView();
        } else {
            // A true needRefresh means the follow status is unknown or stale, so it is fetched
            // through the throttled subject; otherwise the list is shown as it is, without
            // reloading.
            if (needRefresh) {
                refreshSubject.onNext((Void) null);
            } else {
                showNewsList(false);
                needRefresh = false;
            }
        }
    }

    private void showNotLoginView() {
        placeHolderNotLogin.setVisibility(View.VISIBLE);
        placeHolderNoFollow.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        getRecyclerViewWrapper().setVisibility(View.GONE);
    }

    /** Asks for the followed channels again (throttled through refreshSubject). */
    void refreshHeader() {
        // Calls refreshFocusNews directly, so this path does not go through refreshSubject's
        // throttle.
        refreshFocusNews(this, null);
    }

    static Boolean isStatusTwo(Integer status) {
        // status is unboxed for the comparison: 2 passes the filter and 1 does not.
        return status == 2;
    }

    static void handleFocusStatus(FocusNewsFragment fragment, Integer status) {
        // 0 is the fallback emitted when no followed channel has ctype 2, so the no-follow view
        // appears and needRefresh stays set for the next updateUI. Any other status shows and
        // refreshes the list and stops further fetches until a listener event sets needRefresh
        // again.
        if (status == 0) {
            fragment.showNoFocusView();
            fragment.needRefresh = true;
        } else {
            fragment.showNewsList(true);
            fragment.needRefresh = false;
        }
    }

    private void showNoFocusView() {
        placeHolderNotLogin.setVisibility(View.GONE);
        placeHolderNoFollow.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        getRecyclerViewWrapper().setVisibility(View.GONE);
    }

    private void showLoadingLayout() {
        placeHolderNotLogin.setVisibility(View.GONE);
        placeHolderNoFollow.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        getRecyclerViewWrapper().setVisibility(View.GONE);
    }

    /**
     * The parameter shadows the field. When the list is first shown with a refresh, no presenter
     * exists yet, so super.init() creates one; later calls refresh the existing presenter.
     */
    private void showNewsList(boolean needRefresh) {
        placeHolderNotLogin.setVisibility(View.GONE);
        placeHolderNoFollow.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        getRecyclerViewWrapper().setVisibility(View.VISIBLE);
        if (needRefresh) {
            if (getPresenter() == null) {
                super.init();
            } else {
                getPresenter().refresh(true);
            }
        }
    }

    @Override
    public void goRefresh(boolean isSwipe) {

    }

    @Override
    public void onSubscribeComplete(String cid, boolean success) {
        // Any follow change marks the status as stale, and it is checked again on the next
        // updateUI, for example in onResume.
        needRefresh = true;
    }

    @Override
    public void onUnsubscribeComplete(String cid, boolean success) {
        needRefresh = true;
    }

    @Override
    public void onLoginSuccess(int type) {
        needRefresh = true;
    }

    @Override
    public void onLoginCancel() {
    }

    @Override
    public void onLoginFailed(int errCode) {
    }

    @Override
    public void onBindSuccess(int i, ModelBase<User> modelBase) {
    }

    @Override
    public void onBindFailed(int i) {
    }

    @Override
    public void onShareSuccess(int i) {
    }

    @Override
    public void onShareFailed(int i) {
    }

    @Override
    public void onShareCancel() {
    }

    @Override
    public void onLogout() {
        // Marks the feed as stale. While the user is logged out, updateUI shows the login
        // placeholder without fetching anything.
        needRefresh = true;
    }

    @Override
    public void onUnregisterAccount() {
        needRefresh = true;
    }

    @Override
    public void uninstalled(int i) {
    }
}
