/*
 * Screen that shows one news subject. It reads the nid extra and requests the subject from
 * ApiClient. It flattens the response into a header followed by each column's name and items for
 * SubjectListAdapter, and switches among the loading, error and offline layouts. One shared
 * CurrentPlayer plays the header video; the activity registers for its stop and error events,
 * moves playback between the header player view and a floating mini player as the scroll listener
 * asks, and removes those registrations in onDestroy. Visible items are reported once each through
 * CacheCleaner.uploadItemLog, tracked by nid in newsItems, after the first render and whenever
 * scrolling comes to rest.
 */
package com.qihoo.lianxian.newsdetail.subjectnews;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.user.ShareInfo;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.NumberUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.bravero.log.TraceLog;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.TopicEventHolder;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.NewsItemModel;
import com.qihoo.lianxian.model.news.NewsSubjectObject;
import com.qihoo.lianxian.model.news.SubjectColumnGroup;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.videoplayer.CurrentPlayer;
import com.qihoo.lianxian.videoplayer.VideoPlayerView;
import com.qihoo.lianxian.widget.dialog.ShareDialog2;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SubjectListActivity extends BaseSlidingActivity {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.subject_list_toolbar)
    Toolbar subject_list_toolbar;
    @Bind(R.id.loading_layout)
    View loading_layout;
    @Bind(R.id.error_layout)
    View error_layout;
    @Bind(R.id.offline_layout)
    View offline_layout;
    @Bind(R.id.mini_player_view)
    VideoPlayerView mini_player_view;
    @Bind(R.id.mini_player_container)
    RelativeLayout miniPlayerContainer;
    @Bind(R.id.mini_player_place_holder)
    ImageView miniPlayerPlaceHolder;
    @Bind(R.id.close_mini_player)
    View close_mini_player;
    @Bind(R.id.toolbar_divider)
    View toolbar_divider;

    private String newsId;
    private String pageKey;
    /**
     * Every item already reported, compared by nid. It is only ever added to, so an item scrolled
     * back into view is not reported again.
     */
    ArrayList<NewsItemModel> newsItems;
    LinearLayoutManager layoutManager;
    SubjectListAdapter adapter;

    private View toolbarActionView;

    /**
     * Set from the loaded data's type; the scroll listener manages the mini player only when this
     * equals 3.
     */
    int subjectType;
    int scrollOffset = 0;

    /**
     * Turns true in showMiniPlayer and false only when hideMiniPlayer runs with immediately set.
     * The scroll listener requires it to be true before hiding on scroll-back.
     */
    boolean miniPlayerActive;

    @Bind(R.id.offline_text)
    TextView offlineText;

    /**
     * Share icon inside the menu action view. It is set only when initToolbar inflates the menu,
     * which is why the scroll listener null-checks it.
     */
    ImageView toolbarImage;

    /**
     * Launch helper; the nid extra it puts is what readNidExtra reads back as the subject id sent
     * to getSubject.
     */
    public static void start(Context context, String nid) {
        Intent intent = new Intent(context, SubjectListActivity.class);
        intent.putExtra("nid", nid);
        context.startActivity(intent);
    }

    private void readNidExtra() {
        if (getIntent() != null) {
            newsId = getIntent().getStringExtra("nid");
        } else {
            finish();
        }
    }

    @Override
    protected void initContent() {
        // Order matters: views are bound before initToolbar, initList and initMiniPlayer touch
        // them, and the adapter exists before loadSubject's response is rendered into it.
        setContentView(R.layout.activity_subject_list);
        ButterKnife.bind(this);
        readNidExtra();
        newsItems = new ArrayList<>();
        initToolbar();
        initList();
        initMiniPlayer();
        loadSubject();
    }

    private void initToolbar() {
        subject_list_toolbar.setNavigationIcon(R.drawable.ic_back_light);
        subject_list_toolbar.setNavigationOnClickListener(this::onBackClick);

        // The menu is inflated only if no action_share view exists yet, so a repeated call does
        // not add a second share action.
        if (null == findViewById(R.id.action_share)) {
            subject_list_toolbar.inflateMenu(R.menu.menu_subject_list);
            toolbarActionView = findViewById(R.id.action_share);
            toolbarImage = (ImageView)toolbarActionView.findViewById(R.id.share_icon);
            toolbarImage.setImageResource(R.drawable.ic_share_light);
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void initList() {
        // Tapping the error layout retries: it starts a new request and shows the loading layout
        // in place of the error.
        error_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadSubject();
                loading_layout.setVisibility(View.VISIBLE);
                error_layout.setVisibility(View.GONE);
            }
        });
        loading_layout.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with null items; renderSubject supplies the flattened list later
        // through setItems.
        adapter = new SubjectListAdapter(null, this);
        recyclerView.setAdapter(adapter);

        // 滚动状态变化中，状态变为IDLE之后会在下一个周期获取当前页展示的条目，进行上报
        recyclerView.addOnScrollListener(new SubjectListActivity$2(this));
    }

    /**
     * Builds one record per non-null item: encoded gid, type and module, the literal text null,
     * and encoded rec_info, joined by commas. Records are separated by semicolons, e.g.
     * g1,t1,m1,null,r1;g2,t2,m2,null,r2 for two items. A null or empty list uploads nothing.
     */
    void reportViewedItems(List<NewsItemModel> list){
        if (list != null && list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                NewsItemModel model = list.get(i);
                if (model != null) {
                    sb.append(com.qihoo.lianxian.utils.stats.CacheCleaner.encode(model.getGid()) + "," + com.qihoo.lianxian.utils.stats.CacheCleaner.encode(model.getType() + "")
                            + "," + com.qihoo.lianxian.utils.stats.CacheCleaner.encode(model.getModule() + "") + ","
                            + null + "," +
                            com.qihoo.lianxian.utils.stats.CacheCleaner.encode(model.getRec_info()));
                    if (i != list.size() - 1) {
                        sb.append(";");
                    }
                }
            }
            // The whole batch goes up as a single string under the first argument "0".
            com.qihoo.lianxian.utils.stats.CacheCleaner.uploadItemLog("0", sb.toString());
        }
    }

    public void initMiniPlayer() {
        // Registers for the shared player's stop event, delivered on the main thread, and for its
        // errors. releasePlayers removes both, so the two must stay paired.
        CurrentPlayer.getInstance().getStopEvent().register(closeMiniPlayerAction, AndroidSchedulers.mainThread());
        CurrentPlayer.getInstance().addErrorListener(miniPlayerStateAction);

        // Both start hidden; showMiniPlayer makes the container visible when its slide-in
        // animation starts.
        miniPlayerContainer.setVisibility(View.INVISIBLE);
        miniPlayerPlaceHolder.setVisibility(View.INVISIBLE);
        mini_player_view.setOnTouchListener(new View.OnTouchListener() {
            private GestureDetector gestureDetector = new GestureDetector(SubjectListActivity.this.getApplicationContext(), new GestureDetector.OnGestureListener() {

                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // A tap hides the mini player with animation, scrolls the list to the top and
                    // clears miniPlayerActive, so playback returns to the header.
                    hideMiniPlayer(true, true);
                    return false;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // A rightward fling of more than 20px hides the mini player and stops
                    // playback; the velocity test only requires a nonzero horizontal speed.
                    if (e2.getX() - e1.getX() > 20 && Math.abs(velocityX) > 0) {
                        hideMiniPlayer(false, true);
                        CurrentPlayer.getInstance().stop();
                    }
                    return false;
                }
            });

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // On move, parents are told not to intercept, so drags on the mini player reach
                // the gesture detector instead of scrolling the list. Up or cancel gives
                // interception back.
                switch (event.getAction()){
                    case MotionEvent.ACTION_MOVE:
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                gestureDetector.onTouchEvent(event);
                // Returning false leaves the event to the view's own handling as well.
                return false;
            }
        });

        close_mini_player.setOnClickListener(this::onCloseMiniPlayerClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registers this activity with the event bus so ReloadEvent reaches onEvent; onDestroy
        // unregisters it.
        QEventBus.getEventBus().register(this);
    }

    public void onEvent(TopicEventHolder.TopicEvent.ReloadEvent event) {
        // A reload refetches the subject, and the response re-renders the whole list.
        loadSubject();
    }

    private Action0 closeMiniPlayerAction = new Action0() {
        @Override
        public void call() {
            // Runs when the shared player stops: hides the mini container and placeholder,
            // detaches the mini and header player views, and closes any active regular player.
            if (miniPlayerContainer != null) {
                miniPlayerContainer.setVisibility(View.INVISIBLE);
            }
            if (miniPlayerPlaceHolder != null) {
                miniPlayerPlaceHolder.setVisibility(View.INVISIBLE);
            }
            if (mini_player_view != null) {
                mini_player_view.detachPlayer();
            }

            if (VideoPlayerView.hasActivePlayer()) {//关闭普通播放器
                VideoPlayerView.closeActivePlayer();
            }

            if(adapter.getHeaderPlayerView() != null)
                adapter.getHeaderPlayerView().detachPlayer();
        }
    };

    private Action1<Integer> miniPlayerStateAction = new Action1<Integer>() {
        @Override
        public void call(Integer playerState) {
            // On a player error, closes any active regular player, detaches the header view, and
            // shows CurrentPlayer's message for that state code.
            if (VideoPlayerView.hasActivePlayer()) {//关闭普通播放器
                VideoPlayerView.closeActivePlayer();
            }
            if(adapter.getHeaderPlayerView() != null)
                adapter.getHeaderPlayerView().detachPlayer();
            ToastUtils.show(CurrentPlayer.getErrorMessage(playerState.intValue()));
        }
    };

    private void onCloseMiniPlayerClick(View v) {
        // Slides the mini player out without scrolling to the top, then stops the shared player.
        hideMiniPlayer(false, true);
        CurrentPlayer.getInstance().stop();
    }

    private void loadSubject() {
        // Sends newsId and pageKey. A response goes to renderSubject through onSubjectLoaded, and
        // any error goes to showLoadError.
        ApiClient.getInstance().getSubject(newsId, pageKey)
                .b(Schedulers.d())
                .a(AndroidSchedulers.mainThread())
                .a(n())
                .subscribe(this::onSubjectLoaded, this::showLoadError);

    }

    private void onSubjectLoaded(ModelBase data) {
        renderSubject(data);
    }

    private void showLoadError(Throwable error) {
        if(loading_layout != null) {
            loading_layout.setVisibility(View.GONE);
        }
        // The error view switches to the dark back icon and hides the share icon.
        if(error_layout != null) {
            error_layout.setVisibility(View.VISIBLE);
            subject_list_toolbar.setNavigationIcon(R.drawable.ic_back_dark);
            toolbarImage.setVisibility(View.GONE);
        }
    }

    private void renderSubject(ModelBase<NewsSubjectObject> ret) {
        // Errno 40001 means the subject is offline: shows the non-clickable offline layout with
        // the subject_offline text, a dark back icon and no share icon.
        if (ret != null && ret.getErrno() != null && ret.getErrno().intValue() == 40001) {
            offline_layout.setVisibility(View.VISIBLE);
            offline_layout.setClickable(false);
            offlineText.setText(R.string.subject_offline);
            subject_list_toolbar.setNavigationIcon(R.drawable.ic_back_dark);
            toolbarImage.setVisibility(View.GONE);
        } else if (ret == null || ret.getData() == null) {
            loading_layout.setVisibility(View.GONE);
            error_layout.setVisibility(View.VISIBLE);
            subject_list_toolbar.setNavigationIcon(R.drawable.ic_back_dark);
            toolbarImage.setVisibility(View.GONE);
        } else {
            NewsSubjectObject data = ret.getData();
            if (data != null) {
                // The adapter list mixes types: index 0 is a SubjectHeader, then each non-null
                // column group adds its name followed by its items. For example, columns A with a1
                // and a2 and B with b1 give [header, A, a1, a2, B, b1].
                List list = new ArrayList<Object>();

                //把主条目放进去，放在第一个
                list.add(new com.qihoo.lianxian.adapter.news.SubjectHeader(data.getNews(), data.getTitle(), data.getSummary(), data.getTopic(), data.getImage(), data.getType(), data.getUrl()));

                //把datalist放进去
                List<SubjectColumnGroup> groupList = data.getLanmu();
                // Rendering, the share click and subjectType are set only when the column list is
                // non-null; when it is null the loading layout stays shown.
                if (groupList != null) {
                    for (int i = 0; i < groupList.size(); i++) {
                        SubjectColumnGroup temp = groupList.get(i);
                        if (temp != null) {
                            list.add(temp.getName());
                            list.addAll(temp.getData());
                        }
                    }
                    if(loading_layout != null) {
                        loading_layout.setVisibility(View.GONE);
                    }

                    subject_list_toolbar.setNavigationIcon(R.drawable.ic_back_light);
                    toolbarImage.setVisibility(View.VISIBLE);
                    adapter.setItems(list);
                    adapter.notifyDataSetChanged();
                    // After 500 ms, loadColumns reports the items then visible, giving the
                    // RecyclerView time to lay out the rows just set.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadColumns();
                        }
                    }, 500);

                    toolbarActionView.setOnClickListener(view -> shareSubject(data, view));
                    // Because subjectType is set only here, the type-3 mini-player logic in the
                    // scroll listener applies only after a render.
                    subjectType = NumberUtils.toInt(data.getType());
                }
            }
        }
    }

    private void shareSubject(NewsSubjectObject news, View view) {
        // The share payload uses the subject's share data, newsId, title, summary and image; the
        // listener reports whichever channel the user picks.
        ShareInfo info = new ShareInfo(news.getShare(), newsId, news.getTitle(), news.getSummary(), news.getImage(), null, 1);
        ShareDialog2 dialog = new ShareDialog2.Builder(SubjectListActivity.this, info)
                .setShareListener(channel -> reportShare(news, channel)).build();
        dialog.show();
    }

    static void reportShare(NewsSubjectObject subjectObject, Object channelName){
        // Share logs carry the subject id, the flag "1" and the channel name.
        String share = "1";
        com.qihoo.lianxian.utils.stats.CacheCleaner.uploadShareLog(subjectObject.getId(), share, (String) channelName);
    }

    private void loadColumns() {
        // Uses the same reporting path as the scroll-idle listener, starting from a null value
        // that reportVisibleItems ignores: the items now visible are collected and the unreported
        // ones are uploaded.
        Observable.just((Object) null)
                .b(Schedulers.b())
                .a(Schedulers.d())
                .a(n())
                .b(this::reportVisibleItems)
                .subscribe(SubjectListActivity::logReportStart, throwable -> { });
    }

    private void reportVisibleItems(Object arg0) {
        visibleItemsObservable(getVisibleItems()).subscribe(this::forwardVisibleItems, throwable -> { });
    }

    final void forwardVisibleItems(List list) {
        reportViewedItems(list);
    }

    private static void logReportStart(Object args) {
        TraceLog.e("专题打点信息上传");
    }

    public void hideMiniPlayer(boolean immediately, boolean initListener) {
        // Acts only while the shared player is playing, paused or preparing and the mini container
        // is visible. It freezes the current frame into the placeholder and, when initListener is
        // set, slides the container right by its width plus 20dp over 300 ms. It then hides both
        // views and reattaches the header player view so playback continues there.
        if ((CurrentPlayer.getInstance().isPlaying() || CurrentPlayer.getInstance().isPaused() || CurrentPlayer.getInstance().isPreparing())
                && miniPlayerContainer != null && miniPlayerContainer.getVisibility() == View.VISIBLE) {

            miniPlayerPlaceHolder.setImageDrawable(new BitmapDrawable(CurrentPlayer.getInstance().getCurrentFrame()));
            miniPlayerPlaceHolder.setVisibility(View.VISIBLE);

            if (initListener) {
                TranslateAnimation translateAnimation = new TranslateAnimation(0, miniPlayerContainer.getMeasuredWidth() + DensityUtils.dp2px(20), 0, 0);
                translateAnimation.setDuration(300);
                translateAnimation.setInterpolator(new DecelerateInterpolator());
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                miniPlayerContainer.startAnimation(translateAnimation);
            }

            miniPlayerContainer.setVisibility(View.INVISIBLE);
            miniPlayerPlaceHolder.setVisibility(View.INVISIBLE);
            if(adapter != null && adapter.getHeaderPlayerView() != null)
            adapter.getHeaderPlayerView().attachPlayer();
            // Only the immediately case scrolls back to the header and clears miniPlayerActive.
            // The close button passes false, leaving the flag set.
            if (immediately) {
                recyclerView.smoothScrollToPosition(0);
                miniPlayerActive = false;
            }
        }
    }

    /**
     * Shows the mini player only while the shared player is playing, paused or preparing: marks it
     * active and attaches the player to mini_player_view. The container then slides in over 300 ms
     * from its width plus 20dp off the right edge to 0, becoming visible as the animation starts.
     */
    final void showMiniPlayer() {
        TraceLog.d("playInMiniPlayer");
        if (CurrentPlayer.getInstance().isPlaying() || CurrentPlayer.getInstance().isPaused() || CurrentPlayer.getInstance().isPreparing()) {
            miniPlayerActive = true;
            if (mini_player_view != null) {
                mini_player_view.attachPlayer();
            }

            if (miniPlayerContainer != null) {
                TranslateAnimation translateAnimation = new TranslateAnimation(miniPlayerContainer.getMeasuredWidth() + DensityUtils.dp2px(20), 0, 0, 0);
                translateAnimation.setDuration(300);
                translateAnimation.setInterpolator(new DecelerateInterpolator());
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        miniPlayerContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                miniPlayerContainer.startAnimation(translateAnimation);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Players are released and listeners removed before unbind nulls the views the release
        // steps use.
        releasePlayers();
        ButterKnife.unbind(this);
        QEventBus.getEventBus().unregister(this);
        super.onDestroy();
    }

    public void releasePlayers() {
        // Detaching the header and mini views here, and removing both CurrentPlayer registrations,
        // undoes what initMiniPlayer set up.
        if (adapter != null) {
            if (adapter.getHeaderPlayerView() != null) {
                adapter.getHeaderPlayerView().detachPlayer();
            }
            if (mini_player_view != null) {
                mini_player_view.detachPlayer();
            }
        }

        CurrentPlayer.getInstance().removeErrorListener(miniPlayerStateAction);
        CurrentPlayer.getInstance().getStopEvent().unregister(closeMiniPlayerAction);
    }

    @Override
    public void onBackPressed() {
        // Back first closes any active regular player. Only when none is active does it release
        // the shared player for this activity and leave the screen.
        if (VideoPlayerView.hasActivePlayer()) {
            VideoPlayerView.closeActivePlayer();
        } else {
            CurrentPlayer.getInstance().release(this);
            super.onBackPressed();
        }
    }

    /**
     * Returns null when either list is null. Otherwise the chain passes the visible list through
     * takeNewItems and isNotEmpty, yielding only items not yet recorded.
     */
    synchronized Observable<List<NewsItemModel>> visibleItemsObservable(List<NewsItemModel>  visibleItems){
        Observable<List<NewsItemModel>> observable = null;
        if (visibleItems != null && newsItems != null) {
            // keep only items not reported yet, then remember them
            observable = Observable.just(visibleItems)
                    .d(items -> Observable.just(takeNewItems(items)))
                    .b(SubjectListActivity::isNotEmpty);
        }
        return observable;
    }

    /**
     * Example: newsItems holds nids 1 and 2; visible items 2, 3, 4 give [3, 4], and newsItems then
     * holds 1 to 4. Two items with the same nid in one call are both kept, because newsItems is
     * updated after the loop. Being synchronized, concurrent reports cannot both claim the same
     * item.
     */
    private synchronized List<NewsItemModel> takeNewItems(List<NewsItemModel> items) {
        List<NewsItemModel> fresh = new ArrayList<>();
        for (NewsItemModel item : items) {
            if (isNewItem(item)) {
                fresh.add(item);
            }
        }
        newsItems.addAll(fresh);
        return fresh;
    }

    private Boolean isNewItem(NewsItemModel newItem) {
        // A linear scan comparing nids with equals, so each check costs one pass over every item
        // reported so far.
        for (NewsItemModel item : newsItems) {
            if (item.getNid().equals(newItem.getNid()))
                return false;
        }
        return true;
    }

    static Boolean isNotEmpty(List items) {
        if (items.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Walks the layout positions from first to last visible, bounded by the adapter list size.
     * Position 0's SubjectHeader adds its news item only when that item has a nid, column names
     * are skipped, and other NewsItemModel rows are taken.
     */
    final List<NewsItemModel> getVisibleItems() {
        List<NewsItemModel> visibleItems = new ArrayList<>();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int i = firstVisibleItem;
        while (i <= lastVisibleItem && i < adapter.getItems().size()) {
            Object items = adapter.getItems().get(i);
            if (i == 0 && items instanceof com.qihoo.lianxian.adapter.news.SubjectHeader) {
                NewsItemModel newsItemModel = ((com.qihoo.lianxian.adapter.news.SubjectHeader) items).getNews();
                if (newsItemModel.getNid() != null) {
                    visibleItems.add(newsItemModel);
                }
            } else if (items instanceof NewsItemModel) {
                visibleItems.add((NewsItemModel) items);
            }
            i++;
        }
        return visibleItems;
    }

}
