/*
 * Loads the comments for one news item from the comment service, shows at most three of them
 * through a NewsDetailCommentAdapter, and reports user actions and the shown count to the
 * callbacks the host passes in. setup must be called before anything else: it stores newsId and
 * the callbacks, builds the adapter, and requests page "0" right away. The response goes to
 * bindComments, which trims the list, binds the adapter, sends the count to countCallback and then
 * adds either an empty view or a "more" row below the items. Taps inside the adapter come back
 * through the CommentActionListener methods: likes become a postComment request, and replies or
 * detail taps go to commentListener. addComment prepends a comment locally without a network round
 * trip.
 */
package com.qihoo.lianxian.newsdetail.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bravero.account.user.User;
import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.DeviceUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.model.news.Comment;
import com.qihoo.lianxian.model.news.CommentData;
import com.qihoo.lianxian.model.news.Result;
import com.qihoo.lianxian.model.news.ResultCmt;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.net.ApiRequest;
import com.qihoo.lianxian.newsdetail.widget.AdatperLinearLayout;

import f.i_2;
import f.c.b_2;
import f.c.c_2;

import java.net.URLEncoder;
import java.util.List;

public class NewsDetailCmtLayout extends AdatperLinearLayout implements NewsCommentAdapter.CommentActionListener {

    /**
     * Null until setup runs, so addComment does nothing before then; bindComments also relies on
     * setup having created it.
     */
    private NewsDetailCommentAdapter adapter4;

    private String newsId;

    private c_2<Comment> commentListener;

    private c_2<Integer> countCallback;
    private c_2<Comment> replyCallback;
    private b_2 moreCallback;

    /**
     * Holds the number of comments actually shown after the three-item cap, not the total the
     * server knows about.
     */
    private int commentCount;

    public NewsDetailCmtLayout(Context context) {
        this(context, null);
    }

    public NewsDetailCmtLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsDetailCmtLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the adapter with a null list, so it reports zero items until bindComments or
     * addComment fills it.
     */
    public void setup(String title, String newsId,
            c_2<Comment> commentListener,
            c_2<Integer> countCallback,
            c_2<Comment> replyCallback, b_2 moreCallback) {
        this.newsId = newsId;
        this.countCallback = countCallback;
        this.replyCallback = replyCallback;
        this.moreCallback = moreCallback;
        this.commentListener = commentListener;

        adapter4 = new NewsDetailCommentAdapter(getContext(), null, this);
        adapter4.setNewsTitle(title);
        adapter4.setNewsId(newsId);

        loadComments("0");
    }

    /**
     * With no signed-in user, uid and token stay null and the request is still sent with those
     * null values.
     */
    private void loadComments(final String page) {
        String uid = null;
        String token = null;
        ApiRequest service = ApiClient.getService(2);
        User user = UserManager.getCurrentUser();
        if (user != null) {
            uid = user.getUid();
            token = user.getToken();
        }
        // If encoding fails, the raw id is sent instead; a null newsId makes URLEncoder.encode
        // throw, the catch swallows it, and null goes out unchanged.
        String encodedNewsID = newsId;
        try {
            encodedNewsID = URLEncoder.encode(newsId, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("0".equals(page)) {

        }
        // schedulers, drop null results, bind to the activity lifecycle
        service.fetchComments(encodedNewsID, "1", "20", page, uid, token)
                .a(f.a.b.a_2.a())
                .b(f.h.a_2.d())
                .b(NewsDetailCmtLayout::hasResult)
                .a(((com.i.a.a.a.a_2) getContext()).n())
                .b(new i_2<ResultCmt<CommentData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only a failed first page falls back to the empty view, so a failure on a
                        // later page would leave the rows already shown in place.
                        if ("0".equals(page)) {
                            fillViews();
                        }
                    }

                    @Override
                    public void onNext(ResultCmt<CommentData> resultCmtCmtData) {
                        if ("0".equals(page)) {
                            bindComments(resultCmtCmtData);
                        }
                    }
                });
    }

    /**
     * Used as the filter step, so a null response is dropped before onNext and never reaches
     * bindComments.
     */
    private static Boolean hasResult(ResultCmt data) {
        return data != null;
    }

    private void fillViews() {
        showEmptyView();
    }

