/*
 * Keeps a "my space" menu and a right-bar menu in static caches, filled from a built-in JSON, from
 * a server response, and from JSON stored separately for logged-in and logged-out users. loadMenu
 * sends the stored md5 for the current login state. The response reaches MenuSuccessAction or
 * MenuErrorAction, and both clear the my-space cache. A valid response goes through applyMenuData,
 * which updates the red-dot counts, replaces both caches and saves the JSON and md5. getMySpace
 * and getNewRightBar read the caches and refill an empty one from the stored JSON.
 */
package common.utils.location;

import android.text.TextUtils;

import common.utils.cache.AppConfigStore;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.model.ModelBase;
import common.utils.model.mymenu.MenuItem;
import common.utils.model.mymenu.MyMenu;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;
import common.utils.utils.JsonUtils;
import com.bravero.account.user.UserSession;

import rx.functions.Action0;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class MenuConfig {
    /**
     * Both red-dot counts stay 0 until applyMenuData copies them from a server response; nothing
     * else writes them.
     */
    private static int messageRedDot;
    private static int myRedDot;

    /**
     * Built-in menu that seeds mySpaceCache when the class loads: two my_space groups of 4 and 3
     * items, a new_right_bar list, an md5_check and zero red-dot counts.
     */
    public static String defaultMenuJson = "{\"is_update\":false,\"list\":{\"my_space\":[[{\"type\":\"shop\",\"title\":\"时间商城\",\"subtitle\":\"时间币兑换商品 参与抽奖\",\"open_url\":\"btime://v1/goto/webview?url=https%3A%2F%2Fapi.app.newsportal.example%2Fduiba%2Flogin&rightBar=%7B%22type%22%3A%22text%22%2C%22openUrl%22%3A%22btime%3A%2F%2Fv1%2Fgoto%2Fwebview%3Furl%3Dhttps%253A%252F%252Fh5.newsportal.example%252FIntergral%252Flevel%22%2C%22title_color%22%3D%3E%22%23007AFF%22%2C%22title%22%3A%22%E8%8E%B7%E5%8F%96%E6%8A%98%E6%89%A3%E4%BC%98%E6%83%A0%22%7D\"},{\"type\":\"draw\",\"title\":\"抽奖活动\",\"subtitle\":\"iPhoneXS Max等大奖等你来拿\",\"open_url\":\"btime://v1/goto/my_communitydraw?cid=duiba_activity&cname=抽奖活动\"},{\"type\":\"invite\",\"title\":\"邀请好友\",\"subtitle\":\"10元话费无限领\",\"open_url\":\"btime://v1/goto/login\"},{\"type\":\"mission\",\"title\":\"任务中心\",\"subtitle\":\"做任务赚时间币\",\"open_url\":\"btime://v1/goto/webview?url=https%3A%2F%2Fh5.newsportal.example%2Fintergral%2Fmission\"}],[{\"type\":\"comment\",\"title\":\"我的评论\",\"log_key\":\"mine_tab_comment_click\",\"open_url\":\"btime://v1/goto/login\"},{\"type\":\"activity\",\"title\":\"我的活动\",\"open_url\":\"btime://v1/goto/login\"},{\"type\":\"follow\",\"title\":\"我的关注\",\"log_key\":\"mine_tab_follow_click\",\"open_url\":\"btime://v1/goto/login\"}]],\"new_right_bar\":[{\"type\":\"sign\",\"title\":\"签到\",\"log_key\":\"news_tab_sign_click\",\"open_url\":\"btime://v1/goto/sign_page?rightBar=%7B%22type%22%3A%22text%22%2C%22openUrl%22%3A%22btime%3A%2F%2Fv1%2Fgoto%2Fwebview%3Furl%3Dhttps%253A%252F%252Fh5.newsportal.example%252FIntergral%252FsignRules%22%2C%22title%22%3A%22%E7%AD%BE%E5%88%B0%E8%A7%84%E5%88%99%22%7D\",\"icon\":\"https://p2.ssl.cdn.newsportal.example/t015b1a9931b16abbe0.png?size=56x56\"},{\"type\":\"shop\",\"title\":\"时间商城\",\"subtitle\":\"时间币兑换商品 参与抽奖\",\"log_key\":\"news_tab_store_click\",\"open_url\":\"btime://v1/goto/webview?url=https%3A%2F%2Fapi.app.newsportal.example%2Fduiba%2Flogin&rightBar=%7B%22type%22%3A%22text%22%2C%22openUrl%22%3A%22btime%3A%2F%2Fv1%2Fgoto%2Fwebview%3Furl%3Dhttps%253A%252F%252Fh5.newsportal.example%252FIntergral%252Flevel%22%2C%22title_color%22%3D%3E%22%23007AFF%22%2C%22title%22%3A%22%E8%8E%B7%E5%8F%96%E6%8A%98%E6%89%A3%E4%BC%98%E6%83%A0%22%7D\",\"icon\":\"https://p2.ssl.cdn.newsportal.example/t0161a4801664bc1a99.png?size=56x56\"},{\"type\":\"draw\",\"title\":\"抽奖活动\",\"subtitle\":\"iPhoneXS Max等大奖等你来拿\",\"log_key\":\"news_tab_luckdraw_click\",\"open_url\":\"btime://v1/goto/my_communitydraw?cid=duiba_activity&cname=抽奖活动\",\"icon\":\"https://p0.ssl.cdn.newsportal.example/t01af2f7dc9f73b7ba9.png?size=56x56\"}]},\"md5_check\":\"d30e2a7c0c2243ddec08355e32f83e07\",\"message_red_dot\":0,\"my_red_dot\":0}";

    public static String updatedMenuJson = "{\"is_update\":true,\"list\":{\"my_space\":[[{\"type\":\"shop\",\"title\":\"时间商城\",\"subtitle\":\"时间币兑换商品 参与抽奖\",\"log_key\":\"mine_tab_store_click\",\"open_url\":\"btime://v1/goto/webview?url=https%3A%2F%2Fapi.app.newsportal.example%2Fduiba%2Flogin&rightBar=%7B%22type%22%3A%22text%22%2C%22openUrl%22%3A%22btime%3A%2F%2Fv1%2Fgoto%2Fwebview%3Furl%3Dhttps%253A%252F%252Fh5.newsportal.example%252FIntergral%252Flevel%22%2C%22title_color%22%3D%3E%22%23007AFF%22%2C%22title%22%3A%22%E8%8E%B7%E5%8F%96%E6%8A%98%E6%89%A3%E4%BC%98%E6%83%A0%22%7D\"},{\"type\":\"draw\",\"title\":\"抽奖活动\",\"subtitle\":\"iPhoneXS Max等大奖等你来拿\",\"log_key\":\"mine_tab_luckdraw_click\",\"open_url\":\"btime://v1/goto/my_communitydraw?cid=duiba_activity&cname=抽奖活动\"},{\"type\":\"invite\",\"title\":\"邀请好友\",\"subtitle\":\"10元话费无限领\",\"log_key\":\"mine_invite_friend_click\",\"open_url\":\"btime://v1/goto/webview?url=https%3A%2F%2Fh5.newsportal.example%2Finvite%2Fcode\"},{\"type\":\"mission\",\"title\":\"任务中心\",\"subtitle\":\"做任务赚时间币\",\"log_key\":\"mine_tab_integral_click\",\"open_url\":\"btime://v1/goto/webview?url=https%3A%2F%2Fh5.newsportal.example%2Fintergral%2Fmission\"}],[{\"type\":\"comment\",\"title\":\"我的评论\",\"log_key\":\"mine_tab_comment_click\",\"open_url\":\"btime://v1/goto/my_comment\"},{\"type\":\"activity\",\"title\":\"我的活动\",\"log_key\":\"mine_tab_mineactivity_click\",\"open_url\":\"btime://v1/goto/my_activity\"},{\"type\":\"follow\",\"title\":\"我的关注\",\"log_key\":\"mine_tab_follow_click\",\"open_url\":\"btime://v1/goto/my_attention\"}]],\"new_right_bar\":[{\"type\":\"sign\",\"title\":\"签到\",\"log_key\":\"news_tab_sign_click\",\"open_url\":\"btime://v1/goto/sign_page?rightBar=%7B%22type%22%3A%22text%22%2C%22openUrl%22%3A%22btime%3A%2F%2Fv1%2Fgoto%2Fwebview%3Furl%3Dhttps%253A%252F%252Fh5.newsportal.example%252FIntergral%252FsignRules%22%2C%22title%22%3A%22%E7%AD%BE%E5%88%B0%E8%A7%84%E5%88%99%22%7D\",\"icon\":\"https://p2.ssl.cdn.newsportal.example/t015b1a9931b16abbe0.png?size=56x56\"},{\"type\":\"shop\",\"title\":\"时间商城\",\"subtitle\":\"时间币兑换商品 参与抽奖\",\"log_key\":\"news_tab_store_click\",\"open_url\":\"btime://v1/goto/webview?url=https%3A%2F%2Fapi.app.newsportal.example%2Fduiba%2Flogin&rightBar=%7B%22type%22%3A%22text%22%2C%22openUrl%22%3A%22btime%3A%2F%2Fv1%2Fgoto%2Fwebview%3Furl%3Dhttps%253A%252F%252Fh5.newsportal.example%252FIntergral%252Flevel%22%2C%22title_color%22%3D%3E%22%23007AFF%22%2C%22title%22%3A%22%E8%8E%B7%E5%8F%96%E6%8A%98%E6%89%A3%E4%BC%98%E6%83%A0%22%7D\",\"icon\":\"https://p2.ssl.cdn.newsportal.example/t0161a4801664bc1a99.png?size=56x56\"},{\"type\":\"draw\",\"title\":\"抽奖活动\",\"subtitle\":\"iPhoneXS Max等大奖等你来拿\",\"log_key\":\"news_tab_luckdraw_click\",\"open_url\":\"btime://v1/goto/my_communitydraw?cid=duiba_activity&cname=抽奖活动\",\"icon\":\"https://p0.ssl.cdn.newsportal.example/t01af2f7dc9f73b7ba9.png?size=56x56\"}]},\"md5_check\":\"1e2ecbeabc1d29f3a1679b0d2e622cf7\",\"message_red_dot\":0,\"my_red_dot\":0}";

    /**
     * Parsed once at class load, so getMySpace has data before any request. It is package-private
     * so MenuSuccessAction and MenuErrorAction can set it to null, which makes the next getMySpace
     * call reload it from the stored JSON.
     */
    static List<List<MenuItem>> mySpaceCache = JsonUtils.fromJson(defaultMenuJson, MyMenu.class).getList().getMy_space();
    /**
     * Not seeded from the built-in JSON: stays null until getNewRightBar finds stored JSON or
     * applyMenuData sets it, and no code here clears it.
     */
    private static List<MenuItem> rightBarItems;

    /**
     * Builds a new flat list on each call, but the MenuItem objects are the cached ones, so the
     * divider flag is set on shared items.
     */
    public static List<MenuItem> getMySpace() {
        // A null or empty cache is refilled from the stored JSON for the current login state; if
        // nothing is stored, the cache is left as it was.
        if (mySpaceCache == null || mySpaceCache.size() < 1) {
            String menuJson = getMenuJson();
            if (!TextUtils.isEmpty(menuJson)) {
                mySpaceCache = JsonUtils.fromJson(menuJson, MyMenu.class).getList().getMy_space();
            }
        }
        // Flatten the groups; the first item of each group draws a divider above it
        List<MenuItem> list = new ArrayList<>();
        // Each group is expected to hold at least one item, since its first element is read. With
        // the built-in menu, groups of 4 and 3 items give 7 entries, flagged at positions 0 and 4.
        for (int i = 0; i < mySpaceCache.size(); i++) {
            mySpaceCache.get(i).get(0).setDivider(true);
            list.addAll(mySpaceCache.get(i));
        }
        return list;
    }

    /**
     * Lazily fills rightBarItems from the stored JSON and returns null if nothing was ever stored
     * or applied. The returned list is the cached one itself.
     */
    public static List<MenuItem> getNewRightBar() {
        if (rightBarItems == null || rightBarItems.size() < 1) {
            String menuJson = getMenuJson();
            if (!TextUtils.isEmpty(menuJson)) {
                rightBarItems = JsonUtils.fromJson(menuJson, MyMenu.class).getList().getNew_right_bar();
            }
        }
        return rightBarItems;
    }

    public static int getMessageRedDot() {
        return messageRedDot;
    }

    public static int getMyRedDot() {
        return myRedDot;
    }

    /**
     * Logged-in and logged-out menus live in separate slots, picked by the login state at call
     * time; saveMenuJson and saveMd5Check use the same split.
     */
    private static String getMenuJson() {
        return UserSession.isLoggedOut() ? AppConfigStore.getMineNotLoginListData() : AppConfigStore.getMineLoginListData();
    }

    /**
     * Stores the serialized menu so the getters can refill a cleared or empty cache later.
     */
    private static void saveMenuJson(String s) {
        if (UserSession.isLoggedOut()) {
            AppConfigStore.setMineNotLoginListData(s);
        } else {
            AppConfigStore.setMineLoginListData(s);
        }
    }

    /**
     * The md5 saved here is the one loadMenu sends with the next request for the same login state.
     */
    private static void saveMd5Check(String s) {
        if (UserSession.isLoggedOut()) {
            AppConfigStore.setMyMenuNotLoginMd5Check(s);
        } else {
            AppConfigStore.setMyMenuLoginMd5Check(s);
        }
    }

    /**
     * Expects it.getData() to be non-null, which MenuSuccessAction checks before calling. Red-dot
     * counts are taken from every response, while the menus are replaced only when a list is
     * present.
     */
    static void applyMenuData(ModelBase<MyMenu> it) {
        myRedDot = it.getData().getMy_red_dot();
        messageRedDot = it.getData().getMessage_red_dot();
        // Only the my-space count is broadcast; posting it sticky keeps the latest CountEvent
        // available to receivers that register after the post.
        QEventBus.getEventBus().postSticky(new UserEventMessages.CountEvent(myRedDot));
        // A response without a list leaves rightBarItems and the stored data untouched.
        // MenuSuccessAction has already set mySpaceCache to null, so getMySpace then reloads it
        // from the stored JSON.
        if (it.getData().getList() != null) {
            mySpaceCache = it.getData().getList().getMy_space();
            rightBarItems = it.getData().getList().getNew_right_bar();
            // The whole MyMenu data is saved, so getMySpace and getNewRightBar can parse it back
            // with MyMenu.class.
            saveMenuJson(JsonUtils.toJson(it.getData()));
            saveMd5Check(it.getData().getMd5_check());
        }
    }

    /**
     * Runs the request on an io thread and delivers the result on the main thread, so the cache
     * and red-dot writes in the action classes happen there. actionForSuccess receives the MyMenu
     * data; a bad response or an error runs actionForError; either may be null.
     */
    public static void loadMenu(Action1 actionForSuccess, Action0 actionForError) {
        // The stored md5 lets the server tell whether the menu changed
        ApiClientFactory.getApiOfType(7, ApiService.class)
                .getMenu(UserSession.isLoggedOut() ? AppConfigStore.getMyMenuNotLoginMd5Check() : AppConfigStore.getMyMenuLoginMd5Check())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(MenuSuccessAction.create(actionForSuccess, actionForError), MenuErrorAction.create(actionForError));
    }
}
