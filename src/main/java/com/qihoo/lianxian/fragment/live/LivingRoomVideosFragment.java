/*
 * Shows a paged list of live-related news items for one live id and live type, fetched page by
 * page through ApiClient. onCreateView reads the arguments, wires the list in setupList and calls
 * loadData, whose answer lands in onDataLoaded or onLoadError; these share the adapter, the page
 * counter and the wrapper's states. Item taps in onItemClick open a subject list, a news detail, a
 * living room or the login screen, or flip a booking through subscribeLive. A successful booking
 * change resets page to 1, clears the list and reloads it.
 */
package com.qihoo.lianxian.fragment.live;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.activity.live.LivingRoomActivity;
import com.qihoo.lianxian.activity.user.PhoneLoginActivity;
import com.qihoo.lianxian.adapter.news.NewsAdapter;
import com.qihoo.lianxian.base.BaseFragment;
import com.qihoo.lianxian.common_collection_view.LoadMoreFooterView;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.NewsItemModel;
import com.qihoo.lianxian.model.live.LiveExtra;
import com.qihoo.lianxian.model.news.Result;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.newsdetail.NewsDetailActivity;
import com.qihoo.lianxian.newsdetail.subjectnews.SubjectListActivity;
import com.qihoo.lianxian.utils.JsonUtils;
import com.qihoo.lianxian.widget.LayoutManager.ContentRVLayoutManager;
import com.qihoo.lianxian.widget.RecyclerViewWrapper;

import java.util.List;

public class LivingRoomVideosFragment extends BaseFragment {

    NewsAdapter adapter;

    /**
     * Page number sent to fetchLiveVideos as text, e.g. page 2 as "2"; it starts at 1, grows by
     * one after each non-empty batch and returns to 1 only after a successful booking change.
     */
    int page = 1;

    @Bind(R.id.c5)
    RecyclerViewWrapper recyclerViewWrapper;

    private View rootView;

