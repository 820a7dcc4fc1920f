/*
 * Shows the comment list for one NewsDetail by placing a CommentListFragment in this screen and
 * acting as that fragment's controller. start packs the detail and a share URL into the intent,
 * and onPostInflation reads the detail back before it builds the toolbar, the fragment and the
 * share and comment buttons. Writing a comment opens SendCommentActivity with request code 9 for a
 * new comment or 10 for a reply. onActivityResult hands the returned Comment to the fragment, or
 * keeps cancelled unsent text as a draft in cacheContent for the next attempt.
 */
package com.bravero.module.info.newsdetail.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bravero.account.user.ShareInfo;
import com.bravero.module.info.R;
import com.bravero.module.info.model.NewsDetail;
import com.bravero.module.info.newsdetail.CommentListFragment;
import com.bravero.module.info.newsdetail.NewsDetailContract;
import com.bravero.module.info.newsdetail.SendCommentActivity;

import common.utils.model.Comment;
import common.utils.model.LogShareModel;
import common.utils.model.ModelBase;
import common.utils.widget.base.BaseActivity;
import common.utils.widget.shareWindow.ShareManager;

/**
 * Comment list for one NewsDetail, hosted in a CommentListFragment that reports comment actions back
 * to this activity.
 */
public class SpecialCommentActivity extends BaseActivity implements NewsDetailContract.NewsDetailPresenter {
    /**
     * Set from the news detail's URL in initCommentFragment. It is the key passed to the fragment
     * and to every SendCommentActivity and NewsCommentActivity launch.
     */
    private String commentUrl;
    /**
     * Read from the "news_detail" extra in onPostInflation; the later setup steps and every
     * comment launch dereference it.
     */
    NewsDetail newsDetail;
    private CommentListFragment commentFragment;
    /**
     * Draft text of an unsent new comment. It is sent back as "cache_content" on the next
     * new-comment launch and then cleared.
     */
    private String cacheContent;

    /**
     * The extra keys "news_detail" and "share_url" must match the ones read in onPostInflation and
     * initShareButtons.
     */
    public static void start(Context context, NewsDetail newsDetail, String shareUrl) {
        Intent intent = new Intent(context, SpecialCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("news_detail", newsDetail);
        bundle.putString("share_url", shareUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_special_comment);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        // Must come first, because initCommentFragment and initShareButtons both dereference
        // newsDetail.
        newsDetail = getIntent().getParcelableExtra("news_detail");
        initToolbar();
        initCommentFragment();
        initShareButtons();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("评论");
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void initCommentFragment() {
        commentUrl = newsDetail.getUrl();
        commentFragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", commentUrl);
        commentFragment.setArguments(bundle);
        // Lets the fragment call back into doSendComment and doShowComment on this activity.
        commentFragment.setController(this);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_comment_fragment_container, commentFragment).commit();
    }

    private void initShareButtons() {
        String shareUrl = getIntent().getStringExtra("share_url");
        // Both the share and comment-input listeners are attached only when a non-empty share URL
        // was passed; otherwise neither button gets a listener.
        if (!TextUtils.isEmpty(shareUrl)) {
            NewsDetail.ShareInfo share = newsDetail.getShare();
            ImageView ivShare = (ImageView) findViewById(R.id.iv_share);
            ivShare.setOnClickListener(v -> {
                // The share title falls back to the news title when the detail carries no share
                // info.
                ShareInfo shareInfo = new ShareInfo(shareUrl, "", share == null ? newsDetail.getTitle() : share.getTitle(), newsDetail.getSummary(), newsDetail.getImage(), null, 0);
                ShareManager.ShareBuilder builder = new ShareManager.ShareBuilder(this, shareInfo);
                builder.setShowCollect(false).setShowReport(false).build().show();
            });
            ImageView ivInputComment = (ImageView) findViewById(R.id.iv_input_comment);
            // A null comment selects the new top-level comment path in doSendComment.
            ivInputComment.setOnClickListener(v -> doSendComment(null));
        }
    }

    @Override
    public void doLoadData(NewsDetailContract.LoadAction view) {

    }

    @Override
    public void doShowContent(NewsDetailContract.LoadAction view) {

    }

    @Override
    public void doSendComment(Comment comment) {
        // A non-null comment is a reply: it sends comment_type 1 and the parent comment with
        // request code 10. A null comment sends the saved draft with request code 9.
        if (comment != null) {
            Intent intent = new Intent(this, SendCommentActivity.class).putExtra("comment_type", 1).putExtra("comment", comment).putExtra("comment_url", commentUrl).putExtra("gid", newsDetail.getGid());
            startActivityForResult(intent, 10);
        } else {
            Intent intent = new Intent(this, SendCommentActivity.class).putExtra("comment_url", commentUrl).putExtra("cache_content", cacheContent).putExtra("gid", newsDetail.getGid());
            startActivityForResult(intent, 9);
            // The draft is cleared once handed over; it comes back only if the send screen returns
            // RESULT_CANCELED with data.
            cacheContent = "";
        }
    }

    @Override
    public void doShare(NewsDetailContract.LoadAction view, int shareType, LogShareModel logShareModel) {

    }

    @Override
    public void doShowComment(Comment comment) {
        NewsCommentActivity.launch(this, "", commentUrl, comment, null, false, 1);
    }

    @Override
    public void doShowGallery(String data) {

    }

    @Override
    public void doClickZan() {

    }

    @Override
    public rx.Observable<ModelBase> doCommentZan(String gid, String commentId) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data nothing happens, so a cancel without extras loses the draft that was
        // already cleared.
        if (data != null) {
            // On RESULT_CANCELED a new comment's unsent text is kept as the draft.
            if (requestCode == 9 && resultCode == RESULT_CANCELED) {
                cacheContent = data.getStringExtra("cache_content");
            } else if (resultCode == RESULT_OK) {
                Comment comment = data.getParcelableExtra("comment");
                if (requestCode == 9) {
                    commentFragment.onCommentAdded(comment);
                } else if (requestCode == 10) {
                    commentFragment.addSubComment(comment);
                }
            }
        }
    }

    @Override
    public void doClickDelComment(String commentID) {

    }

    @Override
    public void GetCommentList(String gid, String url) {

    }

    @Override
    public void doOnClickPostVote(String vid) {

    }
}
