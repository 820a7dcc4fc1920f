/*
 * Presenter for the main discover list. On start it maps group and item models to view factories,
 * with DiscoverRecommendData split between two factories by key. It also binds the click and like
 * action ids on media and recommend items. Clicks open the item's open_url through the router.
 * Likes toggle follow state: isfollow 2 sends a follow request and any other value an unfollow.
 * Media requests need a logged-in session and go through the wemedia service by user_id. Recommend
 * requests use the activity's channelLikeService by cid, with no login check. Success callbacks
 * store the new isfollow in the model and redraw the view object.
 */
package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.info_stream_architecture.strategy.MergeStrategy;
import com.bravero.account.user.UserSession;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.model.DiscoverMediaData;
import com.bravero.module.info.model.DiscoverMediaGroup;
import com.bravero.module.info.model.DiscoverNormalGroup;
import com.bravero.module.info.model.DiscoverRecommendData;
import com.bravero.module.info.model.DiscoverRecommendGroup;
import com.bravero.router.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.IWemediaChannelService;

/**
 * Created by DiscoverChannelListActivity, which passes itself as both activity and context.
 */
class DiscoverChannelListActivity$1 extends InfoStreamPresenter {
    final DiscoverChannelListActivity activity;
    /**
     * Used only for the login page.
     */
    final Context context;

    DiscoverChannelListActivity$1(DiscoverChannelListActivity activity, InfoStreamContract.InfoStreamView view, InfoStreamDataSource infoStreamDataSource, ViewObjectProvider viewObjectProvider, MergeStrategy mergeStrategy, Context context) {
        super(view, infoStreamDataSource, viewObjectProvider, mergeStrategy);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        registerViewObjectCreator(DiscoverRecommendGroup.class, DiscoverRecommendGroupViewFactory.create());
        registerViewObjectCreator(DiscoverMediaGroup.class, ChannelMediaGroupViewFactory.getInstance());
        registerViewObjectCreator(DiscoverNormalGroup.class, ChannelNormalGroupViewFactory.getInstance());
        // Unlike the category list, DiscoverMediaData items have their own view factory here.
        registerViewObjectCreator(DiscoverMediaData.class, ChannelMediaViewFactory.getInstance());
        // DiscoverRecommendData gets two creators, each tied to a key extractor and a key value (0
        // and 1). Which factory builds an item depends on the key the extractors yield for it.
        registerViewObjectCreatorWithKey(DiscoverRecommendData.class, RecommendModuleTypeKeyExtractor.getInstance(), 0, ChannelRecommendViewFactory.getInstance());
        registerViewObjectCreatorWithKey(DiscoverRecommendData.class, RecommendTypeKeyExtractor.getInstance(), 1, RecommendNormalViewFactory.getInstance());

        // Both action ids are bound for both data types, so the handler is chosen by action id and
        // item type together.
        registerActionById(AppResources.IdRes.vo_action_id_click, DiscoverRecommendData.class,
                ChannelListRecommendItemBinder.create(this));
        registerActionById(AppResources.IdRes.vo_action_id_like, DiscoverRecommendData.class,
                ChannelListRecommendBinder.create(this));
        registerActionById(AppResources.IdRes.vo_action_id_like, DiscoverMediaData.class,
                ChannelListMediaBinder.create(this));
        registerActionById(AppResources.IdRes.vo_action_id_click, DiscoverMediaData.class,
                ChannelListMediaItemBinder.create(this));
    }

    /**
     * Opens the item's open_url with the caller's context; obj must be non-null.
     */
    public void openMediaUrl(Context context, int position, DiscoverMediaData obj, ViewObject<?> vo) {
        UrlOpener.openUrl(context, obj.getOpen_url());
    }

    public void openRecommendUrl(Context context, int position, DiscoverRecommendData obj, ViewObject<?> vo) {
        UrlOpener.openUrl(context, obj.getOpen_url());
    }

