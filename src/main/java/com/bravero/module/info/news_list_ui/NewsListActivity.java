/*
 * Hosts one news list fragment under a toolbar, set up entirely from intent extras. setContentView
 * reads the extras, then onPostInflation fills the toolbar, shows either a subscribe button (when
 * a rightBar JSON is given) or a share button, registers for channel like notifications and the
 * event bus, and installs the 24-hour hot fragment or the general news list fragment. Subscribe
 * taps call the channel like service, and its change notifications update the button and post a JS
 * callback script with the new state. Sharing runs through an Rx chain that builds ShareInfo from
 * the activity's fields.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.annotation.RouterPath;
import com.bravero.jsbridge.JsCallback;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.event.FeedEntities;
import com.bravero.router.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.IChannelLikeService;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.utils.ActivityUtil;
import common.utils.utils.stat.StatConfig;
import common.utils.widget.base.BaseActivity;
import common.utils.widget.shareWindow.ShareManager;

import rx.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻list
 * 以fragment形式实现
 */

@RouterExport
public class NewsListActivity extends BaseActivity implements View.OnClickListener, IChannelLikeService.ChannelLikeListener {

    private String cid = "";
    private String cname = "";
    private String ctitle = "";
    private String is_paging = "";
    private String city_code = "";
    private String tip = "";
    private String shareurl = "";
    private String content = "";
    private String channelType = "";  // 频道数据埋点信息
    private String categoryType = "";
    /**
     * JSON whose "type" field, "sub" or "unsub", picks the starting subscribe button state; when
     * empty, the share button is offered instead.
     */
    private String rightBar = "";
    private TextView tv_channel;
    private IChannelLikeService channelLikeService;
    private int typeChannel;// 0 没收藏，1 已经收藏
    /**
     * JS callback name from the intent, used to build the script posted after each subscription
     * change.
     */
    private String callback;

