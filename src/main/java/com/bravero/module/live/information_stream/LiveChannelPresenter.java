/*
 * Drives the live channel's information stream. The constructor wires the base presenter to a
 * LiveInformationStream and a ChannelDataSource for the channel, and hooks the shared
 * LiveVideoPlayer. start() registers action handlers and view-object creators by action id and
 * data class, then subscribes to read notices and the event bus; stop() undoes those subscriptions
 * and the player hooks. Banner playback is tracked in bannerItem: scrollToHeader stops and forgets
 * the current banner, and playBanner stops it before scheduling the next one on the main thread.
 * Read notices are written to the read-news database.
 */
package com.bravero.module.live.information_stream;

import android.app.Activity;
import android.content.Context;

import com.bravero.account.user.ShareInfo;
import com.bravero.base_utilities.LogSwitch;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.router.UrlOpener;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.live.LiveResources;
import com.bravero.module.live.information_stream.datasource.ChannelDataSource;
import com.bravero.module.live.information_stream.feed.LiveInformationStream;
import com.bravero.module.live.list_components.LiveListBannerItem.LiveListBannerItemViewObject;
import com.bravero.module.live.model.Channel;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.NewsReadManager;
import common.utils.db.NewsListDbHelper;
import common.utils.db.ReadNewsItemDbHelper;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.list_components.NewsListActions;
import common.utils.model.RefactorNewsItemModel;
import common.utils.widget.shareWindow.ShareManager;
import common.utils.utils.ActivityUtil;

public class LiveChannelPresenter extends InfoStreamPresenter implements NewsReadManager.NewsReadListener {

    /**
     * Built at field initialization so the constructor can hand these same instances to the player
     * as its completion and error callbacks, and stop() can remove them.
     */
    private rx.functions.Action0 refreshAction = RefreshAction.create(this);
    /**
     * Receives the player's integer error codes, shows the matching message, and stops the current
     * banner.
     */
    private rx.functions.Action1<Integer> videoPlayerListener = VideoPlayerListener.create(this);
    /**
     * Looked up once per presenter; start() adds this presenter as a listener and stop() removes
     * it.
     */
    NewsReadManager newsReadService = UrlOpener.getService("info", "news_read", NewsReadManager.class);

    /**
     * The banner view object treated as current, or null when there is none. startBannerVideo and
     * onBannerStop set it, and scrollToHeader clears it.
     */
    LiveListBannerItemViewObject bannerItem;

    LiveChannelPresenter(InfoStreamContract.CompleteView view, Channel channel) {
        // The base receives the view and the stream, with null in the other two slots; dataSource
        // and refreshStrategy are assigned as fields right after.
        super(view, null, new LiveInformationStream(view.getContext(), channel.getCid()), null);
        this.dataSource = ChannelDataSource.create(channel);
        this.refreshStrategy = new GroupMergeStrategy();
        setRefreshInterval(0);
        // Both player hooks are set in the constructor rather than in start(), so each presenter
        // instance registers them once; stop(), the end of the presenter, removes them.
        LiveVideoPlayer.getInstance().getEventSubject().addCompletionAction(this.refreshAction, rx.android.schedulers.AndroidSchedulers.mainThread());
        LiveVideoPlayer.getInstance().addErrorCallback(this.videoPlayerListener);
    }

    @Override
    public void start() {
        // Two handlers share vo_action_id_click and are told apart by data class: news items go to
        // NewsItemViewBinder and channels go to ChannelItemBinder.
        registerActionById(LiveResources.id.vo_action_id_click, RefactorNewsItemModel.class, NewsItemViewBinder.create(this));
        registerActionById(LiveResources.id.vo_action_id_share, Activity.class, ActivityItemBinder.create(this));
        registerActionById(LiveResources.id.vo_action_id_click, Channel.class, ChannelItemBinder.create(this));
        // Each RefactorNewsItemModel creator is paired with its own key extractor and key value:
        // 19 with NewsModuleExtractor and 101 with ModuleExtractor.
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NewsModuleExtractor.getInstance(), 19, ItemViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleExtractor.getInstance(), 101, LiveBannerViewObjectFactory.getInstance());
        registerViewObjectCreator(Channel.class, ChannelCategoryFactory.getInstance());

