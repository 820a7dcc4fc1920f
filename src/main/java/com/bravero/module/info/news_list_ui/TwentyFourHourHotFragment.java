/*
 * Plain fragment that loads a channel's news directly from InfoStreamApi and shows it in an
 * AdsorptionRelayout, wrapping each item in a TwentyFourHourModel whose date header is the item's
 * group title. Pull-to-refresh clears the list and fetches again, and the add-more callback calls
 * getNewsList(true) to append. Responses reach static callbacks on the main thread, which update
 * the list, the state switcher and the footer status. The list, the last cursor and the refresh
 * counter carry over between refreshes and loads.
 */
package com.bravero.module.info.news_list_ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.annotation.RouterExport;
import com.bravero.base.BaseResources;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.model.TwentyFourHourModel;
import com.bravero.module.info.widget.AdsorptionRelayout;

import common.utils.collection.CollectionViewDelegate;
import common.utils.config.BaseFragment;
import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.net.ApiClientFactory;
import common.utils.utils.annotation.ReportName;
import common.utils.widget.StateViewSwitcher;
import common.utils.widget.materialRefresh.SwipeRefreshWrapper;

import java.util.ArrayList;
import java.util.List;

@RouterExport
@ReportName(name = "24小时热点")
public class TwentyFourHourHotFragment extends BaseFragment {

    protected String cId, cName, cTitle;
    private String isPaging, cityCode;
    protected String categoryType;  // 频道埋点栏目信息
    protected String channelType;  // 频道埋点频道信息
    private boolean enablePersist = true;
    protected CollectionViewDelegate infoStreamViewDefault;

    private AdsorptionRelayout adsorptionRelayout;
    private SwipeRefreshWrapper swipeRefreshWrapper;
    private View mLoadingLayout, emptyVIew, errorView;
    private StateViewSwitcher loadingStateDelegate;

    /**
     * Counter sent with every request: reset to 1 on a refresh and incremented on each load-more,
     * only when paging is on.
     */
    private int refresh_total;
    /**
     * Cursor taken from the last loaded item and sent with every request; empty until the first
     * page arrives.
     */
    private String last = "";
    /**
     * Accumulated items: refreshes clear it before fetching, and loads append to it.
     */
    private List<TwentyFourHourModel> list = new ArrayList<>();
    /**
     * Holds only the latest request; it is unsubscribed in onDestroyView so callbacks stop once
     * the views are gone.
     */
    private rx.Subscription newsSubscription;

