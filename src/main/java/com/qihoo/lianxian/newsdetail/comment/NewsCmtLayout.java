/*
 * Loads and shows all comments for one news item. loadComments stores the id and two callbacks,
 * then fetches hot comments; when they arrive, the first page of all comments is fetched, and up
 * to three hot comments go to the adapter with it. The adapter's page listener requests later
 * pages, and setMoreData appends them, comparing against the total from the first page to decide
 * whether the footer stays visible. Reply and like actions from the adapter leave through the
 * stored callbacks, and new or changed comments come back in through the public insert, replace
 * and remove methods.
 */
package com.qihoo.lianxian.newsdetail.comment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.User;
import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.DeviceUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.TopicEventHolder;
import com.qihoo.lianxian.model.news.Comment;
import com.qihoo.lianxian.model.news.CommentData;
import com.qihoo.lianxian.model.news.Result;
import com.qihoo.lianxian.model.news.ResultCmt;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.net.ApiService;
import com.qihoo.lianxian.newsdetail.widget.AdatperLinearLayout;

import java.net.URLEncoder;
import java.util.List;

/**
 * 新闻全部评论视图
 */
public class NewsCmtLayout extends AdatperLinearLayout implements NewsCommentAdapter.CommentActionListener {
    //最热评论
    private List<Comment> hotComments;
    /**
     * The URL-encoded form is sent with each request, while count events carry this raw value.
     */
    private String newsId;
    /**
     * Set only when page "0" succeeds, and stays 0 until then; setMoreData compares the running
     * count against it.
     */
    private int total;
    /**
     * replyCallback and likeCallback are null until loadComments runs, and every use below checks
     * for null first.
     */
    private f.c.c_2<Comment> replyCallback;
    private f.c.c_2<Comment> likeCallback;
    /**
     * 全部评论视图
     */
    private NewsCommentAdapter adapter3 = new NewsCommentAdapter(getContext(), null, this, true);

    public NewsCmtLayout(Context context) {
        this(context, null);
    }

