/*
 * Shows a live channel page: a list of sections fetched page by page from ApiClient.getLiveList,
 * with a live video header above it for any channel other than "all". onViewCreated reads the
 * channel_cid argument, then setupList builds a grid (two columns for "all", otherwise one),
 * setupHeader wires the player, and the first page loads. Each response is flattened into a header
 * entry (view type 10) for each section, followed by that section's content entries, and each
 * section's index range is shared with SpaceItemDecoration through sectionRanges. Pull-to-refresh
 * and load-more exist only for "all"; account changes, reload events and becoming visible all
 * reload the first page through loadData, whose loading flag drops calls made while a load is in
 * flight. The header fetches one live item through getLiveNews, and its news_data JSON supplies
 * the ids used for autoplay, tap-to-play and opening the living room.
 */
package com.qihoo.lianxian.fragment.live;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.AccountManager;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.NetworkUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.bravero.widget.toptoast.TopToast;
import com.qihoo.lianxian.activity.live.LivingRoomActivity;
import com.qihoo.lianxian.adapter.live.LiveAllsAdapter;
import com.qihoo.lianxian.base.BaseFragment;
import com.qihoo.lianxian.common_collection_view.LoadMoreFooterView;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.TopicEventHolder;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.NewsItemModel;
import com.qihoo.lianxian.model.live.LiveAlls;
import com.qihoo.lianxian.model.live.LiveAllsConvert;
import com.qihoo.lianxian.model.live.LiveExtra;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.utils.JsonUtils;
import com.qihoo.lianxian.videoplayer.CurrentPlayer;
import com.qihoo.lianxian.videoplayer.VideoPlayerPanelBasic;
import com.qihoo.lianxian.videoplayer.VideoPlayerView;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.RecyclerViewWrapper;
import com.qihoo.lianxian.widget.decoration.SpaceItemDecoration;
import com.qihoo.sdk.report.QHStatAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveTwentyFourFragment extends BaseFragment implements AccountManager.AccountListener, VideoPlayerView.PanelShownListener {

    @Bind(R.id.of)
    RecyclerViewWrapper recyclerViewWrapper;

    private LiveAllsAdapter adapter;
    /**
     * Set by loadData and cleared by each of its three outcome handlers; while it is true,
     * loadData does nothing. loadNextPage neither checks nor sets it.
     */
    private boolean loading = false;
    /**
     * Page number last requested: reset to 1 for first-page loads, raised before each next-page
     * request, and lowered again when that request fails, returns no data or returns a nonzero
     * errno, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Start and end index of each section (header plus its entries), the end being one past the
     * section's last entry; after each load the list is passed to itemDecoration.
     */
    private List<Pair<Integer, Integer>> sectionRanges;
    /**
     * Entries built from the first page; cleared and refilled on each first-page load, and its
     * size is where next-page section offsets start.
     */
    private List<LiveAllsConvert> items;
    private SpaceItemDecoration itemDecoration;
    private String channelCid;
    private GridLayoutManager layoutManager;
    private ViewGroup playerContainer;
    private VideoPlayerView videoPlayer;
    private GlideImageView coverImage;
    private TextView titleText;
    private TextView inTitleText;
    private boolean hintShown;
    /**
     * Live item from the last getLiveNews response; null until then, and read by openLivingRoom
     * and startPlayback for the JSON in its news_data.
     */
    private NewsItemModel liveItem;

    /**
     * Subscribed to CurrentPlayer's stop notifier in setupHeader and also run on
     * StopPlaybackEvent; it leaves full screen before stopping the player view.
     */
    private f.c.b_2 stopAction = new f.c.b_2() {
        @Override
        public void a() {
            if (VideoPlayerView.isFullScreen()) {
                VideoPlayerView.exitFullScreen();
            }

            if (videoPlayer != null) {
                videoPlayer.stop();
            }
        }
    };

    /**
     * Registered with CurrentPlayer as an error listener for non-"all" channels; it does what
     * stopAction does, then shows the message CurrentPlayer gives for the error code.
     */
    private f.c.c_2<Integer> playerListener = new f.c.c_2<Integer>() {
        @Override
        public void a(Integer integer) {
            if (VideoPlayerView.isFullScreen()) {
                VideoPlayerView.exitFullScreen();
            }
            if (videoPlayer != null) {
                videoPlayer.stop();
            }
            ToastUtils.show(CurrentPlayer.getErrorMessage(integer));
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Subscribes to the event bus and to account changes; onDestroyView undoes both, and onDestroy
     * unregisters from the event bus again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.dm, container, false);
        ButterKnife.bind(this, view);

        QEventBus.getEventBus().register(this);
        AccountManager.addListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // channelCid must be read before setupList and setupHeader, because the span count, the
        // load-more wiring and the player setup all branch on it.
        channelCid = getArguments().getString("channel_cid");
        setupList();
        setupHeader();

        recyclerViewWrapper.showContent();
        // The first page loads without the pull-to-refresh indicator.
        refresh(false);

    }

    @Override
    public void onPause() {
        super.onPause();
        recyclerViewWrapper.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets recyclerViewWrapper to null, which setUserVisibleHint checks before it
        // loads.
        ButterKnife.unbind(this);
        QEventBus.getEventBus().unregister(this);
        AccountManager.removeListener(this);
        super.onDestroyView();
    }

    /**
     * Builds the grid and the adapter; for the "all" channel it also enables load-more,
     * pull-to-refresh and the footer buttons, while other channels get a single column without
     * paging.
     */
    private void setupList() {
        recyclerViewWrapper.setBackgroundColor(Color.parseColor("#ffffff"));

        layoutManager = new GridLayoutManager(getActivity(), getSpanCount());
        recyclerViewWrapper.setLayoutManager(layoutManager);
        adapter = new LiveAllsAdapter(getActivity(), recyclerViewWrapper, channelCid);
        recyclerViewWrapper.setAdapter(adapter);

        recyclerViewWrapper.setErrorViewClickListener(this::onErrorRetry);

        // The decoration uses the same span count with 16dp and 8dp spacing; it only learns
        // section bounds later, through setSectionRanges.
        itemDecoration = new SpaceItemDecoration(getSpanCount(), DensityUtils.dp2px(16f), DensityUtils.dp2px(8f));

        if ("all".equals(channelCid)) {
            recyclerViewWrapper.setupLoadMore();
            recyclerViewWrapper.setOnLoadMoreListener(this::onLoadMore);
            recyclerViewWrapper.setDefaultOnRefreshListener(this::onRefresh);
            adapter.setFooterListener(new LoadMoreFooterView.LoadMoreListener() {
                @Override
                public boolean onBackToTop() {
                    layoutManager.smoothScrollToPosition(recyclerViewWrapper.recyclerView, null, 0);
                    adapter.getFooterView().setFullText(getString(R.string.bm));
                    recyclerViewWrapper.setIsFullData(true);
                    return true;
                }

                @Override
                public boolean onLoadMoreClick() {
                    adapter.setFooterStatus(LoadMoreFooterView.LoadMoreState.loading);
                    loadNextPage();
                    return true;
                }
            });
        }
    }

    /**
     * Bound to the error view; restores the content view and reloads page 1 without the refresh
     * indicator.
     */
    private void onErrorRetry(View v) {
        recyclerViewWrapper.showContent();
        refresh(false);

    }

    final void onLoadMore(int dx, int dy) {
        // Resets the wrapper's load-more trigger before the next page is requested.
        recyclerViewWrapper.resetLoadMore();
        loadNextPage();
    }

    /**
     * Pull-to-refresh first clears the full-data mark so load-more works again after the list was
     * exhausted, then reloads page 1 with the indicator showing.
     */
    final void onRefresh() {
        recyclerViewWrapper.setIsFullData(false);
        refresh(true);
    }

    /**
     * "all" gets 2 columns and any other channel, null included, gets 1; the same number is also
     * used as the view type of content entries.
     */
    private int getSpanCount() {
        return "all".equals(channelCid) ? 2 : 1;
    }


    private void refresh(boolean reloadAll) {
        page = 1;
        loadData(reloadAll);

    }

    /**
     * Requests page 1 unless a load is already running; reloadAll only decides whether the refresh
     * indicator is shown. Both outcome handlers clear loading so the next call can proceed.
     */
    private void loadData(final boolean reloadAll) {
        if (!loading) {
            loading = true;
            page = 1;
            recyclerViewWrapper.setRefreshing(reloadAll);
            // The first-page request is bound to the DETACH lifecycle event; the next-page request
            // in loadNextPage is bound to DESTROY_VIEW.
            ApiClient.getInstance().getLiveList(channelCid, page).a(this::onRefreshError).b(f.h.a_2.d())
                    .a(f.a.b.a_2.a()).a(bindUntilEvent(com.i.a.b_2.DETACH)).a(this::onFirstPageLoaded, this::onFirstPageError);
        }
    }

    /**
     * Attached as the first handler in the loadData request chain; it resets loading and the
     * indicator like the other outcome handlers.
     */
    final void onRefreshError(Throwable e) {
        loading = false;
        recyclerViewWrapper.hideContent();
        recyclerViewWrapper.setRefreshing(false);
        e.printStackTrace();
    }

    private void onFirstPageError(Throwable e) {
        TopToast.show(recyclerViewWrapper, getResources().getString(R.string.hs));
        loading = false;
        recyclerViewWrapper.hideContent();
        recyclerViewWrapper.setRefreshing(false);
        e.printStackTrace();

        // The error view replaces the list only when nothing was loaded before, so a failed
        // refresh keeps the old entries visible.
        if (adapter.getItems() == null || adapter.getItems().size() == 0) {
            recyclerViewWrapper.showError();
        }
    }

    /**
     * Clears loading and the indicator first, whatever the errno, then on success rebuilds the
     * whole list from the response.
     */
    private void onFirstPageLoaded(ModelBase<List<LiveAlls>> listModel) {

        loading = false;
        recyclerViewWrapper.hideContent();
        recyclerViewWrapper.setRefreshing(false);

        if (listModel.getErrno() == 0) {

            if (listModel.getData() == null || listModel.getData().size() == 0) {
                recyclerViewWrapper.showLoading();
            } else {
                // items and sectionRanges are rebuilt from scratch because page 1 replaces
                // everything shown.
                if (items == null) {
                    items = new ArrayList<>();
                } else {
                    items.clear();
                }

                if (sectionRanges == null) {
                    sectionRanges = new ArrayList<>();
                } else {
                    sectionRanges.clear();
                }


                List<LiveAlls> data = listModel.getData();
                int count = data.size();
                int position = 0;
                int totalCount = 0;

                LiveAllsConvert liveAllsConvert;
                int adapterNum;
                LiveAllsConvert liveAllsConvert1;

                // Each source section becomes one header entry (view type 10) followed by one
                // entry per content item; sections with no content are skipped entirely and get no
                // range.
                while (position < count) {
                    adapterNum = data.get(position).getData().size();
                    if (adapterNum > 0) {
                        liveAllsConvert = new LiveAllsConvert();
                        liveAllsConvert.setId(data.get(position).getId());
                        liveAllsConvert.setColumn(data.get(position).getColumn());
                        liveAllsConvert.setIcon(data.get(position).getIcon());
                        liveAllsConvert.setChannel(data.get(position).getChannel());
                        liveAllsConvert.setIsmore(data.get(position).ismore());
                        liveAllsConvert.setItemViewType(10);
                        items.add(liveAllsConvert);

                        for (int i = 0; i < adapterNum; i++) {
                            liveAllsConvert1 = new LiveAllsConvert();
                            liveAllsConvert1.setNews(data.get(position).getData().get(i));
                            // Each entry also carries its news_data JSON, parsed into LiveExtra.
                            liveAllsConvert1.setExtra(JsonUtils.fromJson(data.get(position).getData().get(i).getNews_data(), LiveExtra.class));
                            liveAllsConvert1.setItemViewType(getSpanCount());
                            items.add(liveAllsConvert1);
                        }
                        totalCount = totalCount + data.get(position).getData().size() + 1;
                        // Example: sections of 3 and 2 items give totalCount 4, then 7, and ranges
                        // (0,4) and (4,7); the start expression equals the previous totalCount, so
                        // the position 0 case also yields 0.
                        sectionRanges.add(Pair.create(position == 0 ? 0 : totalCount - data.get(position).getData().size() - 1, totalCount));
                    }
                    position++;
                }

                // The decoration gets the new ranges before the adapter gets the items.
                itemDecoration.setSectionRanges(sectionRanges);
                adapter.setItems(items);
            }
        } else {
            // A nonzero errno leaves the current list unchanged and shows the server's message.
            ToastUtils.show(listModel.getErrmsg());
        }
    }

    /**
     * Raises page before the request; the error and empty-result paths lower it again.
     */
    private void loadNextPage() {
        page++;
        ApiClient.getInstance().getLiveList(channelCid, page).a(this::onNextPageError).b(f.h.a_2.d())
                .a(f.a.b.a_2.a()).a(bindUntilEvent(com.i.a.b_2.DESTROY_VIEW)).a(this::onNextPageLoaded, this::onLoadMoreError);
    }

    private void onNextPageError(Throwable e) {
        recyclerViewWrapper.hideContent();
        recyclerViewWrapper.setRefreshing(false);
        e.printStackTrace();
    }

    /**
     * Undoes the page increment from loadNextPage so the failed page is requested again next time.
     */
    private void onLoadMoreError(Throwable e) {
        recyclerViewWrapper.hideContent();
        recyclerViewWrapper.setRefreshing(false);
        page--;
        e.printStackTrace();
    }

    /**
     * Appends the sections from a later page; the page counter is rolled back on empty data or a
     * nonzero errno, and kept on success.
     */
    private void onNextPageLoaded(ModelBase<List<LiveAlls>> listModel) {
        recyclerViewWrapper.setRefreshing(false);
        recyclerViewWrapper.hideContent();

        if (listModel.getErrno() == 0) {
            if (listModel.getData() == null || listModel.getData().size() == 0) {
                // An empty page marks the end: the footer shows its end text, load-more is marked
                // full, and page is rolled back.
                adapter.getFooterView().setFullText(getString(R.string.bm));
                recyclerViewWrapper.setIsFullData(true);
                page--;
            } else {
                List<LiveAllsConvert> list = new ArrayList<>();
                List<Pair<Integer, Integer>> pairList = new ArrayList<>();


                List<LiveAlls> data = listModel.getData();
                int count = data.size();
                int position = 0;
                int totalCount = 0;
                // Offsets continue from items.size(): with 7 first-page entries, a new section of
                // 2 items gets (7,10).
                if (items != null) {
                    totalCount = items.size();
                }

                LiveAllsConvert liveAllsConvert;
                int adapterNum;
                LiveAllsConvert liveAllsConvert1;
                while (position < count) {
                    adapterNum = data.get(position).getData().size();
                    if (adapterNum > 0) {
                        liveAllsConvert = new LiveAllsConvert();
                        liveAllsConvert.setId(data.get(position).getId());
                        liveAllsConvert.setColumn(data.get(position).getColumn());
                        liveAllsConvert.setIcon(data.get(position).getIcon());
                        liveAllsConvert.setChannel(data.get(position).getChannel());
                        liveAllsConvert.setIsmore(data.get(position).ismore());
                        liveAllsConvert.setItemViewType(10);
                        list.add(liveAllsConvert);

                        for (int i = 0; i < adapterNum; i++) {
                            liveAllsConvert1 = new LiveAllsConvert();
                            liveAllsConvert1.setNews(data.get(position).getData().get(i));
                            liveAllsConvert1.setExtra(JsonUtils.fromJson(data.get(position).getData().get(i).getNews_data(), LiveExtra.class));
                            liveAllsConvert1.setItemViewType(getSpanCount());
                            list.add(liveAllsConvert1);
                        }
                        totalCount = totalCount + data.get(position).getData().size() + 1;
                        pairList.add(Pair.create(totalCount - data.get(position).getData().size() - 1, totalCount));
                    }
                    position++;
                }

                if (sectionRanges == null) {
                    sectionRanges = new ArrayList<>();
                }
                // New ranges are appended to the existing list because appendItems keeps the
                // earlier entries.
                sectionRanges.addAll(pairList);
                itemDecoration.setSectionRanges(sectionRanges);
                adapter.appendItems(list);
            }
        } else {
            page--;
            ToastUtils.show(listModel.getErrmsg());
        }
    }

    /**
     * A reload event quietly refreshes page 1; loadData ignores it while a load is running.
     */
    public void onEvent(TopicEventHolder.ReloadEvent event) {
        loadData(false);
    }

    // Inflates the list header and sets up the live player in it
    private void setupHeader() {
        recyclerViewWrapper.setRecyclerViewHead(LayoutInflater.from(getContext()).inflate(R.layout.dn, null, false));
        // Header views are looked up through the wrapper, so these lookups must run after
        // setRecyclerViewHead.
        recyclerViewWrapper.findViewById(R.id.mi).setOnClickListener(this::onHeaderRefresh);

        playerContainer = (ViewGroup) recyclerViewWrapper.findViewById(R.id.gy);
        videoPlayer = (VideoPlayerView) recyclerViewWrapper.findViewById(R.id.p4);
        coverImage = (GlideImageView) recyclerViewWrapper.findViewById(R.id.p3);
        titleText = (TextView) recyclerViewWrapper.findViewById(R.id.h3);
        inTitleText = (TextView) recyclerViewWrapper.findViewById(R.id.p5);
        // The "all" channel hides the player and registers no player callbacks; other channels
        // attach playerContainer to CurrentPlayer and register stopAction and playerListener,
        // which unregisterPlayerCallbacks removes in onDestroy.
        if (channelCid.equals("all")) {
            playerContainer.setVisibility(View.GONE);
        } else {
            CurrentPlayer.getInstance().getStopNotifier().subscribe(stopAction, f.a.b.a_2.a());
            CurrentPlayer.getInstance().addErrorListener(playerListener);
            CurrentPlayer.getInstance().attachContainer(playerContainer);
            // The fragment listens for the panel showing and hiding so it can fade the title in
            // and out.
            videoPlayer.setPanel(new VideoPlayerPanelBasic(false));
            videoPlayer.setOnPanelShownListener(this);

            // Fetches the live item now only if the page is already visible; otherwise
            // setUserVisibleHint fetches it once the page becomes visible.
            if (isPageVisible()) {
                loadLiveNews(channelCid);
            }

            coverImage.setOnClickListener(this::startPlayback);
        }
    }

    /**
     * A click on the R.id.mi header view passes openLivingRoom to the f.a.b.a_2 call chain instead
     * of calling it directly.
     */
    private void onHeaderRefresh(View v) {
        f.a.b.a_2.a().a().a(this::openLivingRoom);
    }

    /**
     * Stops and releases the player before leaving; the room opens only when liveItem exists and
     * its news_data parses and holds live_id, otherwise the JSONException is printed and nothing
     * opens.
     */
    final void openLivingRoom() {
        videoPlayer.stop();
        CurrentPlayer.getInstance().release();
        if (liveItem != null) {
            try {
                JSONObject data = new JSONObject(liveItem.getNews_data());
                LivingRoomActivity.startLivingRoom(getActivity(), data.getString("live_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles a tap on the cover. It needs the player, liveItem and news_data, reads video_id and
     * video_source_type from that JSON, shows the cover's current drawable as a placeholder,
     * starts playback, then records a click statistic.
     */
    private void startPlayback(View v) {
        if (videoPlayer != null && liveItem != null && liveItem.getNews_data() != null) {
            try {
                JSONObject data = new JSONObject(liveItem.getNews_data());
                CurrentPlayer.getInstance().playVideo(getActivity(), (String) data.get("video_id"), (String) data.get("video_source_type"));
                videoPlayer.setPlaceHolderDrawable(coverImage.getDrawable());
                videoPlayer.start();

                QHStatAgent.onEvent(getContext(), "click24livevideo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the single live item for the channel id in from, then fills the header and may
     * autoplay from it.
     */
    private void loadLiveNews(String from) {
        ApiClient
                .getInstance()
                .getLiveNews(from)
                .b(f.h.a_2.d())
                .a(f.a.b.a_2.a())
                .a(new f.d_2<ModelBase<NewsItemModel>>() {
                    @Override
                    public void onNext(ModelBase<NewsItemModel> itemModel) {
                        onNewsLoaded(itemModel);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    public void onNewsLoaded(ModelBase<NewsItemModel> item) {
                        liveItem = item.getData();
                        // The cover and title are set only when the item has a non-empty album
                        // picture URL.
                        if (liveItem != null && !TextUtils.isEmpty(liveItem.getAlbum_pic()) && coverImage != null) {
                            coverImage.loadUrl(liveItem.getAlbum_pic(), null);
                            titleText.setText(liveItem.getTitle());
                        }
                        if (videoPlayer != null && liveItem != null && liveItem.getNews_data() != null) {
                            try {
                                JSONObject data = new JSONObject(liveItem.getNews_data());
                                // getString throws when in_title is missing, and that also skips
                                // the autoplay below.
                                String linkText = data.getString("in_title");
                                if (!TextUtils.isEmpty(linkText)) {
                                    inTitleText.setText(linkText + " >");
                                }
                                // Autoplay runs only off mobile networks; on mobile data, playback
                                // starts only when the user taps the cover.
                                if (!NetworkUtils.isMobileNetwork()) {
                                    CurrentPlayer.getInstance().autoPlayVideo(getActivity(), data.getString("video_id"), data.getString("video_source_type"), true);
                                    videoPlayer.setPlaceHolderUrl(liveItem.getAlbum_pic());
                                    videoPlayer.start();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Releases CurrentPlayer and then runs stopAction, which leaves full screen and stops the
     * view.
     */
    public void onEventMainThread(ChannelGroupCallback.StopPlaybackEvent event) {
        CurrentPlayer.getInstance().release();
        stopAction.a();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            hintShown = false;
            // recyclerViewWrapper is null before ButterKnife binds it in onCreateView and after
            // onDestroyView, so loading is skipped then; onViewCreated loads the first page
            // itself.
            if (recyclerViewWrapper != null) {
                loadData(false);
            }
            // Each time the page becomes visible, the live item is fetched again for any channel
            // other than "all".
            if (!TextUtils.isEmpty(channelCid) && !"all".equals(channelCid)) {
                loadLiveNews(channelCid);
            }
        }
    }


    /**
     * Stops the player view and removes the two callbacks that setupHeader registers with
     * CurrentPlayer.
     */
    private void unregisterPlayerCallbacks() {
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
        CurrentPlayer.getInstance().removeErrorListener(playerListener);
        CurrentPlayer.getInstance().getStopNotifier().unsubscribe(stopAction);
    }

    @Override
    public void onDestroy() {
        QEventBus.getEventBus().unregister(this);
        unregisterPlayerCallbacks();
        super.onDestroy();
    }

    /**
     * Fades the title in over 500 ms when the panel appears; visibility is set at once so the fade
     * can be seen, and an empty title is never shown.
     */
    @Override
    public void onPanelShown() {
        if (titleText != null && !TextUtils.isEmpty(titleText.getText())) {
            if (!titleText.isShown()) {
                ObjectAnimator captionAnim = ObjectAnimator.ofFloat(titleText, "alpha", 0, 1);
                captionAnim.setDuration(500).start();
                titleText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override

    public void onPanelHidden() {
        if (titleText != null && !TextUtils.isEmpty(titleText.getText())) {
            if (titleText.isShown()) {
                ObjectAnimator captionAnim = ObjectAnimator.ofFloat(titleText, "alpha", 1, 0);
                captionAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        titleText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                captionAnim.setDuration(500).start();
            }
        }
    }

    /**
     * Each account callback reloads page 1 without the indicator; loadData drops calls made while
     * a load is running.
     */
    @Override
    public void onLogin() {
        loadData(false);
    }

    @Override
    public void onLogout() {
        loadData(false);
    }

    @Override
    public void onUserInfoUpdated() {
        loadData(false);
    }

    @Override
    public void onLoginStateChanged() {
        loadData(false);
    }
}
