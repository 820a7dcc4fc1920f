/*
 * Shows one comment thread of an article and lets the user reply, like, delete, share and collect.
 * setContentView reads the launch extras, then initStream feeds a CommentDataSource for the
 * article, comment URL and root comment to an InfoStreamPresenter, whose Comment items send click,
 * plus and delete actions back here. Replies and new comments open SendCommentActivity under
 * request codes 10 and 9; a posted comment comes back as a CommentResultEvent, is inserted into
 * the data source and shown by a local reload. collectState is read by shareComment and updated by
 * the collect calls.
 */
package com.bravero.module.info.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.account.user.ShareInfo;
import com.bravero.base_utilities.DeviceId;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.KeepCurrentStrategy;
import com.bravero.module.info.R;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.datasource.CommentDataSource;
import com.bravero.module.info.newsdetail.SendCommentActivity;
import com.bravero.router.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.model.Comment;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;
import common.utils.widget.shareWindow.ShareManager;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 评论详情页
 * */
@ReportName(name = "评论详情")
public class CommentDetailActivity extends BaseActivity {

    TextView titleView;
    private CommonCollectionView collectionView;
    /**
     * Built in initStream; showDeleteDialog and the comment-result handler reuse it to reload the
     * list, remotely after a delete and locally after a new comment.
     */
    InfoStreamContract.ListPresenter streamPresenter;
    /**
     * Holds the article and root comment the list is loaded for; the comment-result handler pushes
     * newly posted comments into it before the local reload.
     */
    private CommentDataSource dataSource;
    private ImageView shareView;
    private TextView commentView;

