/*
 * Screen showing one comment with its replies and a bottom bar for reply, like and share. launch
 * packs the inputs into the intent, and setContentView reads them back, inits the detail view and
 * binds the bar. It also registers with the event bus, which onDestroy unregisters. Replies go
 * through SendCommentActivity under request 10 and carry a draft in cacheContent. New replies come
 * back as a CommentResultEvent and are appended to the detail view. onPraise sends a like,
 * guarding against repeat taps with praising. On success it updates both the bar count and the
 * detail view.
 */
package com.bravero.module.info.newsdetail.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.widget.TextView;

import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.DeviceId;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.info.AppResources.IdRes;
import com.bravero.module.info.AppResources.LayoutRes;
import com.bravero.module.info.AppResources.StringRes;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.newsdetail.SendCommentActivity;
import com.bravero.router.UrlOpener;

import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.model.Comment;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.BTimeNestedScrollView;
import common.utils.widget.base.BaseActivity;
import common.utils.widget.shareWindow.ShareManager;

import rx.Observable;
import rx.Observer;

import java.net.URLEncoder;

/**
 * 资讯评论层
 */
@ReportName(name = "评论详情")
public class NewsCommentActivity extends BaseActivity {
    TextView titleView;
    NewsCmtDetail detailView;
    BTimeNestedScrollView scrollView;
    CommentBottomBarLayout bottomBar;
    Comment comment;

    /**
     * Opens the reply thread of the comment on the news of that gid and url.
     */
    public static void launch(Context context, String gid, String url, Comment comment, ShareInfo shareInfo, boolean disallowComment, int from) {
        // These extra keys must match the ones read back in setContentView.
        Intent intent = new Intent(context, NewsCommentActivity.class);
        intent.putExtra("id", gid);
        intent.putExtra("url", url);
        intent.putExtra("comment", comment);
        intent.putExtra("share", shareInfo);
        intent.putExtra("disallowcomment", disallowComment);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(LayoutRes.activity_news_comment);
        titleView = (TextView) findViewById(IdRes.toolbar_title);
        titleView.setText("评论详情");
        findViewById(IdRes.layout_back).setOnClickListener(v -> finish());
        scrollView = (BTimeNestedScrollView) findViewById(IdRes.cmt_scroll);
        scrollView.setOnScrollStateListener(new BTimeNestedScrollView.OnScrollStateListener() {
            @Override
            public void onScrollStateChanged(NestedScrollView scrollView, int state) {

            }
        });

        bottomBar = (CommentBottomBarLayout) findViewById(IdRes.bottomBar);
        // The onEventMainThread methods receive events only while registered, from here until
        // onDestroy.
        QEventBus.getEventBus().register(this);
        gid = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        comment = getIntent().getParcelableExtra("comment");
        shareInfo = getIntent().getParcelableExtra("share");
        detailView = (NewsCmtDetail) findViewById(IdRes.cmt_detail);
        disallowComment = getIntent().getBooleanExtra("disallowcomment", false);
        from = getIntent().getIntExtra("from",0);
        // Both views need the comment and url read from the intent above, so those reads must come
        // first.
        detailView.init(comment, url,from);
        bottomBar.bind(this, gid, url, comment);
        // Runs after bind so its visibility changes override bind's, which makes the like button
        // visible.
        if (disallowComment)
            bottomBar.showNoVoiceTip();
    }

    String gid;
    private String url;
    private ShareInfo shareInfo;
    /**
     * Reply draft passed to the reply screen and refilled when that screen is cancelled.
     */
    private String cacheContent;
    private int from = 0;
    private boolean disallowComment = false;
    /**
     * True while a like request is in flight, so repeat taps send nothing.
     */
    private boolean praising = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QEventBus.getEventBus().unregister(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 is the reply screen opened in reply(). Only RESULT_CANCELED keeps the
        // returned cache_content.
        if (requestCode == 10) {
            if (data != null && resultCode == RESULT_CANCELED)
                cacheContent = data.getStringExtra("cache_content");
        }
    }
    public void onEventMainThread(UiEventMessages.CommentResultEvent event) {
        Comment comment = event.comment;
        // Only results of type 10 that answer this screen's comment are appended to the detail view.
        if (comment != null && event.resultType == 10 && TextUtils.equals(comment.getPid(), this.comment.getId()))
            detailView.updateComment(comment);
    }
    /**
     * The page value is the one reply() sends as extra_from_page, so only events tagged with this
     * screen open the dialog.
     */
    public void onEventMainThread(UiEventMessages.PageChangedEvent event) {
        if (event != null && "page_value_newscommentactivity".equals(event.page)) {
            showCommentRemindDialog();
        }
    }