    @Override
    public void onDestroyView() {
        if (newsSubscription != null) {
            newsSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports the visible items when the fragment is shown again.
        if (isVisibleNow() && isVisibleToUser) {
            hitListShowLog();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_twenty_four_hour_hot, null);
        adsorptionRelayout = (AdsorptionRelayout) view.findViewById(AppResources.IdRes.adsorption_relayout);
        swipeRefreshWrapper = (SwipeRefreshWrapper) view.findViewById(AppResources.IdRes.pull_to_refresh);
        mLoadingLayout = view.findViewById(BaseResources.IdRes.loading_layout);
        errorView = view.findViewById(BaseResources.IdRes.error_layout);
        emptyVIew = view.findViewById(BaseResources.IdRes.empty_view_stub);
        // initData uses the views found above, so it must run after them.
        initData();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cId = getArguments().getString("cid");
        cName = getArguments().getString("cname");
        cTitle = getArguments().getString("ctitle");
        isPaging = getArguments().getString("is_paging");
        cityCode = getArguments().getString("city_code");
        channelType = getArguments().getString("channelType");
        categoryType = getArguments().getString("category_type");
        enablePersist = getArguments().getBoolean("enable_persist", true);
    }

    private void initData() {
        loadingStateDelegate = new StateViewSwitcher(swipeRefreshWrapper, null, mLoadingLayout, null, errorView, null, emptyVIew, null);
        loadingStateDelegate.showState(0);
        getNewsList(false);
        swipeRefreshWrapper.setEnabled(true);
        swipeRefreshWrapper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refreshed page rebuilds the list from empty; last keeps its previous value
                // and is still sent.
                list.clear();
                getNewsList(false);
            }
        });
        adsorptionRelayout.setAddMoreListener(new AdsorptionRelayout.AddMoreListener() {
            @Override
            public void onAddMore() {
                getNewsList(true);
            }
        });
    }

    public void hitListShowLog(){
        if (infoStreamViewDefault!=null) {
            infoStreamViewDefault.reportVisibleItemsShown();
        }
    }

    private void setLast(List<TwentyFourHourModel> newsList) {
        if (newsList != null && newsList.size() != 0) {
            last = newsList.get(newsList.size() - 1).getRefactorNewsItemModel().getLast();
            if (last == null) {
                last = "";
            }
        }
    }

    /**
     * Example with paging on: with 20 items loaded, the first load-more after a refresh sends
     * offset "20", action "2" and total 2, while a refresh sends offset "0", action "1" and total
     * 1. Without paging the offset is 0 and the total stays 0.
     */
    public void getNewsList(Boolean isLoadMoreBoolean) {
        int from = 0;
        if (isPaging() && isLoadMoreBoolean) {
            from = list.size();
        }
        if (isLoadMoreBoolean) {
            // Only load-more sets the footer to loading.
            adsorptionRelayout.setFooterStatus("loading");
        }
        String refreshTotal = Integer.toString(getRefreshTotal(isLoadMoreBoolean));
        // refreshTotal fills two parameter slots of the request.
        newsSubscription = ApiClientFactory.getApiOfType(7, InfoStreamApi.class).getNewsList(cId, cName,
                isPaging, Integer.toString(from), isLoadMoreBoolean ? "2" : "1",
                refreshTotal, cityCode, last,
                refreshTotal, channelType, categoryType)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(TwentyFourHourNewsCallback.create(this), TwentyFourHourErrorCallback.create(this));
    }

    static void onNewsLoaded(TwentyFourHourHotFragment fragment, ModelBase response) {
        // errno 0 is success: hide the error view, switch the state and end the refresh spinner.
        if (response.getErrno() == 0) {
            fragment.errorView.setVisibility(View.GONE);
            fragment.loadingStateDelegate.showState(1);
            if (fragment.swipeRefreshWrapper != null) {
                fragment.swipeRefreshWrapper.finishRefresh();
            }
            InfoStreamDataList<RefactorNewsItemModel> dataList = (InfoStreamDataList<RefactorNewsItemModel>) response.getData();
            // An empty page marks the footer full and leaves the list and the shown data
            // unchanged.
            if (dataList != null && dataList.getData().size() != 0) {
                for (RefactorNewsItemModel refactorNewsItemModel : dataList.getData()) {
                    TwentyFourHourModel twentyFourHourModel = new TwentyFourHourModel();
                    twentyFourHourModel.setRefactorNewsItemModel(refactorNewsItemModel);
                    twentyFourHourModel.setYearMonthDay(refactorNewsItemModel.getGroupTitle());
                    fragment.list.add(twentyFourHourModel);
                }
                // The cursor comes from the last accumulated item, so after a load-more it points
                // at the end of the newest page.
                fragment.setLast(fragment.list);
                fragment.adsorptionRelayout.setFooterStatus("idel");
                fragment.adsorptionRelayout.setDataSource(fragment.list);
            }else {
                fragment.adsorptionRelayout.setFooterStatus("full");
            }
        } else {
            // A non-zero errno is handled like a network failure: error footer and error state.
            fragment.swipeRefreshWrapper.finishRefresh();
            fragment.adsorptionRelayout.setFooterStatus("error");
            fragment.loadingStateDelegate.showState(2);
        }
    }

    static void onNewsError(TwentyFourHourHotFragment fragment, Throwable e) {
        fragment.swipeRefreshWrapper.finishRefresh();
        fragment.adsorptionRelayout.setFooterStatus("error");
        fragment.loadingStateDelegate.showState(2);
        e.printStackTrace();
    }

    /**
     * Changes refresh_total as a side effect, so calling it twice for one request would skip a
     * number.
     */
    private int getRefreshTotal(boolean isLoadMoreBoolean) {
        if (isPaging()) {
            if (isLoadMoreBoolean) {
                refresh_total++;
            } else {
                refresh_total = 1;
            }
        }
        return refresh_total;
    }

    /**
     * Only the exact string "1" enables paging; null or any other value disables it.
     */
    private boolean isPaging() {
        return "1".equals(isPaging);
    }
}
