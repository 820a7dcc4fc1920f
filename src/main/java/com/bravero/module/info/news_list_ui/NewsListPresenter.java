/*
 * Drives a news list screen on top of InfoStreamPresenter. It picks a paging or non-paging
 * subclass, maps each news item's module value to a view object creator, and routes item actions
 * (click, government entry, like, dislike, play next, web view) back into its own handlers. start
 * registers creators, actions and the offline and read listeners, and stop removes those
 * listeners, so the two calls must be paired. Refreshes and load-mores log a statistics event
 * chosen by the shared StatConfig.selectedTabIndex. Like and dislike requests run on the io
 * scheduler and report on the main thread, and read and offline notifications update or remove
 * matching rows.
 */
package com.bravero.module.info.news_list_ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bravero.base_utilities.ActivityStateBase;
import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.router.UrlOpener;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.info_stream_architecture.strategy.MergeStrategy;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.detailcache.NewsDetailCache;
import com.bravero.module.info.list_components.RecyclableWebView.RecyclableWebViewObject;
import com.bravero.module.info.list_components.VideoPlayNewsView.view_object.VideoPlayNewsViewObject;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.IChannelLikeService;
import common.service_interface.NewsReadManager;
import common.utils.cache.AppConfigStore;
import common.utils.db.NewsListDbHelper;
import common.utils.db.ReadNewsItemDbHelper;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.list_components.NewsListActions;
import common.utils.model.NewsItemInfoMoreModel;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.stat.StatConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import common.utils.utils.ActivityUtil;

public class NewsListPresenter extends InfoStreamPresenter implements NewsDetailCache.NewsOfflineListener, NewsReadManager.NewsReadListener {

    /**
     * Only read for tab 0 clicks: "recommend" and "editor" pick different events, and any other
     * value logs nothing.
     */
    private String sourceType = "editor";
    /**
     * Lets loadData skip the reset event and refresh statistics on the very first load.
     */
    private boolean firstLoad = true;
    /**
     * Looked up once at construction and may be null, so start and stop both check it before
     * registering or removing this listener.
     */
    private NewsReadManager newsReadService = UrlOpener.getService("info", "news_read", NewsReadManager.class);

    public NewsListPresenter(InfoStreamContract.CompleteView view, InfoStreamDataSource dataSource, ViewObjectProvider headerProvider, MergeStrategy refreshStrategy) {
        super(view, dataSource, headerProvider, refreshStrategy);
        // Passes zero to the base class refresh interval before any load can happen.
        setRefreshInterval(0);
    }

    public static NewsListPresenter createNewsList(String cid, String cName, String isPaging, String cityCode, InfoStreamContract.CompleteView view, ViewObjectProvider headerProvider, boolean enablePersist, String channelType, String categoryType) {
        // "1".equals also handles a null isPaging, so null or any other value falls through to
        // ChannelNewsListPresenter.
        if ("1".equals(isPaging)) {
            return new ChannelNewsAdapter(cid, cName, cityCode, view, headerProvider, enablePersist, channelType, categoryType);
        }
        return new ChannelNewsListPresenter(cid, cName, cityCode, view, headerProvider, enablePersist, channelType, categoryType);
    }