    String articleId;   //具体内容文章ID
    private String commentUrl;   //评论数据URL
    /**
     * Root comment of this thread; initStream reads its id to key the data source, so the screen
     * must be launched with this extra present.
     */
    Comment comment;  //评论
    private ShareInfo shareInfo;
    private int sourceFrom = 0; //来自不同page
    /**
     * Draft of an unsent new comment. It goes to SendCommentActivity on the next new-comment
     * launch, is cleared right after, and is refilled when that launch comes back cancelled.
     */
    String cachedContent = "";
    private String replyCache;
    private boolean disallowComment = false;
    /**
     * Collect flag for the article, 0 for not collected and 1 for collected, as collectComment and
     * uncollectComment set it; it arrives through the isCollect extra.
     */
    int collectState;
    /**
     * Packs the arguments into extras whose keys must match the ones setContentView reads back.
     */
    public static void start(Context context, String articleId, String commentUrl, Comment comment,
                             ShareInfo shareInfo, boolean disallowComment, int sourceFrom, int collectState) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("id", articleId);
        intent.putExtra("url", commentUrl);
        intent.putExtra("comment", comment);
        intent.putExtra("share", shareInfo);
        intent.putExtra("disallowcomment", disallowComment);
        intent.putExtra("from", sourceFrom);
        intent.putExtra("isCollect", collectState);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_comment_detail);
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers only
        // run while the activity exists.
        QEventBus.getEventBus().register(this);
        if (getIntent() != null) {
            articleId = getIntent().getStringExtra("id");
            commentUrl = getIntent().getStringExtra("url");
            comment = getIntent().getParcelableExtra("comment");
            shareInfo = getIntent().getParcelableExtra("share");
            disallowComment = getIntent().getBooleanExtra("disallowcomment", false);
            sourceFrom = getIntent().getIntExtra("from", 0);
            collectState= getIntent().getIntExtra("isCollect",0);
        }

        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText("评论详情");
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
        collectionView = (CommonCollectionView) findViewById(R.id.collection_view);
        shareView = (ImageView) findViewById(R.id.iv_share);
        shareView.setOnClickListener(v -> shareComment());
        commentView = (TextView) findViewById(R.id.tv_comment);
        // The bottom input always replies to the thread's root comment, so it opens
        // SendCommentActivity under request code 10.
        commentView.setOnClickListener(v -> {
            QHStatAgent.onEvent(this, "detail_write", 1);
            replyToComment(comment);
        });

        // The hint names the root comment's author from its user_info JSON, preferring nick_name
        // and falling back to user_name when the nick name is empty; for example nick_name "" and
        // user_name "lee" give 回复 lee. A missing key or malformed JSON throws JSONException, and
        // the default hint stays.
        if (comment != null) {
            try {
                StringBuilder builder = new StringBuilder();
                JSONObject jsonObj = new JSONObject(comment.getUser_info());
                String userName = jsonObj.getString("user_name");
                String nick_name = jsonObj.getString("nick_name");
                builder.append(TextUtils.isEmpty(nick_name) ? userName : nick_name);
                commentView.setHint("回复 " + builder);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        initStream();
    }


    private void initStream() {
        dataSource = new CommentDataSource(articleId, commentUrl, comment.getId(), comment);

        streamPresenter = new InfoStreamPresenter(new CollectionViewDelegate(collectionView),
                dataSource, null, new KeepCurrentStrategy()) {
            // The view creator and the three action handlers are registered before super.start(),
            // so they are in place when the presenter begins its work.
            @Override
            public void start() {
                registerViewObjectCreator(Comment.class, CommentDetailViewFactory.create());
                registerActionById(R.id.vo_action_id_click, Comment.class, this::handleAction);
                registerActionById(R.id.comment_plus_num, Comment.class, this::handleAction);
                registerActionById(R.id.comment_delete, Comment.class, this::handleAction);
                super.start();
            }

            // Dispatches by view id: a plain click replies to that comment, the plus control likes
            // it, and the delete control asks for confirmation first; any other id is ignored.
            private void handleAction(Context context, @IdRes int actionId, Comment model, ViewObject<?> viewObject) {
                if (actionId == R.id.vo_action_id_click) {
                    replyToComment(model);
                } else if (actionId == R.id.comment_plus_num) {
                    likeComment(model);
                } else if (actionId == R.id.comment_delete) {
                    showDeleteDialog(model);
                }
            }
        };


        collectionView.getFooterView()
                .setFullText(getResources().getString(R.string.footer_comment_tips));
        streamPresenter.start();

        // Tapping the empty view starts a new top-level comment (null argument), which goes out
        // under request code 9 with the saved draft.
        collectionView.setEmptyViewClickListener(v -> replyToComment(null));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in setContentView.
        QEventBus.getEventBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Request 10 is a reply and 9 is a new comment (see replyToComment). Only a cancelled new
     * comment's draft lands in cachedContent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A send screen that returns no data leaves both drafts as they were.
        if (data != null) {
            if (requestCode == 10 && resultCode == RESULT_CANCELED) {
                replyCache = data.getStringExtra("cache_content");
            }
            if (requestCode == 9 && resultCode == RESULT_CANCELED) {
                cachedContent = data.getStringExtra("cache_content");
            }
        }

    }

    /**
     * 回复评论
     */

    public void replyToComment(@Nullable Comment comment) {

        // 判断是回复评论还是发表评论

        if (comment != null) {
            // Reply path: comment_type 1 with the target comment and its author uid; no draft is
            // passed on this path.
            Intent intent = new Intent(this, SendCommentActivity.class)
                    .putExtra("comment_type", 1)
                    .putExtra("comment", comment)
                    .putExtra("commented_uid", comment.getUid())
                    .putExtra("comment_url", commentUrl)
                    .putExtra("gid", articleId)
                    .putExtra("extra_from_page", "page_value_allcommentactivity");
            startActivityForResult(intent, 10);

        } else {
            // New-comment path: the saved draft travels as cache_content so the send screen can
            // prefill it.
            Intent intent = new Intent(this, SendCommentActivity.class)
                    .putExtra("comment_url", commentUrl)
                    .putExtra("cache_content", cachedContent)
                    .putExtra("gid", articleId)
                    .putExtra("extra_from_page", "page_value_allcommentactivity");
            startActivityForResult(intent, 9);
            // The draft is cleared once handed over; onActivityResult puts it back if the send
            // screen returns cancelled with data.
            cachedContent = "";

        }
    }


    /**
     * 赞评论
     */
    final void likeComment(@NonNull Comment comment) {
        String deviceId = DeviceId.getDeviceId();
        String encodedUrl = commentUrl;

        // If URL encoding throws, the raw commentUrl is sent unchanged.
        try {
            encodedUrl = URLEncoder.encode(commentUrl, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The like is logged with type 2 before the request is made, so it is recorded even when
        // the request fails.
        ActionLogger.logComment(articleId, "", comment.getId(), comment.getUid(), 2);

        // The response body is ignored and errors are only printed; compose(bindToLifecycle())
        // ties the request to this activity's lifecycle.
        ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .likeComment(articleId, encodedUrl, comment.getId(), deviceId, comment.getUid())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(it -> {
                        },
                        Throwable::printStackTrace);
    }

    final void showDeleteDialog(Comment comment) {
        // Only the confirm button acts, since the cancel listener is null. On errno 0 the list is
        // reloaded from the server so the deleted comment disappears; otherwise the server's
        // errmsg is toasted, and a failed request shows the network-error toast.
        DialogUtils.showTwoButtonDialog(this, null,
                getString(R.string.dialog_delete_comment_alert),
                getString(R.string.dialog_button_confirm),
                view -> ApiClientFactory.getApiOfType(7, ApiService.class)
                        .deleteComment("id", comment.getId(), articleId)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(it -> {
                                    if (it.getErrno() == 0) {
                                        streamPresenter.loadData(InfoStreamContract.LoadType.TYPE_REMOTE);
                                    } else {
                                        ToastUtils.show(it.getErrmsg());
                                    }
                                },
                                e -> {
                                    e.printStackTrace();
                                    ToastUtils.showRes(R.string.net_error);
                                }),
                getString(R.string.dialog_button_cancel), null);
    }


    /**
     * 分享
     */
    final void shareComment() {
        // just(shareInfo) with a non-null filter means a screen launched without share info does
        // nothing on a share tap.
        rx.Observable.just(shareInfo)
                .filter(it -> it != null)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(it -> {
                            ShareManager.ShareBuilder builder = new ShareManager.ShareBuilder(this, it);
                            // Collect callback: a logged-out user is sent to the login page
                            // instead; otherwise a status of 0 collects and any other value
                            // uncollects.
                            builder.setCollectStatus(collectState, s -> {
                                if (UserSession.isLoggedOut()) {
                                    UrlOpener.openActivity(this, "settings", "login", null);
                                } else if (s == 0) {
                                    collectComment();
                                } else {
                                    uncollectComment();
                                }
                            });
                            builder.setShowReport(false).setShowCollect(true).build().show();
                        },
                        Throwable::printStackTrace);
    }


    /**
     * 收藏
     */
    final void collectComment() {


        //收藏接口要传文章ID参数.
        ApiClientFactory.getApiOfType(7, ApiService.class)
                .incrementCollect(articleId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(it -> it != null)
                .subscribe(it -> {
                            // Null responses are filtered out above, so they produce neither
                            // toast. On errno 0 the flag becomes 1 and a CollectChangedEvent
                            // carrying the new state is posted on the event bus.
                            if (it.getErrno() == 0) {
                                ToastUtils.showRes(R.string.collect_success);
                                collectState = 1;
                                QEventBus.getEventBus().post(new UiEventMessages.CollectChangedEvent(collectState));
                            } else {
                                ToastUtils.showRes(R.string.collect_fail);
                            }
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            ToastUtils.showRes(R.string.net_error);
                        });
    }

    /**
     * 取消收藏
     */
    final void uncollectComment() {
        //取消收藏接口要传文章ID参数.
        ApiClientFactory.getApiOfType(7, ApiService.class)
                .decrementCollect(articleId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(it -> it != null)
                .subscribe(it -> {
                            // Mirrors collectComment: success sets the flag to 0 and posts the
                            // same event type with it; failure shows a fixed message instead of
                            // the server's.
                            if (it.getErrno() == 0) {
                                ToastUtils.show("已取消收藏");
                                collectState = 0;
                                QEventBus.getEventBus().post(new UiEventMessages.CollectChangedEvent(collectState));
                            } else {
                                ToastUtils.show("取消收藏失败");
                            }
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            ToastUtils.showRes(R.string.net_error);
                        });
    }


    /**
     * 评论成功的回调
     */
    public void onEventMainThread(UiEventMessages.CommentResultEvent event) {
        Comment comment = event.comment;
        // Only resultType 10 on this screen's news item inserts the new comment locally. A local
        // reload shows it without refetching from the server.
        if (comment != null && event.resultType == 10 && TextUtils.equals(comment.getGid(), articleId)) {
            // dataSource is only null before initStream has run; after insertion the local reload
            // shows the comment without a server fetch.
            if (dataSource != null) {
                dataSource.setInsertedComment(comment);
            }
            streamPresenter.loadData(InfoStreamContract.LoadType.TYPE_LOCAL);
        }

    }


    public void onEventMainThread(UiEventMessages.PageChangedEvent event) {
        if (event == null) {
            return;
        }

        // Only a change to the news-comment page brings up the reminder dialog; other pages are
        // ignored.
        if ("page_value_newscommentactivity".equals(event.page)) {
            showRemindDialog();
        }

    }

    /**
     * 提醒弹窗,确认后跳转绑定页.
     */
    private void showRemindDialog() {
        DialogUtils.showTwoButtonDialog(this, getString(R.string.comment_remind_title),
                getString(R.string.comment_remind_subtitle), getString(R.string.commit_btn_txt3),
                v -> {
                    // Confirming opens the settings bind page for a result under request code 99,
                    // passing the invoke tag in the arguments bundle.
                    Bundle args = new Bundle();
                    args.putInt("EXTRA_INVOKE_TAG", 275);
                    UrlOpener.openActivityForResult(this, 99, "settings", "bind", args);
                },
                getString(R.string.dialog_button_cancel), null);

    }

    public void onEventMainThread(UserEventMessages.ClearEvent event) {
        if (event == null) {
            return;
        }

        // On a ClearEvent the one-key login manager closes its authorization screen.
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().finishAuthActivity();
    }

}
