/*
 * Presenter for the category channel list. On start it maps group and item model classes to view
 * factories, and binds the click and like action ids on media and recommend items to handlers.
 * Click handlers open the item's open_url through the router. Like handlers toggle follow state:
 * isfollow 2 sends a follow request and any other value sends an unfollow. Media follows go
 * through the wemedia channel service and need a logged-in session, or else the login page opens.
 * Recommend likes go through the activity's channelLikeService with no login check. Static success
 * callbacks write the new isfollow into the model and the view object, then ask the view object to
 * redraw.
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
import com.bravero.module.info.list_components.DiscoverNormalView.view_object.DiscoverNormalChannelViewObject;
import com.bravero.module.info.model.DiscoverMediaData;
import com.bravero.module.info.model.DiscoverMediaGroup;
import com.bravero.module.info.model.DiscoverNormalGroup;
import com.bravero.module.info.model.DiscoverRecommendData;
import com.bravero.module.info.model.DiscoverRecommendGroup;
import com.bravero.router.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.IWemediaChannelService;

/**
 * Created by the category activity, which passes itself as both activity and context. The activity
 * supplies channelLikeService for recommend likes.
 */
class DiscoverChannelCategoryListActivity$1 extends InfoStreamPresenter {
    final DiscoverChannelCategoryListActivity activity;
    /**
     * Used only to open the login page; the handlers use the context passed with each action
     * instead.
     */
    final Context context;

    DiscoverChannelCategoryListActivity$1(DiscoverChannelCategoryListActivity activity, InfoStreamContract.InfoStreamView view, InfoStreamDataSource infoStreamDataSource, ViewObjectProvider viewObjectProvider, MergeStrategy mergeStrategy, Context context) {
        super(view, infoStreamDataSource, viewObjectProvider, mergeStrategy);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        // Maps each model class to the factory that builds its view object. DiscoverMediaData gets
        // no creator of its own in this list.
        registerViewObjectCreator(DiscoverRecommendGroup.class, DiscoverRecommendGroupViewFactory.create());
        registerViewObjectCreator(DiscoverMediaGroup.class, DiscoverMediaGroupViewFactory.getInstance());
        registerViewObjectCreator(DiscoverNormalGroup.class, DiscoverNormalGroupViewFactory.getInstance());
        registerViewObjectCreator(DiscoverRecommendData.class, DiscoverRecommendDataViewFactory.getInstance());

        // The same two action ids are bound for both DiscoverMediaData and DiscoverRecommendData.
        // Which handler runs therefore depends on the tapped item's data type as well as on the
        // action id.
        registerActionById(AppResources.IdRes.vo_action_id_click, DiscoverMediaData.class,
                CategoryMediaClickBinder.create(this));
        registerActionById(AppResources.IdRes.vo_action_id_click, DiscoverRecommendData.class,
                CategoryRecommendClickBinder.create(this));
        registerActionById(AppResources.IdRes.vo_action_id_like, DiscoverRecommendData.class,
                CategoryRecommendItemBinder.create(this));
        registerActionById(AppResources.IdRes.vo_action_id_like, DiscoverMediaData.class,
                CategoryMediaItemBinder.create(this));

    }

    /**
     * Gate for media follow toggles. With a logged-in session the toggle runs with the caller's
     * context; otherwise the login page opens and the follow state is left unchanged.
     */
    public void handleMediaAction(Context context, int position, DiscoverMediaData obj, ViewObject<?> vo) {
        if(scrollToHeader()) {
            toggleMediaSubscription(context, obj, vo);
        } else {
            navigateToLogin();
        }
    }

    /**
     * Example: an item with isfollow 2 calls like(cid) and becomes 1 on success. An item with 1,
     * or any value other than 2, calls unlike(cid) and becomes 2 on success. A null item does
     * nothing, and failures reach only the error consumer, so the model keeps its old state.
     */
    public void handleRecommendLike(Context context, int position, DiscoverRecommendData obj, ViewObject<?> vo) {
        if (obj != null) {
            if (obj.getIsfollow() == 2) {
                activity.channelLikeService.like(obj.getCid())
                        .subscribe(CategoryRecommendToggle.create(obj, vo),
                                CategoryErrorLogAction.create());
            } else {
                activity.channelLikeService.unlike(obj.getCid())
                        .subscribe(DiscoverRecommendBooleanConsumer.create(obj, vo),
                                RecommendErrorLogAction.create());
            }
        }
    }