    /**
     * Both defaults are replaced in onCreateView by the live_type and live_id arguments;
     * Bundle.get returns null for an absent key, so either can become null.
     */
    private String liveType = "onlive";
    private String liveId = null;
    ContentRVLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.eq, container, false);
        ButterKnife.bind(this, rootView);
        QEventBus.getEventBus().register(this);

        liveId = (String) getArguments().get("live_id");
        liveType = (String) getArguments().get("live_type");
        setupList();

        // Content is shown before the first request; onDataLoaded and onLoadError both call
        // hideContent once an answer arrives.
        recyclerViewWrapper.showContent();
        loadData();
        return rootView;
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void setupList() {
        adapter = new NewsAdapter(getContext(), 0, (view, position) -> onItemClick(view, position));
        // The adapter's own load-more is off while its footer stays on, so paging is driven by the
        // wrapper's load-more listener and the footer displays loading, error or full-data state.
        adapter.setLoadMoreEnabled(false);
        adapter.setFooterEnabled(true);
        layoutManager = new ContentRVLayoutManager(getContext(), 1, adapter);
        recyclerViewWrapper.setLayoutManager(layoutManager);
        recyclerViewWrapper.refreshWrapper.setEnabled(false);
        recyclerViewWrapper.setAdapter(adapter);
        recyclerViewWrapper.setupLoadMore();
        // direction and minTime are ignored; reloadData just requests the current page.
        recyclerViewWrapper.setOnLoadMoreListener((direction, minTime) -> reloadData(direction, minTime));

        // When the footer asks for more, the list scrolls back to position 0 and is marked as
        // complete instead of fetching again.
        adapter.setLoadMoreListener(new LoadMoreFooterView.LoadMoreListener() {
            @Override
            public boolean onLoadMore() {
                layoutManager.smoothScrollToPosition(recyclerViewWrapper.recyclerView, null, 0);
                adapter.getFooterView().setFullText(getString(R.string.bm));
                recyclerViewWrapper.setIsFullData(true);
                return true;
            }

            @Override
            public boolean onLoadingStarted() {
                adapter.setLoadMoreState(LoadMoreFooterView.LoadMoreState.loading);
                return true;
            }
        });

        // The error view retries through refresh, which shows content again and requests the
        // current page.
        recyclerViewWrapper.setErrorViewClickListener(view -> refresh(view));
    }

    private void onItemClick(View view, int position) {
        // getDataPosition turns the adapter position into an index into getItems; an index outside
        // the items yields no item and the tap is ignored.
        int p = adapter.getDataPosition(position);
        NewsItemModel item = null;
        if (p >= 0 && p < adapter.getItems().size()) {
            item = (NewsItemModel) adapter.getItems().get(p);
        }
        if (item == null) {
            return;
        }

        String newsType = item.getNews_type();

        // News type "5" opens the subject list and "3" the news detail; every other type is routed
        // by the live fields parsed from news_data.
        if ("5".equals(newsType)) {
            SubjectListActivity.start(getContext(), item.getNid());
            return;
        }

        if ("3".equals(newsType)) {
            NewsDetailActivity.startFromItem(getContext(), item);
            return;
        }

        String isLive = "";
        String isBook = "";
        String liveId = "";
        // Missing or unparsable news_data leaves isLive empty, which falls through to the news
        // detail at the end; parse errors are only printed.
        if (!TextUtils.isEmpty(item.getNews_data())) {
            try {
                LiveExtra liveExtra = JsonUtils.fromJson(item.getNews_data(), LiveExtra.class);
                if (liveExtra != null) {
                    isLive = liveExtra.getIs_live();
                    isBook = liveExtra.getIs_book();
                    liveId = liveExtra.getLive_id();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // isLive "2" and "1" both open the living room with the parsed live id; "0" requires a
        // login and then asks for the opposite booking, e.g. isBook "0" sends "1", while any other
        // isBook does nothing.
        if (isLive != null && "2".equals(isLive)) {
            LivingRoomActivity.startLivingRoom(getContext(), liveId);
        } else if (isLive != null && "0".equals(isLive)) {
            if (!UserManager.isLogin()) {
                PhoneLoginActivity.start(getActivity());
            } else {
                // Toggle the booking state of the upcoming live
                if ("0".equals(isBook)) {
                    subscribeLive(liveId, "", "1", item);
                } else if ("1".equals(isBook)) {
                    subscribeLive(liveId, "", "0", item);
                }
            }
        } else if (isLive != null && "1".equals(isLive)) {
            LivingRoomActivity.startLivingRoom(getContext(), liveId);
        } else {
            NewsDetailActivity.startFromItem(getContext(), item);
        }
    }

    private void reloadData(int direction, int minTime) {
        loadData();
    }

    private void refresh(View v) {
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.showContent();
            loadData();
        }
    }

    private void loadData() {
        ApiClient.getInstance().fetchLiveVideos(liveType, liveId, page + "")
                .b(f.h.a_2.d()).a(f.h.a_2.d())
                .a(a(com.i.a.b_2.DETACH))
                .a(f.a.b.a_2.a()).a(result -> onDataLoaded(result), error -> onLoadError(error));
    }

    /**
     * With no items loaded the wrapper's error view is shown; once items exist they stay and only
     * the footer switches to its error state. The UI is left alone when the view or adapter is
     * gone.
     */
    final void onLoadError(Throwable error) {
        error.printStackTrace();
        if (recyclerViewWrapper != null) {
            recyclerViewWrapper.setRefreshing(false);
            recyclerViewWrapper.hideContent();
            if (adapter != null) {
                if (adapter.getItems() != null && adapter.getItems().size() == 0) {
                    recyclerViewWrapper.showError();
                } else {
                    adapter.setLoadMoreState(LoadMoreFooterView.LoadMoreState.error);
                }
            }
        }
    }

    /**
     * Non-empty batches go to the top on page 1 and to the end afterwards, then page advances;
     * e.g. a first batch of 10 is inserted at 0 and sets page to 2, and any batch under 10 items
     * marks the list as full.
     */
    private void onDataLoaded(Result<List<NewsItemModel>> data) {
        if (recyclerViewWrapper != null && adapter != null) {
            recyclerViewWrapper.setRefreshing(false);
            recyclerViewWrapper.hideContent();

            List<NewsItemModel> newsList = null;

            if (data != null) {
                newsList = data.getData();
                if (newsList != null && newsList.size() > 0) {
                    recyclerViewWrapper.hideContent();
                    if (page == 1) {
                        adapter.insertItems(0, newsList);
                    } else {
                        adapter.insertItems(adapter.getItems().size(), newsList);
                    }
                    page++;

                    if (newsList.size() < 10) {
                        adapter.getFooterView().setFullText(getString(R.string.bm));
                        recyclerViewWrapper.setIsFullData(true);
                    }
                } else {
                    // An empty or missing answer shows the loading view while the list is still
                    // empty, and otherwise marks the list as full.
                    if (adapter.getItems() != null && adapter.getItems().size() == 0) {
                        recyclerViewWrapper.showLoading();
                    } else {
                        adapter.getFooterView().setFullText(getString(R.string.bm));
                        recyclerViewWrapper.setIsFullData(true);
                    }
                }
            } else {
                if (adapter.getItems() != null && adapter.getItems().size() == 0) {
                    recyclerViewWrapper.showLoading();
                } else {
                    adapter.getFooterView().setFullText(getString(R.string.bm));
                    recyclerViewWrapper.setIsFullData(true);
                }
            }

        }
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        QEventBus.getEventBus().unregister(this);
        super.onDestroyView();
    }

    /**
     * Both callers pass an empty room_id; isbook is the requested new booking state.
     */
    private void subscribeLive(String live_id, String room_id, String isbook, NewsItemModel item) {
        ApiClient.getInstance().bookLive(live_id, room_id, isbook)
                .b(f.h.a_2.d()).a(f.a.b.a_2.a())
                .a(data -> onSubscribeResponse(isbook, item, data), error -> onSubscribeError(error));
    }

    private void onSubscribeResponse(String isbook, NewsItemModel item, ModelBase data) {
        handleSubscribeResult(data, isbook, item);
    }

    /**
     * A failed booking request only shows a toast and prints the error; the list is left as it is.
     */
    static void onSubscribeError(Throwable error) {
        ToastUtils.show(R.string.eq);
        error.printStackTrace();
    }

    /**
     * On errno 0 the new booking is written into a LiveExtra parsed from the item's news_data, the
     * adapter is redrawn, a toast matching the new state is shown, and the list is cleared and
     * fetched again from page 1; any other errno only shows a different toast.
     */
    private void handleSubscribeResult(ModelBase data, String isbook, NewsItemModel item) {
        if (data.getErrno() == 0) {
            LiveExtra liveExtra = JsonUtils.fromJson(item.getNews_data(), LiveExtra.class);
            if (liveExtra != null) {
                liveExtra.setIs_book("" + isbook);
                adapter.notifyDataSetChanged();
            }

            if ("0".equals(isbook)) {
                ToastUtils.show(R.string.ax);
            } else if ("1".equals(isbook)) {
                ToastUtils.show(R.string.b0);
            }
            // With page back at 1 and the items cleared, the refetched first page is inserted at
            // position 0 of an empty list.
            page = 1;
            adapter.getItems().clear();
            loadData();
        } else {
            ToastUtils.show(R.string.ay);
        }
    }
}
