/*
 * Shows one comment with its replies and a bottom bar, and acts as the Controller those views call
 * back into. start packs the comment id, page url, comment, share info and a flag that turns off
 * commenting into the intent. initViews reads these back and hands them to the detail view and the
 * bottom bar. Replies go through SendCmtActivity under request code 10, likes go through the API,
 * and shares go to a chosen platform or to a share dialog. Leaving by the back key or the toolbar
 * posts a CommentChanged event carrying the comment.
 */
package com.qihoo.lianxian.newsdetail.comment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.oauth2.platform.PlatformShare;
import com.bravero.account.oauth2.weibo.WeiboShare;
import com.bravero.account.oauth2.wxapi.WeChatShare;
import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.DeviceUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.activity.user.PhoneLoginActivity;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.EventMessages;
import com.qihoo.lianxian.model.news.Comment;
import com.qihoo.lianxian.model.news.RelatedMedia;
import com.qihoo.lianxian.model.news.Result;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.net.ApiRequest;
import com.qihoo.lianxian.newsdetail.NewsBottomBarLayout;
import com.qihoo.lianxian.newsdetail.SendCmtActivity;
import com.qihoo.lianxian.newsdetail.contract.Controller;
import com.qihoo.lianxian.utils.report.CacheCleaner;
import com.qihoo.lianxian.widget.dialog.ShareDialog2;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

import java.net.URLEncoder;

public class CommentReplyDetailActivity extends BaseSlidingActivity implements Controller {

    @Bind(R.id.el)
    Toolbar toolbar;
    @Bind(R.id.fq)
    NewsCmtDetail cmtDetail;
    /**
     * replyContent keeps an unsent reply draft between one reply attempt and the next.
     */
    private String commentId, url, replyContent;
    private Comment comment;
    private ShareInfo shareInfo;
    private boolean disallowComment = false;
    @Bind(R.id.f0)
    NewsBottomBarLayout mBottomBarLayout;

    /**
     * These extra keys must match the ones initViews reads; the comment and the share info travel
     * as parcelables.
     */
    public static void start(Context context, String commentId, String url, Comment comment, ShareInfo shareInfo, boolean disallowComment) {
        Intent i = new Intent(context, CommentReplyDetailActivity.class);
        i.putExtra("id", commentId);
        i.putExtra("url", url);
        i.putExtra("comment", comment);
        i.putExtra("share", shareInfo);
        i.putExtra("disallowcomment", disallowComment);
        context.startActivity(i);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.a8);
        ButterKnife.bind(this);
        // Unregistered in onDestroy, so LikesChanged events only reach this activity while it
        // exists.
        QEventBus.getEventBus().register(this);
        initToolbar();

        commentId = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        comment = getIntent().getParcelableExtra("comment");
        shareInfo = getIntent().getParcelableExtra("share");
        // This id is the same one ButterKnife just bound to this field, so the same view is
        // fetched again.
        cmtDetail = (NewsCmtDetail) findViewById(R.id.fq);
        cmtDetail.setData(comment, url);

        disallowComment = getIntent().getBooleanExtra("disallowcomment", false);

        mBottomBarLayout.bind(this, this.commentId, this.url, comment);
        mBottomBarLayout.setController(this);
        // With commenting disallowed, the bar is still bound and controlled but shows its empty
        // hint.
        if (disallowComment) {
            mBottomBarLayout.showEmptyHint();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        QEventBus.getEventBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The toolbar path in onBackClick posts the same event, so both ways out notify listeners.
        QEventBus.getEventBus().post(new EventMessages.CommentChanged(comment));
    }

    public void onEventMainThread(EventMessages.LikesChanged event) {
        if (event == null || event.comment == null) return;
        mBottomBarLayout.setZannum(event.comment.getLikes());
    }

    private void initToolbar() {
        toolbar.setTitle("评论详情");
        toolbar.setNavigationOnClickListener(v -> {
            onBackClick(v);
        });
    }