    // Marks the item as followed once the like request succeeded.
    static void onRecommendLiked(DiscoverRecommendData obj, ViewObject vo, Boolean success) {
        // success is unboxed, and the cast means vo must be a DiscoverNormalChannelViewObject.
        // Both the model and the view object's own isfollow field are set, so the redraw reads 1
        // from either one.
        if (success) {
            obj.setIsfollow(1);
            vo.setData(obj);
            ((DiscoverNormalChannelViewObject) vo).isfollow = 1;
            vo.replaceBy(vo);
        }
    }

    // Marks the item as not followed once the unlike request succeeded.
    static void onRecommendUnliked(DiscoverRecommendData obj, ViewObject vo, Boolean success) {
        if (success) {
            obj.setIsfollow(2);
            vo.setData(obj);
            ((DiscoverNormalChannelViewObject) vo).isfollow = 2;
            vo.replaceBy(vo);
        }
    }

    /**
     * Opens obj's open_url through the router with the caller's context. obj must be non-null
     * here, unlike the like handler, which checks for null.
     */
    public void openRecommendUrl(Context context, int position, DiscoverRecommendData obj, ViewObject<?> vo) {
        UrlOpener.openUrl(context, obj.getOpen_url());
    }

    public void openMediaUrl(Context context, int position, DiscoverMediaData obj, ViewObject<?> vo) {
        UrlOpener.openUrl(context, obj.getOpen_url());
    }

    /**
     * The wemedia service is looked up on every toggle, and the request is keyed by the item's
     * user_id, not its cid. The stat event is logged before the request, whether or not the
     * request later succeeds.
     */
    private void toggleMediaSubscription(Context context, DiscoverMediaData obj, ViewObject<?> vo) {
        if (obj != null) {
            if (obj.getIsfollow() == 2) {
                QHStatAgent.onEvent(context, "zpd_other_subscribe_btn");
                UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class)
                        .subscribeChannel(obj.getUser_id())
                        .subscribe(CategoryMediaToggle.create(obj, vo),
                                CategoryListErrorPrinter.getInstance());
            } else {
                QHStatAgent.onEvent(context, "zpd_other_unsubscribe_btn");
                UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class)
                        .unSubscribeChannel(obj.getUser_id())
                        .subscribe(CategoryMediaUpdate.create(obj, vo),
                                CategoryListErrorHandler.getInstance());
            }
        }
    }

    // Marks the media as followed once the subscribe request succeeded.
    static void onMediaSubscribed(DiscoverMediaData obj, ViewObject vo, Boolean success) {
        // vo must be a DiscoverNormalChannelViewObject for the cast. isfollow 1 is written to both
        // the model and the view object before replaceBy is called with vo itself.
        if (success) {
            obj.setIsfollow(1);
            ((DiscoverNormalChannelViewObject) vo).isfollow = 1;
            vo.setData(obj);
            vo.replaceBy(vo);
        }
    }

    // Marks the media as not followed once the unsubscribe request succeeded.
    static void onMediaUnsubscribed(DiscoverMediaData obj, ViewObject vo, Boolean success) {
        if (success) {
            obj.setIsfollow(2);
            ((DiscoverNormalChannelViewObject) vo).isfollow = 2;
            vo.setData(obj);
            vo.replaceBy(vo);
        }
    }

    /**
     * True whenever the user session is not logged out; only handleMediaAction checks it.
     */
    private boolean scrollToHeader() {
        return !UserSession.isLoggedOut();
    }

    private void navigateToLogin() {
        // Routes to the settings module's login page with no extras, using the context given at
        // construction.
        UrlOpener.openPage(context, "settings", "login", null);
    }
}