    public NewsCmtLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsCmtLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Any page string other than "0" coming from the adapter is appended by setMoreData rather
        // than replacing the list.
        adapter3.setPageListener(page -> fetchComments(page));
    }

    public void setShareInfo(ShareInfo shareInfo) {
        adapter3.setShareInfo(shareInfo);
    }

    public void loadComments(String newsId, f.c.c_2<Comment> replyCallback, f.c.c_2<Comment> likeCallback) {
        this.newsId = newsId;
        this.replyCallback = replyCallback;
        this.likeCallback = likeCallback;
        // The first page of all comments is requested only from the hot-comment success handler,
        // so it always follows this request.
        fetchHotComments("0");
    }

    private void fetchHotComments(final String page) {
        String nId = newsId;
        // If encoding throws, the raw newsId is sent unchanged; fetchComments and sendComment do
        // the same.
        try {
            nId = URLEncoder.encode(newsId, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getService(2)
                .getHotComments(nId)
                .a(f.a.b.a_2.a())
                .b(f.h.a_2.d())
                .b(NewsCmtLayout::isNotNull)
                .f(new f.c.o<String, ResultCmt<List<Comment>>>() {

                    @Override
                    public ResultCmt<List<Comment>> a(String respone) {
                        // 每条评论的 sub_comment 替换为空数组；data 不是数组时替换为空数组
                        com.e.a.o jsonObject = new com.e.a.q().a(respone).l();
                        if (jsonObject != null) {
                            if (jsonObject.c("data").h() && jsonObject.d("data") != null && jsonObject.d("data").h()) {
                                com.e.a.i ja = jsonObject.d("data");
                                for (int i = 0; i < ja.a(); i++) {
                                    com.e.a.o jo = ja.a(i).l();
                                    // Elements that produce null here are skipped and left as they
                                    // are.
                                    if (jo == null) {
                                        continue;
                                    }
                                    if (jo.b("sub_comment")) {
                                        jo.a("sub_comment");
                                        jo.a("sub_comment", new com.e.a.i());
                                    }
                                }
                            } else {
                                jsonObject.a("data");
                                jsonObject.a("data", new com.e.a.i());
                            }
                        }

                        // An empty response string yields null instead of a parsed result.
                        return !TextUtils.isEmpty(respone) ? new com.e.a.f_2().a(jsonObject.toString(), new com.e.a.c.a_2<ResultCmt<List<Comment>>>() {
                        }.b()) : null;
                    }
                }).a(((com.i.a.a.a.a_2) getContext()).n()).b(new f.i_2() {
            @Override
            public void onCompleted() {
                // do nothing
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // fetchHotComments is only called with "0", so any failure adds the retry view,
                // and the first page of all comments is never requested.
                if ("0".equals(page)) {
                    showError();
                }
            }

            @Override
            public void onNext(Object result) {
                handleHotComments((ResultCmt<List<Comment>>) result);
            }

            void handleHotComments(ResultCmt<List<Comment>> result) {
                // The first page is requested even when errno is non-zero or data is null; in that
                // case hotComments keeps its earlier value.
                fetchComments("0");
                if (result.getErrno() == 0 && result.getData() != null) {
                    // At most three hot comments are kept. A list of 5 keeps indices 0 to 2, and
                    // subList gives a view backed by the received list.
                    if (result.getData().size() > 3) {
                        hotComments = result.getData().subList(0, 3);
                    } else {
                        hotComments = result.getData();
                    }
                }
            }
        });
    }

    // 过滤掉为空的响应
    static Boolean isNotNull(String s) {
        return s != null;
    }

    private void fetchComments(final String page) {
        String userId = null;
        String token = null;
        ApiService service = ApiClient.getService(2);
        User userInfo = UserManager.getCurrentUser();
        // When no user is signed in, userId and token stay null and the request is still sent.
        if (userInfo != null) {
            userId = userInfo.getUid();
            token = userInfo.getToken();
        }
        String nId = newsId;
        try {
            nId = URLEncoder.encode(newsId, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("0".equals(page)) {
        }
        service
                .getComments(nId, "1", "20", page, userId, token)
                .a(f.a.b.a_2.a())
                .b(f.h.a_2.d())
                .a(((com.i.a.a.a.a_2) getContext()).n())
                .b(new f.i_2() {
                    @Override
                    public void onNext(Object result) {
                        handleComments((ResultCmt<CommentData>) result);
                    }

                    @Override
                    public void onCompleted() {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On the first page, an empty adapter gets the retry view and a filled one
                        // only a toast. On later pages, a filled adapter keeps its rows and load
                        // more is switched back on.
                        if ("0".equals(page)) {
                            if (adapter3.getItemCount() == 0) {
                                showError();
                            } else {
                                ToastUtils.show(getContext().getString(R.string.eq));
                            }
                        } else {
                            if (adapter3.getItemCount() == 0) {
                                showError();
                            } else {
                                adapter3.setShowLoadMore(true);
                                setAdapter(adapter3);
                            }
                        }
                    }

                    void handleComments(ResultCmt<CommentData> result) {
                        // Page "0" replaces the list through showComments, and any other page is
                        // appended through setMoreData.
                        if ("0".equals(page)) {
                            showComments(result);
                        } else {
                            setMoreData(result);
                        }
                    }
                });
    }

    private void showError() {
        addRetryView();
    }

    private void addRetryView() {
        // Each call inflates and adds another view. It serves both as the error view and, from
        // showComments, as the view shown for zero comments.
        View view = View.inflate(getContext(), R.layout.f2, null);
        view.setOnClickListener(v -> onRetryClick(v));
        addView(view);
    }

    private void onRetryClick(View v) {
        if (replyCallback != null) {
            // Clicking the added view calls the reply callback with null; it does not refetch
            // comments.
            replyCallback.a(null);
        }
    }

    @Override
    public void onReply(Comment comment) {
        if (replyCallback != null) {
            replyCallback.a(comment);
        }
    }

    @Override
    public void onSendComment(String s) {
        sendComment(s);
    }

    @Override
    public void onLike(Comment comment) {
        if (likeCallback != null) {
            likeCallback.a(comment);
        }
    }

    /**
     * 发表评论
     */
    private void sendComment(String commentText) {
        ApiService service = ApiClient.getService(2);
        // The client comment id joins the device id and the current time in milliseconds, so a
        // device id "d1" at 1234 ms gives "d11234".
        String cId = DeviceUtils.getDeviceId() + System.currentTimeMillis();
        String nId = newsId;
        try {
            nId = URLEncoder.encode(newsId, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server result is ignored and the list is not changed here. Only a failure shows a
        // toast, and adding the new comment to the list is left to insertComment.
        service
                .postComment(nId, commentText, cId)
                .a(f.a.b.a_2.a())
                .b(f.h.a_2.d())
                .a(((com.i.a.a.a.a_2) getContext()).n())
                .a(NewsCmtLayout::ignoreResult, e -> {
                    e.printStackTrace();
                    ToastUtils.show(getContext().getString(R.string.eq));
                });
    }

    private static void ignoreResult(Result result) {
        // do nothing
    }

    private static void ignoreError(Throwable e) {
        // do nothing
    }

    /**
     * 展示第一页
     */
    private void showComments(ResultCmt<CommentData> result) {
        if (result != null) {
            int errno = result.getErrno();
            CommentData data = result.getData();
            if (errno == 0 && data != null) {
                // total is kept for setMoreData and also becomes the adapter's latest count.
                total = data.getTotal();
                adapter3.setLatestCount(total);
                List<Comment> comments = data.getComments();
                int currentSize = comments.size();
                // The footer shows only when more comments exist than this page holds and the page
                // is not empty. A total of 45 with 20 received shows it; a total of 20 with 20
                // received, or an empty page, hides it.
                if (total > currentSize && currentSize > 0) {
                    adapter3.setFooterHidden(false);
                } else {
                    adapter3.setFooterHidden(true);
                }
                if (adapter3 != null) {
                    // Hot comments are handed over only when the earlier hot request kept at least
                    // one.
                    if (hotComments != null && hotComments.size() > 0) {
                        adapter3.setHotComments(hotComments);
                    }
                    adapter3.setComments(comments);
                    adapter3.setShowLoadMore(false);
                    setAdapter(adapter3);
                }
                //如果没有评论，显示评论为空视图
                if (total == 0) {
                    addRetryView();
                } else {
                    //发送事件，更改页面上评论的数量
                    TopicEventHolder.CountEvent event = new TopicEventHolder.CountEvent(newsId, total);
                    QEventBus.getEventBus().post(event);
                }
            } else {
                // A server error shows its message, and the retry view appears only if nothing is
                // listed yet.
                ToastUtils.show(result.getMessage());
                if (adapter3.getItemCount() == 0) {
                    showError();
                } else {
                    adapter3.setShowLoadMore(true);
                    setAdapter(adapter3);
                }
            }
        } else {
            // A null result is handled like a failure: the retry view appears when the list is
            // empty, otherwise load more is switched back on.
            if (adapter3.getItemCount() == 0) {
                addRetryView();
            } else {
                adapter3.setShowLoadMore(true);
                setAdapter(adapter3);
            }
        }
    }

    private void setMoreData(ResultCmt<CommentData> result) {
        if (result != null) {
            if (result.getErrno() == 0 && result.getData() != null) {
                List<Comment> comments = result.getData().getComments();
                // getCommentCount is read before appendComments, so the new page is counted once.
                // For example, 20 shown plus 20 new against a total of 45 gives 40 and keeps the
                // footer; a later page of 5 reaches 45 and hides it.
                int currentSize = (adapter3.getCommentCount() + comments.size());
                if (total > currentSize && comments.size() > 0) {
                    adapter3.setFooterHidden(false);
                } else {
                    adapter3.setFooterHidden(true);
                }
                adapter3.appendComments(comments);
                // setAdapterTail receives the number of comments just appended.
                setAdapterTail(adapter3, comments.size());
            } else {
                ToastUtils.show(result.getMessage());
                adapter3.setShowLoadMore(true);
                setAdapter(adapter3);
            }
        } else {
            adapter3.setShowLoadMore(true);
            setAdapter(adapter3);
        }
    }

    public void fillViews() {
        if (adapter3 != null) {
            adapter3.reportLastPdate();
        }
    }

    public void insertComment(Comment comment) {
        if (comment != null && adapter3 != null) {
            // A new comment goes to position 0 and raises the latest count by one, and the event
            // carries that new count, so 45 becomes 46.
            adapter3.addComment(comment, 0);
            adapter3.setLatestCount(adapter3.getLatestCount() + 1);
            setAdapter(adapter3);
            TopicEventHolder.CountEvent event = new TopicEventHolder.CountEvent(newsId, adapter3.getLatestCount());
            QEventBus.getEventBus().post(event);
        }
    }

    public void replaceComment(Comment comment) {
        if (comment != null && adapter3 != null) {
            // The comment is passed to addSubComment and the adapter is applied again; the latest
            // count and the event bus are not touched.
            adapter3.addSubComment(comment);
            setAdapter(adapter3);
        }
    }

    public void removeComment(Comment comment) {
        if (comment != null && adapter3 != null) {
            // The comment goes to updateComment, and no count event is posted, so the broadcast
            // count stays the same.
            adapter3.updateComment(comment);
            setAdapter(adapter3);
        }
    }
}
