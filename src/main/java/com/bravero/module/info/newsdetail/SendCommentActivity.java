/*
 * Screen for writing a comment on a news item or a reply to an existing comment. Intent extras set
 * the target, the reply data and any draft. Sending checks network, content and login, posts
 * through InfoStreamApi and finishes at once, while the result is shown and broadcast on the event
 * bus. Leaving with unsent text returns it as a draft in the activity result.
 */
package com.bravero.module.info.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.bravero.account.AccountManager;
import com.bravero.account.user.ModelBase;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.LogSwitch;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.api.InfoStreamApi;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.IUserConfigService;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.model.Comment;
import common.utils.model.news.ResultCmt;
import common.utils.net.ApiClientFactory;
import common.utils.utils.PointsToast;
import common.utils.utils.ToastHelper;
import common.utils.widget.CommonReplyLayout;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 新评论activity
 */
public class SendCommentActivity extends com.trello.rxlifecycle.components.support.RxAppCompatActivity implements
        CommonReplyLayout.CommentListener, AccountManager.AccountListener {

    private String gid;
    private String fromPage;
    private CommonReplyLayout replyLayout;
    /**
     * Draft passed in by the caller. onBackPressed compares the current text against it.
     */
    private String cacheContent;
    private int commentType; //0：留言 1:回复
    private Comment comment;
    private String commentedUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks up day or night
        // styling.
        setTheme(UrlOpener.getService("settings", "config", IUserConfigService.class).isNightModeEnabled() ? AppResources.style.NightModeTheme : AppResources.style.DayModeTheme);
        // Both registrations are undone in onDestroy.
        QEventBus.getEventBus().register(this);
        AccountManager.addListener(this);
        setContentView(AppResources.LayoutRes.activity_send_cmt);
        parseIntent();
        initViews();
    }

    private void parseIntent() {
        if (getIntent() != null) {
            fromPage = getIntent().getStringExtra("extra_from_page");
            gid = getIntent().getStringExtra("gid");
            commentType = getIntent().getIntExtra("comment_type", 0);
            // A reply needs the parcelable comment. Without it the activity finishes, though
            // onCreate still continues into initViews.
            if (commentType == 1) {
                comment = getIntent().getParcelableExtra("comment");
                commentedUid = getIntent().getStringExtra("commented_uid");
                if (comment == null) {
                    finish();
                }
            }
        }
    }

    private void initViews() {
        replyLayout = (CommonReplyLayout) findViewById(AppResources.IdRes.reply_layout);
        replyLayout.setOnCommentListener(this);
        RelativeLayout softInputLayout = (RelativeLayout) findViewById(AppResources.IdRes.soft_input_layout);
        softInputLayout.setOnClickListener(SendCommentClickListener.create(this));
        if (commentType == 1) {
            try {
                StringBuilder userInfo = new StringBuilder();
                // The nick name is used unless it is empty, so an empty nick_name with user_name
                // set shows the user name. A missing key or a null comment throws here and is
                // caught, leaving the default hint.
                JSONObject jsonObj = new JSONObject(comment.getUser_info());
                String name = jsonObj.getString("user_name");
                String nickName = jsonObj.getString("nick_name");
                userInfo.append(TextUtils.isEmpty(nickName) ? name : nickName);
                replyLayout.setHint("回复 " + userInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //如果有缓存的内容要设置到输入框里面
        cacheContent = getIntent().getStringExtra("cache_content");
        if (!TextUtils.isEmpty(cacheContent)) {
            replyLayout.setText(cacheContent);
        }
    }

    /**
     * Tapping outside the input acts like back, so the draft is returned.
     */
    static void onSoftInputLayoutClick(SendCommentActivity activity, View v) {
        activity.onBackPressed();
    }

    @Override
    public void onSend(String content) {
        // The statistics event is recorded on every attempt, before any check runs.
        QHStatAgent.onEvent(this, "detail_comment_send");
        if (!LogSwitch.isNetworkAvailable()) {
            ToastUtil.show(AppResources.StringRes.net_error);
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.show(AppResources.StringRes.no_content);
        } else {
            // This is true when UserSession does not report logged out. Otherwise the login screen
            // opens, and onLoginSuccess later calls onSend again with the current text.
            if (isNotLoggedIn()) {
                submitComment(content);
            } else {
                promptLogin();
            }
        }
    }

    private boolean isNotLoggedIn() {
        return !UserSession.isLoggedOut();
    }

    private void submitComment(String content) {
        User mUser = UserSession.getCurrentUser();
        // A session that passes the check above but has no current user still falls back to the
        // login prompt.
        if (mUser == null) {
            promptLogin();
            return;
        }
        String uid = mUser.getUid();
        String token = mUser.getToken();
        String commentUrl = getIntent().getStringExtra("comment_url");
        try {
            // If encoding fails, including when comment_url is missing, the exception is caught
            // and the unencoded value is kept.
            commentUrl = URLEncoder.encode(commentUrl, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Top-level comments send empty strings for the reply id and the commented uid. The
        // request runs on an io thread and its result is delivered on the main thread.
        ApiClientFactory.getApiOfType(7, InfoStreamApi.class).
                getCommentList(gid, commentUrl, content, token, uid, comment == null ? "" : comment.getId()
                        , commentedUid == null ? "" : commentedUid).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SendCommentResultAction.create(this), SendCommentErrorAction.getInstance());
        // The activity finishes right after subscribing, so the result callbacks run against a
        // finishing activity.
        finish();
    }

    /**
     * Prints the failure and shows the generic network error toast.
     */
    static void onSendError(Throwable e) {
        e.printStackTrace();
        ToastUtil.show(AppResources.StringRes.net_error);
    }

    private void handleResult(ResultCmt<Comment> result) {
        // A null result shows a network error, and errno 4009 posts a PageChangedEvent for
        // fromPage without a toast. Any other nonzero errno shows the server message, and 0 means
        // success.
        if (result == null) {
            ToastUtil.show(AppResources.StringRes.net_error);
        } else if (result.getErrno() != 0) {
            if (result.getErrno() == 4009) {
                QEventBus.getEventBus().post(new UiEventMessages.PageChangedEvent(fromPage));
            } else {
                ToastUtil.show(result.getMessage());
            }
        } else {
            // On success, a points toast replaces the plain confirmation when the points are
            // positive.
            if (result.getData().getPoints() > 0) {
                ToastHelper.show(PointsToast.createPointsToast(this, result.getData().getPoints(), 14));
            } else {
                ToastUtil.show(AppResources.StringRes.send_ok);
            }
            //评论成功,清空输入框
            replyLayout.clearContent();
            // The event tag is 10 for a reply and 9 for a top-level comment.
            if (comment != null) {
                QEventBus.getEventBus().post(new UiEventMessages.CommentResultEvent(result.getData(), 10));
            } else {
                QEventBus.getEventBus().post(new UiEventMessages.CommentResultEvent(result.getData(), 9));
            }
        }
    }

    @Override
    protected void onDestroy() {
        QEventBus.getEventBus().unregister(this);
        AccountManager.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // For example, with cache "ab" and current text "abc", an edit event is logged and "abc"
        // is returned as cache_content with RESULT_CANCELED. Empty text finishes without setting a
        // result.
        String currentContent = replyLayout.getContent();
        if (!TextUtils.equals(cacheContent, currentContent)) {
            QHStatAgent.onEvent(this, "detail_comment_someone");
        }
        if (TextUtils.isEmpty(currentContent)) {
            finish();
        } else {
            Intent data = new Intent();
            data.putExtra("cache_content", currentContent);
            setResult(RESULT_CANCELED, data);
            finish();
        }
    }

    private void promptLogin() {
        ToastUtil.show(AppResources.StringRes.toast_comment_login);
        UrlOpener.open(this, "settings", "login", null);
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onLoginSuccess(int loginType) {
        // Sends the current input text again after any successful login.
        onSend(replyLayout.getContent());
    }

    @Override
    public void onLoginFailed(int loginType) {

    }

    @Override
    public void onShareSuccess(int shareType) {

    }

    @Override
    public void onShareFailed(int shareType) {

    }

    @Override
    public void onShareCancel() {

    }

    @Override
    public void onBindSuccess(int type, ModelBase<User> user) {

    }

    @Override
    public void onBindFailed(int type) {

    }

    @Override
    public void onUnregisterAccount() {

    }

    @Override
    public void uninstalled(int type) {

    }

    static void onSendResult(SendCommentActivity activity, ResultCmt cmt) {
        activity.handleResult(cmt);
    }

}
