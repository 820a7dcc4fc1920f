/*
 * Handles gestures on news list items. A click opens the item's URL and records a click stat
 * event, and a share opens a share window wired to this package's small action classes. The
 * window's collect button calls back into addCollect or removeCollect. These send the request on
 * an io thread, observe the reply on the main thread and drop null replies. The matching result
 * action then updates the shared model's collect flag and then its cache state.
 */
package common.utils.list_components;

import android.app.Activity;
import android.content.Context;

import com.bravero.account.user.ShareInfo;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.resources.AppResources;
import com.bravero.router.UrlOpener;

import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.model.RefactorNewsItemModel;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.stat.StatConfig;
import common.utils.widget.shareWindow.ShareManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListActions {
    /**
     * 判断点击列表的手势是点击和分享
     */
    public static void handleItemAction(Context context, int action_id, RefactorNewsItemModel data, ViewObject viewObject) {
        // Both the view object and the model must be non-null, or the gesture is ignored; any
        // action id other than click or share is ignored as well.
        if (viewObject != null && data != null) {
            //点击 跳转数据链接
            if (action_id == AppResources.AppIdResources.vo_action_id_click) {
                data.onItemCLicked();
                // When the item sits inside a parent whose model has module 7, the parent is also
                // reported through onGroupItemCLicked before the page opens.
                if (viewObject.getParent() != null && viewObject.getParent().getData() instanceof RefactorNewsItemModel) {
                    RefactorNewsItemModel mRefactorNewsItemModel = (RefactorNewsItemModel) viewObject.getParent().getData();
                    if (mRefactorNewsItemModel != null && mRefactorNewsItemModel.getModule() == 7)
                        data.onGroupItemCLicked(mRefactorNewsItemModel);
                }
                openNewsItem(context, data);
            } else if (action_id == AppResources.AppIdResources.vo_action_id_share) {
                showShareWindow(context, action_id, data, viewObject);
            }
        }
    }


    /**
     * Opens the item's open_url through the router, then sends the click stat for the same model.
     */
    private static void openNewsItem(Context context, RefactorNewsItemModel model) {
        UrlOpener.openUrl(context, model.getOpen_url());
        trackNewsClick(context, model);
    }

    /**
     * Builds the dialog from the view object's own model rather than the data argument, which
     * feeds only the share log callback; context must be an Activity or the cast below throws.
     */
    private static void showShareWindow(Context context, int action_id, RefactorNewsItemModel data, ViewObject viewObject) {
        RefactorNewsItemModel model = (RefactorNewsItemModel) viewObject.getData();
        RefactorNewsItemModel.NewsItemInfoModel infoModel = model.getData();
        if (infoModel != null) {
            QEventBus.getEventBus().post(new UiEventMessages.ShareInfoEvent(model.getShare_formid(), model.getGid(), infoModel.getTitle()));
            // The first cover becomes the share image; a null or empty cover list gives null.
            ShareInfo shareinfo = new ShareInfo(infoModel.getShare(), model.getGid(),
                    infoModel.getTitle(), infoModel.getSummary(),
                    (infoModel.getCovers() != null && infoModel.getCovers().size() > 0 ? infoModel.getCovers().get(0) : null),
                    null, 0);
            ShareManager.ShareBuilder builder = new ShareManager.ShareBuilder((Activity) context, shareinfo)
                    .setShareCallback(ShareLogAction.create(data));
            builder.setShowCollect(true).setShowMore(false).setLikeStatus(model.getDislike_state(), LikeStateAction.create(model, viewObject));
            builder.setCollectStatus(model.getData().getIsCollect(), CollectToggleAction.create(context, model));
            if (model.getType() == 9 || model.getType() == 6) {
                //不显示喜欢不喜欢按钮
                builder.setShowLike(false);
            }
            builder.build().show();
        }
    }

    /**
     * Sends the add-collect request for gid; CollectResultAction then sets the collect flag to 1
     * and schedules AddCacheAction.
     */
    static void addCollect(final RefactorNewsItemModel model, final String gid) {
        ApiClientFactory.getApiOfType(7, ApiService.class)
                .incrementCollect(gid)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(CollectResponseCheck.getInstance())
                .subscribe(CollectResultAction.create(model, gid), CollectErrorAction.getInstance());
    }

    /**
     * Mirrors addCollect with decrementCollect; on errno 0 the flag becomes 0 and the cache entry
     * is cancelled.
     */
    static void removeCollect(final RefactorNewsItemModel model, final String gid) {
        ApiClientFactory.getApiOfType(7, ApiService.class)
                .decrementCollect(gid)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(CancelResponseCheck.getInstance())
                .subscribe(CancelCollectResultAction.create(model, gid), CancelCollectErrorAction.getInstance());
    }

    /**
     * With no homepage, the payload holds gid, news_type, cname and group_title, and the event
     * name follows StatConfig.featuredTabName; with a homepage, only gid is sent and the name
     * depends on the homepage value.
     */
    private static void trackNewsClick(Context context, RefactorNewsItemModel model) {
        JSONObject jsonObject = new JSONObject();
        if (null == model.getHomepage()) {
            try {
                jsonObject.put("gid", model.getGid());
                jsonObject.put("news_type", String.valueOf(model.getType()));
                jsonObject.put("cname", StatConfig.featuredTabName);
                jsonObject.put("group_title", model.getGroupTitle());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HashMap<String, String> hash = new HashMap<>();
            hash.put("gid", model.getGid());
            hash.put("news_type", String.valueOf(model.getType()));
            hash.put("cname", StatConfig.featuredTabName);
            if ("活动".equals(StatConfig.featuredTabName) || "话题".equals(StatConfig.featuredTabName)) {
                ActionLogger.logActionJson("community_tab_eventlist_click", jsonObject);
            } else if ("抽奖".equals(StatConfig.featuredTabName)) {
                ActionLogger.logActionJson("mine_tab_luckdrawlist_click", jsonObject);
            } else {
                // Any other tab name, including null, falls through to the generic channel-list
                // event.
                ActionLogger.logActionJson("news_tab_channellist_click", jsonObject);
            }
        } else {
            try {
                jsonObject.put("gid", model.getGid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HashMap<String, String> hash = new HashMap<>();
            hash.put("gid", model.getGid());
            // Example: homepage "deep" logs allspecial_speciallist_click with just gid; a homepage
            // value not listed here logs nothing.
            if ("24hot".equals(model.getHomepage())) {
                ActionLogger.logActionJson("flashnews_newslist_click", jsonObject);
            } else if ("btimeSubject".equals(model.getHomepage())) {
                ActionLogger.logActionJson("column_newslist_click", jsonObject);
            } else if ("deep".equals(model.getHomepage())) {
                ActionLogger.logActionJson("allspecial_speciallist_click", jsonObject);
            } else if ("special_channel".equals(model.getHomepage())) {
                ActionLogger.logActionJson("special_newslist_click", jsonObject);
            }
        }
    }
}