    /**
     * Opens the news list of a btime://v1/goto/news_list link, its query parameters as the extras.
     */
    @RouterPath("/goto/news_list")
    static void gotoNewsList(Context context, Bundle bundle) {
        Intent intent = new Intent(context, NewsListActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(com.bravero.module.info.AppResources.LayoutRes.activity_news_list);
        if (getIntent() != null) {
            // getStringExtra returns null for absent extras, so missing ones replace the
            // empty-string defaults with null.
            cid = getIntent().getStringExtra("cid");
            cname = getIntent().getStringExtra("cname");
            ctitle = getIntent().getStringExtra("ctitle");
            is_paging = getIntent().getStringExtra("is_paging");
            city_code = getIntent().getStringExtra("city_code");
            tip = getIntent().getStringExtra("tip");
            shareurl = getIntent().getStringExtra("shareurl");
            content = getIntent().getStringExtra("content");
            channelType = getIntent().getStringExtra("channelType");
            categoryType = getIntent().getStringExtra("category_type");
            rightBar = getIntent().getStringExtra("rightBar");
            callback = getIntent().getStringExtra("callback");
        } else {
            finish();
        }
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        Toolbar toolbar = (Toolbar) findViewById(com.bravero.module.info.AppResources.IdRes.toolbar);
        TextView toolbar_title = (TextView) findViewById(com.bravero.module.info.AppResources.IdRes.toolbar_title);
        // The toolbar's own title is cleared so the custom title TextView carries the text; ctitle
        // is preferred and cname is the fallback.
        toolbar.setTitle("");
        if (!TextUtils.isEmpty(ctitle)) {
            toolbar_title.setText(ctitle);
        }else {
            toolbar_title.setText(cname);
        }
        if (!TextUtils.isEmpty(tip)) {
            toolbar.setSubtitle(tip);
            toolbar.setSubtitleTextAppearance(this, com.bravero.module.info.AppResources.style.EditerToolbarSubTitle);
        }
        toolbar.setNavigationOnClickListener(NewsListClickListener.create(this));
        FrameLayout layout_more = (FrameLayout) findViewById(com.bravero.module.info.AppResources.IdRes.layout_more);
        FrameLayout layout_channel = (FrameLayout) findViewById(com.bravero.module.info.AppResources.IdRes.layout_channel);
        tv_channel = (TextView) findViewById(com.bravero.module.info.AppResources.IdRes.tv_channel);
        tv_channel.setOnClickListener(this);
        channelLikeService = UrlOpener.getService("info", "channel_like_service", IChannelLikeService.class);
        if (channelLikeService != null) {
            channelLikeService.registerNotify(this);
        }
        // With rightBar set, the share button is not shown; an unknown type shows no button and
        // malformed JSON is only logged.
        if (!TextUtils.isEmpty(rightBar)){
            try {
                JSONObject object = new JSONObject(rightBar);
                String type = object.optString("type");
                if("sub".equals(type)){
                    layout_channel.setVisibility(View.VISIBLE);
                    // "sub" gives the subscribed look and typeChannel 1, so the next tap
                    // unsubscribes.
                    changeChannelToLike();
                }else if("unsub".equals(type)){
                    layout_channel.setVisibility(View.VISIBLE);
                    changeChannelToUnlike();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            // Only an absent extra (null) hides sharing; an empty shareurl still shows the share
            // button.
            if (shareurl != null) {
                layout_more.setVisibility(View.VISIBLE);
                ActivityUtil.setClickAction(layout_more, NewsListInflationAction.create(this));
            }
        }
        // Undone in onDestroy, or earlier when a tab change event finishes this screen.
        QEventBus.getEventBus().register(this);
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        bundle.putString("cname", cname);
        bundle.putString("is_paging", is_paging);
        bundle.putString("city_code", city_code);
        bundle.putString("channelType", channelType);
        bundle.putString("category_type", categoryType);
        bundle.putString("ctitle", ctitle);
        // Sets a global static field, affecting any code that reads it after this screen is built.
        StatConfig.selectedTabIndex = 4;
        Fragment fragment;
        // The channel name is compared with the localized 24-hour string to choose the fragment;
        // both choices get the same bundle.
        if (getString(AppResources.StringRes.twf_hour).equals(cname)) {
            fragment = UrlOpener.getFragment(this, "info", "twenty_four_hour_hot", bundle);
        }else {
            fragment = UrlOpener.getFragment(this, "info", "news_list_fragment", bundle);
        }
        // commitAllowingStateLoss avoids an exception if state was already saved, at the cost of
        // this transaction not being kept on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(AppResources.IdRes.news_list_fragment_container, fragment)
                .commitAllowingStateLoss();
    }
    
    /**
     * Static hooks reached from the small listener classes; the navigation icon behaves like the
     * back key.
     */
    static void onNavigationClick(NewsListActivity activity, View view) {
        activity.onBackPressed();
    }

    static void onShareClick(NewsListActivity activity, Object it) {
        QHStatAgent.onEvent(activity, "detail_share", 1);
        activity.doShare();
    }

    /**
     * Emits the share URL once, maps it to share data, filters it, and delivers it on the main
     * thread to the share action; there is no subscribeOn, so the mapping runs on the calling
     * thread.
     */
    public void doShare() {
        Observable.just(shareurl)
                .map(NewsListShareFunc.create(this))
                .filter(ShareInfoFunc.getInstance())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(NewsListShareAction.create(this), ThrowablePrintAction.getInstance());
    }

    /**
     * Share data comes from the channel: cid as id, cname as title, and content, or a fixed
     * default text when content is null or empty.
     */
    final static ShareInfo buildShareInfo(NewsListActivity context, String shareUrl) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setUrl(shareUrl);
        shareInfo.setNid(context.cid);
        shareInfo.setTitle(context.cname);
        shareInfo.setContent(TextUtils.isEmpty(context.content) ? "来自示例新闻客户端" : context.content);
        return shareInfo;
    }

    /**
     * Predicate form for the Rx filter: true when a ShareInfo was built.
     */
    static Boolean hasShareInfo(ShareInfo shareInfo) {
        return shareInfo != null;
    }

    /**
     * Collect and like entries are hidden in the share panel.
     */
    static void showShare(NewsListActivity context, ShareInfo shareInfo) {
        ShareManager.ShareBuilder builder = new ShareManager.ShareBuilder(context, shareInfo);
        builder.setShowCollect(false)
                .setShowLike(false)
                .build()
                .show();
    }

    @Override
    public void onClick(View view) {
        // The view is compared with a fresh lookup of the channel button; clicks from other views
        // do nothing.
        if (view == findViewById(AppResources.IdRes.tv_channel)) {
            // Logged-out users are sent to login and no request is made.
            if(UserSession.isLoggedOut()){
                UrlOpener.open(this, "settings", "login", null);
                return;
            }
            if (channelLikeService == null) {
                return;
            }
            Observable<Boolean> requestObservable = null;
            // typeChannel 0 (not subscribed) requests a subscribe, 1 requests an unsubscribe; this
            // method does not change the button itself.
            switch (typeChannel) {
                case 0:
                    requestObservable = channelLikeService.likeNew(cid);
                    break;
                case 1:
                    requestObservable = channelLikeService.unlikeNew(cid);
                    break;
            }
            // The request runs on the io scheduler and its result is handled on the main thread.
            requestObservable.subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(NewsListClickResultAction.getInstance(), ErrorLogAction.getInstance());
        }
    }

    /**
     * Result hook for the subscribe request; it ignores the outcome.
     */
    static void onLikeResult(Boolean result) {}

    @Override
    public void onChannelLikeStatueChanged(String objectId, String opCode) {
        // Any opCode other than "like" sets the unsubscribed state.
        if ("like".equals(opCode)) {
            changeChannelToLike();
        } else {
            changeChannelToUnlike();
        }
        JSONObject json = new JSONObject();
        try {
            // is_sub sends the updated typeChannel (1 subscribed, 0 not) to the page as a JS
            // script built from the callback name and posted on the event bus.
            json.put("is_sub",typeChannel);
            String toJs = JsCallback.create(callback, json.toString()).toScript();
            QEventBus.getEventBus().post(new FeedEntities.JsPayload(toJs));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribed state: channel_add text and background, typeChannel 1, so the next tap
     * unsubscribes.
     */
    public void changeChannelToLike() {
        tv_channel.setText(getString(AppResources.StringRes.channel_add));
        tv_channel.setBackgroundResource(AppResources.DrawableRes.bg_notadd_channel);
        typeChannel = 1;
    }

    /**
     * Unsubscribed state: add_channel text and background, typeChannel 0, so the next tap
     * subscribes.
     */
    public void changeChannelToUnlike() {
        tv_channel.setText(getString(AppResources.StringRes.add_channel));
        tv_channel.setBackgroundResource(AppResources.DrawableRes.bg_add_channel);
        typeChannel = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both registrations made in onPostInflation are undone here.
        if (channelLikeService != null) {
            channelLikeService.unregisterNotify(this);
        }
        QEventBus.getEventBus().unregister(this);
    }


    /**
     * Any tab change carrying a non-empty channel name closes this screen; it unregisters first so
     * no further events arrive.
     */
    public void onEventMainThread(UiEventMessages.TabChangedEvent event) {
        if (!TextUtils.isEmpty(event.cname)) {
            QEventBus.getEventBus().unregister(this);
            finish();
        }
    }

}