    private void onBackClick(View view) {
        QEventBus.getEventBus().post(new EventMessages.CommentChanged(comment));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the one onReplyClick uses. Result code 0 (RESULT_CANCELED) keeps the
        // sender's unsent text as the draft, and -1 (RESULT_OK) adds the new reply to the detail
        // view.
        if (requestCode == 10) {
            if (resultCode == 0) {
                replyContent = data.getStringExtra("content");
            }
            if (resultCode == -1) {
                Comment comment = data.getParcelableExtra("comment");
                cmtDetail.addReply(comment);
            }
        }
    }


    /**
     * This only redraws likes in the detail view; the bar's count is changed separately, through
     * incrementZan or LikesChanged.
     */
    public void refreshComment(Comment comment) {
        cmtDetail.updateLikes(comment);
    }

    @Override
    public void onShareStart() {
    }

    @Override
    public void onShareEnd() {

    }

    @Override
    public void showShareDialog(int position) {
        // Without share info, neither the dialog here nor shareToPlatform does anything.
        if (shareInfo != null) {
            new ShareDialog2.Builder(this, shareInfo).setReportCallback(this::sendReport).build().show();
        }
    }

    private void sendReport(Object f) {
        // The dialog hands its value over as an Object, and it is cast to String here. The comment
        // id is reported with the fixed second argument "1".
        CacheCleaner.report(commentId, "1", (String) f);
    }

    @Override
    public void shareToPlatform(int channel) {
        if (shareInfo != null) {
            // Channels 0 and 1 both go to WeChat and differ only in the boolean flag. Channel 2
            // goes to Weibo and 5 to the generic platform share; any other value is ignored.
            switch (channel) {
                case 0:
                    WeChatShare.share(this, shareInfo, false);
                    break;
                case 1:
                    WeChatShare.share(this, shareInfo, true);
                    break;
                case 2:
                    WeiboShare.share(this, shareInfo);
                    break;
                case 5:
                    PlatformShare.share(this, shareInfo);
                    break;
            }
        }
    }

    @Override
    public void onReplyClick(Comment comment) {
        if (comment == null) return;
        // A logged-out user is sent to phone login, and no reply screen opens.
        if (isLoggedIn()) {
            startActivityForResult(
                    new Intent(this, SendCmtActivity.class)
                            .putExtra("type", 1)
                            .putExtra("comment", comment)
                            .putExtra("url", url)
                            .putExtra("content", replyContent),
                    10);
            // The draft is handed over once. A later cancel sets it again in onActivityResult.
            replyContent = null;
        } else {
            gotoLogin();
        }
    }

    private void gotoLogin() {
        PhoneLoginActivity.start(this);
    }

    private boolean isLoggedIn() {
        return !UserManager.needsLogin();
    }

    @Override
    public void onDeleteComment(Comment comment) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onMediaClick(RelatedMedia media) {

    }

    @Override
    public void onLikeClick() {
        // A getDiggok() of 1 marks the comment as already liked: the user gets a toast and no
        // request is sent.
        if (comment.getDiggok() == 1) {
            ToastUtils.show("已经赞过啦！");
        } else {
            ApiRequest request = ApiClient.getApi(2);
            // The request id is the device id with the current milliseconds appended, so "abc" at
            // 12345 gives "abc12345".
            String uuid = DeviceUtils.getDeviceId() + System.currentTimeMillis();
            String encodedUrl = "";
            // If encoding fails, the empty string set above is sent in place of the url.
            try {
                encodedUrl = URLEncoder.encode(url, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each result that reaches onNext increments the bar's like count and redraws the
            // detail view's likes. An error only prints the trace and shows a failure toast.
            request.likeComment(encodedUrl, comment.getPage_id(), uuid)
                    .a(f.a.b.a_2.a()).b(f.h.a_2.d()).a(n()).a(new f.d_2() {
                @Override
                public void onNext(Object t) {
                    onLiked((Result) t);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    ToastUtils.show("点赞失败！");
                }

                public void onLiked(Result result) {
                    mBottomBarLayout.incrementZan();
                    refreshComment(comment);
                }

            });
        }
    }

    @Override
    public void onTextChanged(String text) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public ShareInfo getShareInfo() {
        // Returns the share info from the launching intent, which is null when no share extra was
        // given.
        return shareInfo;
    }
}