    private void showMoreButton() {
        // Every call inflates and appends a new row after whatever children the layout already
        // has.
        View moreView = View.inflate(getContext(), R.layout.ex, null);
        moreView.setOnClickListener(this::onMoreClick);
        this.addView(moreView);
    }

    private void onMoreClick(View view) {
        if (moreCallback != null) {
            moreCallback.a();
        }
    }

    private void showEmptyView() {
        View emptyView = View.inflate(getContext(), R.layout.f2, null);
        // Tapping the empty view passes null to replyCallback, whereas the taps on comment rows
        // pass a Comment to commentListener.
        emptyView.setOnClickListener(this::onRetryClick);
        ((TextView) emptyView.findViewById(R.id.s2)).setVisibility(View.GONE);
        this.addView(emptyView);
        this.setVisibility(VISIBLE);
    }

    private void onRetryClick(View view) {
        if (replyCallback != null) {
            replyCallback.a(null);
        }
    }

    @Override
    public void onReply(Comment comment) {
        commentListener.a(comment);
    }

    @Override
    public void onLike(String commentId) {
        // Only the comment id goes to the server; the adapter has already raised the like count on
        // screen before this is called.
        postComment(commentId);
    }

    @Override
    public void onDetail(Comment comment) {
        commentListener.a(comment);
    }

    /**
     * Sends the encoded news id, the comment id, and the device id followed by the current time in
     * milliseconds.
     */
    private void postComment(String cmtid) {
        String encodedNewsID = newsId;
        try {
            encodedNewsID = URLEncoder.encode(newsId, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getService(2)
                .postComment(encodedNewsID, cmtid, DeviceUtils.getDeviceId() + System.currentTimeMillis())
                .a(f.a.b.a_2.a())
                .b(f.h.a_2.d())
                .a(((com.i.a.a.a.a_2) getContext()).n())
                .a(NewsDetailCmtLayout::discardResult, NewsDetailCmtLayout::discardError);
    }

    /**
     * Both the response and any error are ignored, so a failed request leaves the locally raised
     * like count as it is.
     */
    private static void discardResult(Result r) {

    }

    private static void discardError(Throwable t) {

    }

    private void bindComments(ResultCmt<CommentData> data) {
        if (data != null) {
            int errno = data.getErrno();
            CommentData cmtData = data.getData();
            // All three conditions must hold; errno 0 with a null comment list still goes to the
            // error branch.
            boolean stableResult = errno == 0 && cmtData != null && cmtData.getComments() != null;
            if (stableResult) {
                List<Comment> comments = cmtData.getComments();
                int count = comments.size();
                if (adapter4 != null) {
                    // max 3 items in the detail page
                    if (count > 3) {
                        comments = comments.subList(0, 3);
                    }

                    // Example: the server returns 5 comments, they are cut to 3, commentCount
                    // becomes 3, and countCallback receives 3 rather than 5.
                    this.commentCount = comments.size();
                    adapter4.setComments(comments);
                    this.setAdapter(adapter4);
                    if (countCallback != null) {
                        countCallback.a(commentCount);
                    }
                }

                // 0 shown adds the empty view, 3 shown adds the more row, and 1 or 2 shown add
                // neither.
                if (commentCount == 0) {
                    showEmptyView();
                } else if (commentCount > 2){
                    showMoreButton();
                }

            } else {// 返回错误的 errno
                // When nothing has been bound yet, the empty view is shown; otherwise the rows
                // already bound are rebound unchanged.
                if (adapter4.getItemCount() == 0) {
                    fillViews();
                } else {
                    setAdapter(adapter4);
                }
            }
        } else {// 返回错误的 data
            if (adapter4.getItemCount() == 0) {
                showEmptyView();
            } else {
                setAdapter(adapter4);
            }
        }
    }

    public void addComment(Comment comment) {
        if (comment != null && adapter4 != null) {
            // Prepends at index 0; the adapter then drops its last item if the list now holds more
            // than three.
            adapter4.insertComment(comment, 0);
            this.setAdapter(adapter4);
            // Because of the cap, this only fires when the list is full at exactly three.
            if (adapter4.getCommentCount() > 2) {
                showMoreButton();
            }
        }
    }

}