    /**
     * The confirm button opens the settings bind page for request 99 with invoke tag 275. The
     * cancel button has no listener, so it only closes the dialog.
     */
    private void showCommentRemindDialog() {
        DialogUtils.showTwoButtonDialog(this,
                getString(StringRes.comment_remind_title),
                getString(StringRes.comment_remind_subtitle),
                getString(StringRes.commit_btn_txt3),
                v -> {
                    Bundle args = new Bundle();
                    args.putInt("EXTRA_INVOKE_TAG", 275);
                    UrlOpener.openForResult(this, 99, "settings", "bind", args);
                },
                getString(StringRes.dialog_button_cancel),
                null);
    }

    /**
     * A ClearEvent closes the one-key login authorization screen.
     */
    public void onEventMainThread(UserEventMessages.ClearEvent event) {
        if (event != null) {
            com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().finishAuthActivity();
        }
    }

    /**
     * markLiked sets the adapter comment's likes to this comment's likes plus one and its diggok
     * to 1.
     */
    public void updateDetail(Comment comment) {
        detailView.markLiked(comment);

    }

    /**
     * Does nothing without share info. The callback logs the chosen share type with action 3
     * against gid and the comment's uid.
     */
    public void share(int from) {
        if (shareInfo != null) {
            new ShareManager.ShareBuilder(this, shareInfo).setShareCallback(
                    type -> ActionLogger.logComment(gid, "", type, comment.getUid(), 3))
                    .build().show();
        }
    }

    /**
     * A null comment is ignored. The reply form opens only when needLogin is true, which means the
     * session is not logged out. Otherwise the login page opens.
     */
    public void reply(Comment comment) {
        if (comment == null) {
            return;
        }
        if (needLogin()) {
            Intent intent = new Intent(this, SendCommentActivity.class)
                    .putExtra("comment_type", 1)
                    .putExtra("comment", comment)
                    .putExtra("commented_uid", comment.getUid())
                    .putExtra("comment_url", url)
                    .putExtra("gid", gid)
                    .putExtra("cache_content", cacheContent)
                    .putExtra("extra_from_page", "page_value_newscommentactivity");
            startActivityForResult(intent, 10);
            // The draft is handed over once. A later cancel sets it again in onActivityResult.
            cacheContent = "";
        } else {
            goToLogin();
        }
    }

    private void goToLogin() {
        UrlOpener.open(this, "settings", "login", null);
    }

    private boolean needLogin() {
        return !UserSession.isLoggedOut();
    }

    /**
     * A comment with diggok 1 only shows a toast and sends no request.
     */
    public void onPraise() {
        if (comment.getDiggok() == 1) {
            ToastUtil.show("已经赞过啦！");
        } else {
            if (praising) {
                return;
            }
            // Set before the request and cleared in onError or onCompleted, so a second tap while
            // waiting returns at once.
            praising = true;
            String uid = DeviceId.getDeviceId();
            String cKey = "";

            // The url is sent URL-encoded as UTF-8. If encoding throws, for example on a null url,
            // cKey stays empty.
            try {
                cKey = URLEncoder.encode(url, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String contentScore = "";
            // The like action, type 1, is logged before the request is sent.
            ActionLogger.logComment(gid, contentScore, comment.getId(), comment.getUid(), 1);

            Observable<ModelBase> resultObservable = ApiClientFactory
                    .getApiOfType(7, InfoStreamApi.class)
                    .likeComment(gid, cKey, comment.getId(), uid, comment.getUid());

            // The request runs on the io scheduler and is bound to this activity's lifecycle.
            // Callbacks arrive on the main thread, so they can touch views.
            resultObservable.subscribeOn(rx.schedulers.Schedulers.io()).compose(bindToLifecycle()).observeOn(

                    rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ModelBase>() {

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    praising = false;
                    ToastUtil.show("点赞失败！");
                }

                @Override
                public void onNext(ModelBase arg0) {
                    // Only errno 0 counts as success: the bar count goes up by one and the detail
                    // view is marked liked.
                    if (arg0.getErrno().intValue() != 0) {
                        ToastUtil.show("点赞失败！");
                        return;
                    }
                    bottomBar.incrementZan();
                    updateDetail(comment);
                }

                // Runs after onNext whether errno was 0 or not, so the guard is released in both
                // cases.
                @Override
                public void onCompleted() {
                    praising = false;
                }
            });

        }
    }
}