    /**
     * True whenever the session is not logged out.
     */
    private boolean scrollToHeader() {
        return !UserSession.isLoggedOut();
    }

    private void navigateToLogin() {
        // Uses the context from construction, not the one passed with the action.
        UrlOpener.openPage(context, "settings", "login", null);
    }

    /**
     * Logged-in users toggle the media follow. Anyone else is sent to the login page and nothing
     * is requested.
     */
    public void handleMediaAction(Context context, int position, DiscoverMediaData obj, ViewObject<?> vo) {
        if(scrollToHeader()) {
            toggleMediaSubscription(context, obj, vo);
        } else {
            navigateToLogin();
        }
    }

    /**
     * Null items are ignored. Example: isfollow 2 logs the subscribe event and calls
     * subscribeChannel(user_id), and onMediaSubscribed sets 1 on success. Any other value logs the
     * unsubscribe event and calls unSubscribeChannel, and 2 is set on success. The service is
     * fetched anew on each tap.
     */
    private void toggleMediaSubscription(Context context, DiscoverMediaData obj, ViewObject<?> vo) {
        if (obj != null) {
            if (obj.getIsfollow() == 2) {
                QHStatAgent.onEvent(context, "zpd_other_subscribe_btn");
                UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class)
                        .subscribeChannel(obj.getUser_id())
                        .subscribe(ChannelListMediaToggle.create(obj, vo),
                                ChannelListErrorPrinter.getInstance());
            } else {
                QHStatAgent.onEvent(context, "zpd_other_unsubscribe_btn");
                UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class)
                        .unSubscribeChannel(obj.getUser_id())
                        .subscribe(ChannelListMediaUpdate.create(obj, vo),
                                ChannelListErrorHandler.getInstance());
            }
        }
    }

    // Marks the media as followed once the subscribe request succeeded.
    static void onMediaSubscribed(DiscoverMediaData obj, ViewObject vo, Boolean success) {
        // Unlike the category list, only the model's isfollow is changed. There is no cast on the
        // view object, so any ViewObject type works here. setData and replaceBy are then called
        // with the same item and view object.
        if (success) {
            obj.setIsfollow(1);
            vo.setData(obj);
            vo.replaceBy(vo);
        }
    }

    // Marks the media as not followed once the unsubscribe request succeeded.
    static void onMediaUnsubscribed(DiscoverMediaData obj, ViewObject vo, Boolean success) {
        if (success) {
            obj.setIsfollow(2);
            vo.setData(obj);
            vo.replaceBy(vo);
        }
    }

    /**
     * No login check here. isfollow 2 sends like(cid) and any other value sends unlike(cid). On
     * failure only the error consumer runs, and the model keeps its old value.
     */
    public void handleRecommendLike(Context context, int position, DiscoverRecommendData obj, ViewObject<?> vo) {
        if (obj != null) {
            if (obj.getIsfollow() == 2) {
                activity.channelLikeService.like(obj.getCid())
                        .subscribe(ChannelListRecommendToggle.create(obj, vo),
                                ChannelListErrorLogger.getInstance());
            } else {
                activity.channelLikeService.unlike(obj.getCid())
                        .subscribe(ChannelListRecommendUpdate.create(obj, vo),
                                ChannelErrorHandler.getInstance());
            }
        }
    }

    // Marks the item as followed once the like request succeeded.
    static void onRecommendLiked(DiscoverRecommendData obj, ViewObject vo, Boolean success) {
        // success is unboxed, so nothing changes unless the result is true.
        if (success) {
            obj.setIsfollow(1);
            vo.setData(obj);
            vo.replaceBy(vo);
        }
    }

    // Marks the item as not followed once the unlike request succeeded.
    static void onRecommendUnliked(DiscoverRecommendData obj, ViewObject vo, Boolean success) {
        if (success) {
            // 2 is the value that the next tap on this item turns back into a like request.
            obj.setIsfollow(2);
            vo.setData(obj);
            vo.replaceBy(vo);
        }
    }
}