        registerActionById(LiveResources.id.vo_action_id_banner_click, RefactorNewsItemModel.class, NewsItemCardBinder.create(this));
        registerActionById(LiveResources.id.vo_action_id_headerView_click, RefactorNewsItemModel.class, NewsItemTapBinder.create(this));
        registerActionById(LiveResources.id.vo_action_id_page_selected, RefactorNewsItemModel.class, NewsItemShareBinder.create(this));
        registerActionById(LiveResources.id.vo_action_id_play_icon_click, RefactorNewsItemModel.class, NewsItemLikeBinder.create(this));
        registerActionById(LiveResources.id.vo_action_id_stop_action, Void.class, VoidItemBinder.create(this));
        registerActionById(LiveResources.id.vo_action_id_video_player_click, RefactorNewsItemModel.class, NewsItemHolderBinder.create(this));
        registerActionById(LiveResources.id.vo_action_id_scroll_out_screen, Void.class, VoidItemHolderBinder.create(this));
        // These subscriptions are made before super.start(), and stop() removes them before
        // super.stop().
        newsReadService.add(this);
        QEventBus.getEventBus().register(this);
        super.start();
    }

    @Override
    public void stop() {
        newsReadService.remove(this);
        QEventBus.getEventBus().unregister(this);
        // Removes the same instances added in the constructor. start() does not add them again, so
        // a presenter restarted after stop() has no player hooks.
        LiveVideoPlayer.getInstance().getEventSubject().removeCompletionAction(this.refreshAction);
        LiveVideoPlayer.getInstance().removeErrorCallback(this.videoPlayerListener);
        super.stop();
    }

    @Override
    public void loadData(InfoStreamContract.LoadType loadType) {
        // Adds nothing to the base load.
        super.loadData(loadType);
    }

    /**
     * 不同viewHolder内的不同点击action
     */
    void onItemClick(Context context, int actionId, RefactorNewsItemModel data, ViewObject<?> viewObject) {
        // Rows without data or a view object are ignored; any other action goes to the shared news
        // list handler with the same arguments.
        if (data == null || viewObject == null || viewObject.getData() == null) {
            return;
        }

        NewsListActions.handleItemAction(context, actionId, data, viewObject);
    }

    void onBannerStop(Context context, int actionId,
                              Void arg, ViewObject<?> viewObject) {
        // Records the banner as current even after stopping it, so a later scrollToHeader calls
        // stopVideo on it again before clearing it.
        if (viewObject instanceof LiveListBannerItemViewObject) {
            bannerItem = (LiveListBannerItemViewObject) viewObject;
            bannerItem.stopVideo();
        }
    }

    void onStopAction(Context context, int actionId,
                              Void arg, ViewObject<?> viewObject) {
        scrollToHeader();
    }

    void onPageSelected(Context context, int actionId, RefactorNewsItemModel channel, ViewObject<?> viewObject) {
        if (viewObject instanceof LiveListBannerItemViewObject) {
            playBanner((LiveListBannerItemViewObject) viewObject);
        }
    }

    /**
     * Does nothing when no banner is current; otherwise it stops that banner and clears the
     * reference. Because of this, the reset event and player errors can call it at any time.
     */
    final void scrollToHeader() {
        if (bannerItem != null) {
            bannerItem.stopVideo();
            bannerItem = null;
        }
    }

    void playBanner(LiveListBannerItemViewObject vo) {
        // Stops the current banner at once, then posts the start to a fresh main-thread worker, so
        // the new banner starts only in a later main-thread task.
        scrollToHeader();
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(BannerClickAction.create(this, vo));
    }

    static void startBannerVideo(LiveChannelPresenter presenter, LiveListBannerItemViewObject vo) {
        // Overwrites bannerItem without calling stopVideo on the previous value.
        presenter.bannerItem = vo;
        presenter.bannerItem.playVideo();
    }

    final void onBannerPlayIconClick(Context context, int actionId, RefactorNewsItemModel position, ViewObject<?> viewObject) {
        if (viewObject instanceof LiveListBannerItemViewObject) {
            // A banner page selected (vo_action_id_page_selected) stops the banner that is already
            // playing and starts any other banner.
            if (bannerItem == viewObject) {
                scrollToHeader();
            } else {
                playBanner((LiveListBannerItemViewObject) viewObject);
            }
        }
    }

    final void onVideoPlayerClick(Context context, int actionId,
                                  RefactorNewsItemModel data, ViewObject<?> viewObject) {
        // data must be non-null. Banner and video-player clicks open the item's url and log
        // Click_Banner, header clicks open the wemedia url, and any other id opens nothing.
        if (actionId == LiveResources.id.vo_action_id_banner_click) {
            UrlOpener.openUrl(context, data.getOpen_url());
            QHStatAgent.onEvent(context, "Click_Banner");
        } else if (actionId == LiveResources.id.vo_action_id_headerView_click) {
            UrlOpener.openUrl(context, data.getData().getWemedia_url());
        } else if (actionId == LiveResources.id.vo_action_id_video_player_click) {
            UrlOpener.openUrl(context, data.getOpen_url());
            QHStatAgent.onEvent(context, "Click_Banner");
        }
        // Runs for every action id, including ids that matched no branch.
        ActivityUtil.runTask(NewsItemRemoveAction.create(data));
    }

    // Stores the read time on the cached item if there is one, else on the given item.
    static void markNewsItemRead(RefactorNewsItemModel data) {
        // Prefers the cached list copy found by gid; both branches stamp the current time in
        // milliseconds.
        RefactorNewsItemModel model = NewsListDbHelper.getInstance().queryByGid(data.getGid());
        if (model != null) {
            model.setReadTime(System.currentTimeMillis());
            ReadNewsItemDbHelper.InsertOrReplace(model);
        } else {
            data.setReadTime(System.currentTimeMillis());
            ReadNewsItemDbHelper.InsertOrReplace(data);
        }
    }

    void onShare(Context context, int actionId, Activity activity, ViewObject<?> viewObject) {
        // If the activity, the view object or its data is missing, the method returns without
        // sharing.
        if (activity == null || viewObject == null || viewObject.getData() == null) {
            return;
        }

        // viewObject's data must be a RefactorNewsItemModel. The first cover, if any, becomes the
        // share image.
        final RefactorNewsItemModel data = (RefactorNewsItemModel) viewObject.getData();
        final ShareInfo shareInfo = new ShareInfo(data.getData().getShare(),
                data.getGid(), data.getData().getTitle(),
                data.getData().getSummary(),
                data.getData().getCovers().isEmpty() ? null : data.getData().getCovers().get(0), null, 1);
        ShareManager.ShareBuilder shareBuilder = new ShareManager.ShareBuilder(activity, shareInfo);
        // The like option is turned off before build(), so the window shown never offers it.
        final ShareManager shareManager = shareBuilder.setShowLike(false).build();
        shareManager.show();
    }

    void onRecommendClick(Context context, int actionId, Channel channel, ViewObject<?> viewObject) {
        QHStatAgent.onEvent(context, "Click_RecommendZone");
        // Opens the url with the view object's own context rather than the context argument, so
        // viewObject must be non-null.
        UrlOpener.openUrl(viewObject.getContext(), channel.getOpen_url());
    }

    @Override
    public void onNewsRead(String gid) {
        // Called by the news read service that this presenter joins in start().
        ActivityUtil.runTask(RoomIdAction.create(gid));
    }

    static void markGidRead(String gid) {
        // Unlike markNewsItemRead, this records nothing for a gid with no cached list item.
        RefactorNewsItemModel model = NewsListDbHelper.getInstance().queryByGid(gid);
        if (model != null) {
            model.setReadTime(System.currentTimeMillis());
            ReadNewsItemDbHelper.InsertOrReplace(model);
        }
    }

    /**
     * 主动取消播放视频
     */
    public void onEventMainThread(UiEventMessages.ResetEvent resetMessage) {
        // Delivered through the event bus registration made in start(); it stops and forgets any
        // current banner.
        scrollToHeader();
    }

    static void dispatchRecommendClick(LiveChannelPresenter presenter, Context context, int actionId, Channel channel,
                                       ViewObject viewObject) {
        // The static dispatch methods forward to the instance handlers and take the presenter as
        // their first argument.
        presenter.onRecommendClick(context, actionId, channel, viewObject);
    }

    static void dispatchBannerStop(LiveChannelPresenter presenter, Context context, int actionId, Void arg,
                                   ViewObject viewObject) {
        presenter.onBannerStop(context, actionId, arg, viewObject);
    }

    static void dispatchStopAction(LiveChannelPresenter presenter, Context context, int actionId, Void arg,
                                   ViewObject viewObject) {
        presenter.onStopAction(context, actionId, arg, viewObject);
    }

    static void dispatchPageSelected(LiveChannelPresenter presenter, Context context, int actionId,
                                     RefactorNewsItemModel model, ViewObject viewObject) {
        presenter.onPageSelected(context, actionId, model, viewObject);
    }

}