    @Override
    public void loadData(InfoStreamContract.LoadType loadType) {
        // The base load always runs first; the code below only adds side effects.
        super.loadData(loadType);
        // The first call only clears the flag; from the second call on, each load posts a
        // ResetEvent and logs a refresh event.
        if (firstLoad) {
            firstLoad = false;
        } else {
            QEventBus.getEventBus().post(new UiEventMessages.ResetEvent());
            // Tab indexes 0, 1, 3 and 4 have events; index 2 and any other value log nothing.
            switch (StatConfig.selectedTabIndex) {
                case 0:
                    QHStatAgent.onEvent(ActivityStateBase.getContext(), "news_refresh");
                    break;
                case 1:
                    // On the video tab a playing live player is released and its bound view reset
                    // before the refresh event is logged.
                    if (LiveVideoPlayer.getInstance().isPlaying()) {
                        LiveVideoPlayer.getInstance().release();
                        if (VideoPlayerView.getBindingView() != null) {
                            VideoPlayerView.getBindingView().reset();
                        }
                    }
                    QHStatAgent.onEvent(ActivityStateBase.getContext(), "video_refresh");
                    break;
                case 3:
                    QHStatAgent.onEvent(ActivityStateBase.getContext(), "follow_news_refresh");
                    break;
                case 4:
                    QHStatAgent.onEvent(ActivityStateBase.getContext(), "channellist_refresh");
                    break;
            }
        }
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Unlike loadData, load-more logs on every call, with the same tab mapping and no event
        // for index 2 or other values.
        switch (StatConfig.selectedTabIndex) {
            case 0:
                QHStatAgent.onEvent(ActivityStateBase.getContext(), "news_loadmore");
                break;
            case 1:
                QHStatAgent.onEvent(ActivityStateBase.getContext(), "video_loadmore");
                break;
            case 3:
                QHStatAgent.onEvent(ActivityStateBase.getContext(), "follow_news_loadmore");
                break;
            case 4:
                QHStatAgent.onEvent(ActivityStateBase.getContext(), "channellist_loadmore");
                break;
        }
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void start() {
        super.start();

        // Each news item creator is bound to an integer key and an extractor that returns the
        // item's module value; the base class must be started first, so super.start runs before
        // these registrations.
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleKeyExtractor.getInstance(), 0, NormalRightImageFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, com.bravero.module.info.news_list_ui.ModuleExtractor.getInstance(), 1, NormalRightImageObjectFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, CommunityModuleKey.getInstance(), 2, NormalNoneImageViewFactory2.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, BTVSelectedModuleKey.getInstance(), 3, TextOverImageViewObjectFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, FeedModuleKeyExtractor.getInstance(), 4, TextBelowImageViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ThreeImageModuleKeyExtractor.getInstance(), 5, ThreeImageViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, BannerImageModuleKeyExtractor.getInstance(), 6, BannerImageViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleExtractor3.getInstance(), 7, NewsGroupViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleExtractor2.getInstance(), 8, RecyclableWebViewTemplateFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleExtractor8.getInstance(), 9, RecyclableWebViewGroupFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleExtractor4.getInstance(), 12, VideoPlayNewsFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleExtractor5.getInstance(), 16, HomeModuleNewsGroupFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleExtractor6.getInstance(), 17, HotTopicNewsFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleExtractor7.getInstance(), 20, NormalImageFactory.getInstance());
        // The "more" model is registered by class alone, with no key extractor.
        registerViewObjectCreator(NewsItemInfoMoreModel.class, HomeModuleNewsMoreFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleExtractor9.getInstance(), 22, SelectInfoBannerGroupFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleExtractor10.getInstance(), 23, InfoNoticeGroupFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleExtractor11.getInstance(), 24, GovAffHallGroupViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleExtractor12.getInstance(), 25, NormalNoneImageAndArrowsFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleExtractor13.getInstance(), 26, SpecialTopTextFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleExtractor14.getInstance(), 27, HotNewsTextFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleExtractor15.getInstance(), 28, TimeColumnGroupFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleExtractor16.getInstance(), 29, DeepProjectGroupFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ModuleExtractor17.getInstance(), 30, TwoTextBelowImageViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, TwoTextBelowImageModuleKey.getInstance(), 31, CommunityViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, CommunityModuleKey2.getInstance(), 32, TextAboveImageViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, TextAboveImageModuleKey.getInstance(), 33, BTVBannerViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, BTVBannerModuleKey.getInstance(), 34, BTVHotChannelViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, BTVHotChannelModuleKey.getInstance(), 35, BTVColumnSelectionViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, BTVColumnSelectionModuleKey.getInstance(), 36, HotTopicTextViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, NormalNoneImageModuleKey.getInstance(), 37, LeftImgRightTextViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, LeftImgRightTextModuleKey.getInstance(), 38, ImgCombinationViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ImgCombinationModuleKey.getInstance(), 39, RongMeiViewFactory.getInstance());

        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, RongMeiModuleKey.getInstance(), 41, BTVColumnAbstractViewFactory.getInstance());

        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, BTVColumnAbstractModuleKey.getInstance(), 42, BTVSelectedViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, BTVSelectedModuleKey2.getInstance(), 43, BTVChannelBannerViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, BTVChannelBannerModuleKey.getInstance(), 44, TimeAccountViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, TimeAccountModuleKey.getInstance(), 45, AllChannelViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, AllChannelModuleKey.getInstance(), 46, ChannelDetailGroupViewFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ChannelDetailGroupModuleKey.getInstance(), 48, TopNewsViewObjectFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ListModuleKeyExtractor.getInstance(), 49, TimeAccountNoDescriptViewObjectFactory.getInstance());
        registerViewObjectCreatorWithKey(RefactorNewsItemModel.class, ArticleModuleKeyExtractor.getInstance(), 50, SupportH5ViewObjectFactory.getInstance());
        // Action ids are bound to handler objects built with this presenter, which lead to the
        // onItemClick, onGovEnterClick, onLikeClick and onDislikeClick methods below.
        registerActionById(AppResources.IdRes.vo_action_id_click, RefactorNewsItemModel.class, ItemClickAction.create(this));
        registerActionById(AppResources.IdRes.vo_action_id_enter_gov, RefactorNewsItemModel.class, GovEnterClickAction.create(this));
        registerActionById(AppResources.IdRes.vo_action_id_like, RefactorNewsItemModel.class, LikeClickAction.create(this));
        registerActionById(AppResources.IdRes.vo_action_id_dislike, RefactorNewsItemModel.class, DislikeClickAction.create(this));
        // Play-next is keyed on View rather than on the model, matching the View argument of
        // onPlayNextVideo.
        registerActionById(AppResources.IdRes.vo_action_id_play_next, View.class, ViewItemAction.create(this));
        registerAction(RecyclableWebViewObject.class, String.class, WebViewItemAction.getInstance());

        // Listeners are added last, after all creators exist, so read and offline callbacks can
        // rebuild or remove rows.
        NewsDetailCache.addListener(this);
        if (newsReadService != null) {
            newsReadService.add(this);
        }
    }

    @Override
    public void stop() {
        // Listeners are removed before super.stop, the reverse of the order in start.
        if (newsReadService != null) {
            newsReadService.remove(this);
        }
        NewsDetailCache.removeListener(this);
        super.stop();
    }

    protected void onLikeClick(Context context, int action_id, RefactorNewsItemModel data, final ViewObject viewObject) {
        IChannelLikeService channelLikeService = UrlOpener.getService("info", "channel_like_service", IChannelLikeService.class);
        // Only items of type 14 with a module id can be liked; anything else, or a missing like
        // service, returns before any statistics event.
        if (data == null || data.getType() != 14
                || data.getModule_id() == null || channelLikeService == null) return;
        QHStatAgent.onEvent(ActivityStateBase.getContext(), "group_like", "cid=" + data.getModule_id(), 1);
        // State "1" is what onLikeResult records after a successful like, so a second press calls
        // unlike; any other state, null included, calls like.
        if ("1".equals(data.getDislike_state())) {
            channelLikeService.unlike(data.getModule_id())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ListStickStateSubscriber.create(data, viewObject), ListStickStateErrorSubscriber.getInstance());
        } else {
            channelLikeService.like(data.getModule_id())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(StickStateSubscriber.create(data, viewObject), StickStateErrorSubscriber.getInstance());
        }
    }

    /**
     * Only a true result changes the item: the state becomes "1", the view object gets the same
     * model back and is told to redraw.
     */
    static void onLikeResult(RefactorNewsItemModel data, ViewObject viewObject, Boolean it) {
        if (it) {
            data.setDislike_state("1");
            viewObject.setData(data);
            viewObject.notifyChanged();
        }
    }

    /**
     * After a successful unlike the state becomes "2", so the next press in onLikeClick calls like
     * again.
     */
    static void onUnlikeResult(RefactorNewsItemModel data, ViewObject viewObject, Boolean it) {
        if (it) {
            data.setDislike_state("2");
            viewObject.setData(data);
            viewObject.notifyChanged();
        }
    }

    /**
     * Same type 14, module id and service checks as onLikeClick, after which a group_dislike event
     * is logged.
     */
    protected void onDislikeClick(final Context context, int action_id, final RefactorNewsItemModel data, final ViewObject viewObject) {
        final IChannelLikeService channelLikeService = UrlOpener.getService("info", "channel_like_service", IChannelLikeService.class);
        if (data == null || data.getType() != 14
                || data.getModule_id() == null || channelLikeService == null) return;
        QHStatAgent.onEvent(ActivityStateBase.getContext(), "group_dislike", "cid=" + data.getModule_id(), 1);
        String moduleTitle = data.getData().getTitle();
        // A stored boolean flag decides whether the confirmation dialog is shown; it defaults to
        // false, so the first dislike on a device shows it.
        boolean isNotFirstTime = AppConfigStore.getStore().getBoolean("not_first_time_click_dislike", false);
        if (!isNotFirstTime) {
            // The flag is written before the dialog appears, so the dialog is shown once even if
            // the user cancels it.
            AppConfigStore.getStore().putBoolean("not_first_time_click_dislike", true);
            DialogUtils.showTwoButtonDialog(context, context.getString(AppResources.StringRes.title_unlike_module, moduleTitle)
                    , context.getString(AppResources.StringRes.content_unlike_module, moduleTitle)
                    , context.getString(AppResources.StringRes.share_dislike)
                    , ChannelLikeClickListener.create(this, data, viewObject, channelLikeService)
                    , context.getString(AppResources.StringRes.dialog_button_cancel)
                    , ViewClickListener.getInstance());
        } else {//如果已经弹窗提示过 再点击屏蔽 不弹窗直接屏蔽
            dislikeNews(data, viewObject, channelLikeService);
        }
    }

    /**
     * Confirm-button handler of the first-time dialog; it runs the same dislikeNews path as later
     * presses, and the view argument is not used.
     */
    static void onDislikeConfirmClick(NewsListPresenter presenter, RefactorNewsItemModel data, ViewObject viewObject, IChannelLikeService channelLikeService, View view) {
        presenter.dislikeNews(data, viewObject, channelLikeService);
    }

    /**
     * Cancel does nothing, leaving the item and its state unchanged.
     */
    static void onDislikeCancelClick(View view) {
    }

    private void dislikeNews(RefactorNewsItemModel data, ViewObject viewObject, IChannelLikeService channelLikeService) {
        // State "3" calls undislike; any other state calls dislike, whose success removes the item
        // instead of updating it.
        if ("3".equals(data.getDislike_state())) {
            channelLikeService.undislike(data.getModule_id())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(DbStickStateSubscriber.create(data, viewObject), DbStickStateErrorSubscriber.getInstance());
        } else {
            channelLikeService.dislike(data.getModule_id())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(LoadStickStateSubscriber.create(this, data), LoadStickStateErrorSubscriber.getInstance());
        }
    }

    /**
     * A true result deletes every row whose data equals this model, using ModelMatchFilter.
     */
    static void onDislikeResult(NewsListPresenter presenter, RefactorNewsItemModel data, Boolean it) {
        if (it) {
            presenter.deleteMatchingItems(ModelMatchFilter.create(data));
        }
    }

    /**
     * A successful undislike sets the state to "2" and redraws the row in place.
     */
    static void onUndislikeResult(RefactorNewsItemModel data, ViewObject viewObject, Boolean it) {
        if (it) {
            data.setDislike_state("2");
            viewObject.setData(data);
            viewObject.notifyChanged();
        }
    }

    void onItemClick(Context context, int action_id, RefactorNewsItemModel data, ViewObject<?> viewObject) {
        // Returns early when the item, the view object or its data is missing, so no statistics
        // are logged for such clicks.
        if (data == null || viewObject == null || viewObject.getData() == null) return;
        switch (StatConfig.selectedTabIndex) {
            case 0:
                // On tab 0 the event depends on sourceType; tabs 1, 3 and 4 use fixed events, and
                // other tabs log nothing.
                if ("recommend".equals(sourceType)) {
                    QHStatAgent.onEvent(ActivityStateBase.getContext(), "news_recommend_click", data.getGid(), 1);
                } else if ("editor".equals(sourceType)) {
                    QHStatAgent.onEvent(ActivityStateBase.getContext(), "news_headline_click", data.getGid(), 1);
                }
                break;
            case 1:
                QHStatAgent.onEvent(ActivityStateBase.getContext(), "video_play", data.getGid(), 1);
                break;
            case 3:
                QHStatAgent.onEvent(ActivityStateBase.getContext(), "follow_news_click", data.getGid(), 1);
                break;
            case 4:
                QHStatAgent.onEvent(ActivityStateBase.getContext(), "channellist_click", data.getGid(), 1);
                break;
        }
        // Only the plain click action passes the item's open URL to NewsDetailCache.webLoader; the
        // context is cast to Activity, so a non-Activity context throws ClassCastException.
        if (action_id == AppResources.IdRes.vo_action_id_click) {
            NewsDetailCache.webLoader.loadWebPage((Activity) context, data.getOpen_url());
        }
        // Every action id that reaches this method, not just the plain click, goes on to the
        // shared list action handler.
        NewsListActions.handleItemAction(context, action_id, data, viewObject);
    }

    void onGovEnterClick(Context context, int action_id, RefactorNewsItemModel data, ViewObject<?> viewObject) {
        if (data == null || viewObject == null || viewObject.getData() == null) return;
        HashMap<String, String> attrs = new HashMap<>();
        // The attribute from=1 is sent with the gov_inlet_click event.
        attrs.put("from", "1");
        QHStatAgent.onEvent(BTimeUtils.ActivityStateCompat.getContext(), "gov_inlet_click", attrs);
        // Opens the URL of the item's top-right corner entry.
        UrlOpener.open(context, data.getTop_right_corner().getOpen_url());
    }


    void onPlayNextVideo(Context context, int action_id, View v, ViewObject<?> viewObject) {
        // Needs the clicked view for its screen position, and a view object that has data.
        if (v == null || viewObject == null || viewObject.getData() == null) return;
        ViewObject nextVo = viewObject.getNextSibling();
        // Only a next sibling that is a video play view object is switched to auto-play and
        // redrawn; other siblings are left alone.
        if (nextVo != null && nextVo instanceof VideoPlayNewsViewObject) {
            VideoPlayNewsViewObject next = (VideoPlayNewsViewObject) nextVo;
            next.setAutoPlay(true);
            next.notifyChanged();
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // Scrolls only when the clicked view's bottom edge is below mid-screen: on a
            // 1920-pixel screen the threshold is 960, so a view at y=800 with height 300 ends at
            // 1100 and triggers the scroll.
            if (location[1] + v.getHeight() > DensityUtils.getScreenHeight() / 2) {
                view.scrollTo(view.getViewObjects().indexOf(next));
            }
        }
    }

    @Override
    public void onNewsRead(String gid) {
        // Read notifications from the news read service all go through markNewsRead.
        markNewsRead(gid);
    }

    void markNewsRead(String nid) {
        ActivityUtil.runTask(() -> {
            // Iterates a copy of the list, so rows replaced later on the main thread do not
            // disturb this loop.
            List<ViewObject> list = new ArrayList<>(view.getViewObjects());
            for (ViewObject viewObject : list) {
                if (viewObject.getData() != null
                        && viewObject.getData() instanceof RefactorNewsItemModel
                        && ((RefactorNewsItemModel) viewObject.getData()).getModule() != 7) {
                    RefactorNewsItemModel model = (RefactorNewsItemModel) viewObject.getData();
                    if (model.getGid() != null && model.getGid().equals(nid)) {
                        // The read time is set on every matching row, including pinned ones that
                        // are not rebuilt.
                        model.setReadTime(System.currentTimeMillis());
                        //置顶文章不替换视图
                        if (model.isSpecial_top()) {
                            continue;
                        }
                        // The rebuilt view object is created from the updated model through the
                        // creator registry and swapped in on the main thread.
                        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(
                                () -> viewObject.replaceBy(viewObjectRegistry.create(model, view.getContext(), actionRegistry)));
                    }
                }
            }
            // The read time is also stored through the database helpers; if no list row with this
            // gid exists, nothing is written.
            RefactorNewsItemModel model = NewsListDbHelper.getInstance().queryByGid(nid);
            if (model != null) {
                model.setReadTime(System.currentTimeMillis());
                ReadNewsItemDbHelper.InsertOrReplace(model);
            }
        });
    }

    @Override
    public void onNewsOffline(String gid) {
        // Removes every row whose news item gid equals the offline gid; a null or empty gid
        // matches nothing, and rows without data or with other data types are kept.
        deleteMatchingItems(viewObject -> {
            if (viewObject == null || viewObject.getData() == null) return false;
            if (TextUtils.isEmpty(gid)) return false;
            if (viewObject.getData() instanceof RefactorNewsItemModel) {
                RefactorNewsItemModel newsItemModel = (RefactorNewsItemModel) viewObject.getData();
                return gid.equals(newsItemModel.getGid());
            }
            return false;
        });
    }
}
