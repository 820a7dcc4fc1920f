/*
 * Shows the full comment list for one article, identified by gid and url, with comments fed into a
 * CommonCollectionView by an InfoStreamPresenter over CommentDataSource, plus a header only when a
 * title is given. Row taps are routed by view id to reply, like, view-replies or delete actions.
 * New comments and replies are written in SendCommentActivity under request codes 9 and 10. The
 * result comes back as a CommentResultEvent on QEventBus, which either reloads the list from the
 * server or inserts the reply locally. collectFlag is shared by the share sheet, the collect calls
 * and the bus events, and finish() hands it back to the caller.
 */
package com.bravero.module.info.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.DeviceId;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.datasource.CommentDataSource;
import com.bravero.module.info.newsdetail.SendCommentActivity;
import com.bravero.module.info.news_list_ui.AllCommentHeaderView.AllCommentHeaderDataSource;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.info_stream_architecture.group.ItemGroup;
import com.bravero.router.ModuleRouter;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.model.Comment;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;
import common.utils.utils.InviteUtils;
import common.utils.utils.LevelDialogUtils;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;
import common.utils.widget.shareWindow.ShareManager;

import rx.Observable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@ReportName(name = "全部评论")
public class AllCommentActivity extends BaseActivity {

    /**
     * Filled by the presenter through CollectionViewDelegate, but insertSubComment also reads and
     * edits its adapter data directly.
     */
    CommonCollectionView collectionView;
    private TextView titleView;
    private ImageView shareButton;
    private FrameLayout backLayout;
    private TextView commentView;
    //stream
    InfoStreamContract.ListPresenter streamPresenter;
    /**
     * Article id sent with every API call, to SendCommentActivity and to CommentDetailActivity.
     */
    String gid;
    /**
     * Passed raw to the data source and the send screen; only likeComment URL-encodes it.
     */
    String url = "";
    /**
     * Empty title selects the comment wording, no header and the no-comment placeholder; a
     * non-empty title selects the viewpoint wording, the header and the no-viewpoint placeholder.
     */
    String title = "";
    private ShareInfo shareInfo;
    /**
     * Set to 1 by collect(), 0 by uncollect() or any value from CollectChangedEvent; returned
     * under "isCollect" in finish().
     */
    int collectFlag;
    /**
     * Read from the "is_share" extra, which start() never puts, so launches through start() keep
     * the default true.
     */
    private boolean shareEnabled = true;
    /**
     * Draft text from a cancelled new comment; openSendComment passes it to the next new-comment
     * screen and then clears it.
     */
    String cachedContent = "";

    /**
     * context is cast to Activity, so callers must pass one; the caller receives the latest
     * collect state in onActivityResult for request 1001.
     */
    public static void start(Context context, String gid, String url, ShareInfo shareInfo, int isCollect, String title, Boolean isDialog) {
        Intent intent = new Intent(context, AllCommentActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("url", url);
        intent.putExtra("share", shareInfo);
        intent.putExtra("isCollect", isCollect);
        intent.putExtra("title", title);
        intent.putExtra("isDialog", isDialog);
        ((Activity) context).startActivityForResult(intent, 1001);
    }

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_all_comment);
        // Registered before any UI is built so no bus event is missed; onDestroy unregisters.
        QEventBus.getEventBus().register(this);
        //data
        if (getIntent() != null) {
            gid = getIntent().getStringExtra("gid");
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            shareInfo = getIntent().getParcelableExtra("share");
            collectFlag = getIntent().getIntExtra("isCollect", 0);
            shareEnabled = getIntent().getBooleanExtra("is_share", true);
        }
        collectionView = (CommonCollectionView) findViewById(AppResources.IdRes.collection_view);
        titleView = (TextView) findViewById(AppResources.IdRes.tv_title);
        titleView.setText(TextUtils.isEmpty(title) ? AppResources.StringRes.all_comment_title : AppResources.StringRes.all_viewpoint_title);
        shareButton = (ImageView) findViewById(AppResources.IdRes.iv_share);
        shareButton.setOnClickListener(v -> loadShareInfo());

        if (!shareEnabled) {
            shareButton.setVisibility(View.GONE);
        }
        backLayout = (FrameLayout) findViewById(AppResources.IdRes.layout_back);
        backLayout.setOnClickListener(v -> onBackPressed());
        commentView = (TextView) findViewById(AppResources.IdRes.comment);
        // Opens an empty new-comment screen with no parent comment after logging the write event.
        commentView.setOnClickListener(v -> {
            QHStatAgent.onEvent(this, "detail_write", 1);
            openSendComment(null);
        });
        //init stream
        initStream();
    }

    public void initStream() {
        // The anonymous subclass overrides start() so all creators and actions are registered
        // before super.start() runs.
        streamPresenter = new InfoStreamPresenter(
                new CollectionViewDelegate(collectionView),
                CommentDataSource.create(gid, url, ""),
                TextUtils.isEmpty(title) ? null : new AllCommentHeaderDataSource(title),
                new GroupMergeStrategy()) {

            @Override
            public void start() {

                registerViewObjectCreator(ItemGroup.class, CommentGroupCreator.getInstance());
                // Comment rows get their factory from the style key CommentStyleGetter returns:
                // key 0 maps to CommentViewFactory, key 1 to CommentItemFactory.
                registerViewObjectCreatorWithKey(Comment.class, CommentStyleGetter.getInstance(), 0, CommentViewFactory.getInstance());
                registerViewObjectCreatorWithKey(Comment.class, CommentStyleGetter.getInstance(), 1, CommentItemFactory.getInstance());

                // All four view ids share one handler, which picks the action from actionId.
                registerActionById(AppResources.IdRes.vo_action_id_click, Comment.class, this::onViewAction);
                registerActionById(AppResources.IdRes.comment_plus_num, Comment.class, this::onViewAction);
                registerActionById(AppResources.IdRes.comment_more_tv, Comment.class, this::onViewAction);
                registerActionById(AppResources.IdRes.comment_delete, Comment.class, this::onViewAction);
                collectionView.setEmptyView(TextUtils.isEmpty(title) ? AppResources.LayoutRes.placeholder_layout_no_comment : AppResources.LayoutRes.placeholder_layout_no_viewpoint);

                // Called last so the registrations above are in place when the base presenter
                // starts.
                super.start();
            }

            @SuppressWarnings("UnusedParameters")
            private void onViewAction(Context context, int actionId, Comment model, ViewObject<?> viewObject) {
                // A tap on the row body replies to that comment, not a new top-level one.
                if (actionId == AppResources.IdRes.vo_action_id_click) {
                    openSendComment(model);
                } else if (actionId == AppResources.IdRes.comment_plus_num) {
                    likeComment(model);
                } else if (actionId == AppResources.IdRes.comment_more_tv) {
                    loadMoreReplies(model);
                } else if (actionId == AppResources.IdRes.comment_delete) {
                    confirmDeleteComment(model);
                }
            }
        };
        // The footer text and the empty-view click below are set up around start(); tapping the
        // empty placeholder opens a new comment.
        collectionView.getFooterView().setFullText(getResources().getString(AppResources.StringRes.footer_comment_tips));
        streamPresenter.start();
        collectionView.setEmptyViewClickListener(view -> openSendComment(null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A draft is kept only when a new comment (request 9) is cancelled and returns data.
        // openSendComment hands it back on the next new comment and then clears it.
        if (data != null && requestCode == 9 && resultCode == RESULT_CANCELED) {
            // A missing extra makes getStringExtra return null, so the next new-comment intent
            // would carry null as its draft.
            cachedContent = data.getStringExtra("cache_content");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QEventBus.getEventBus().unregister(this);
        // Guards the case where initStream never ran, so stop() is only called on a built
        // presenter.
        if (streamPresenter != null) {
            streamPresenter.stop();
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("isCollect", collectFlag);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * resultType uses the same numbers as openSendComment's request codes: 9 for a new comment,
     * which shows the level dialog and then reloads the list from remote, and 10 for a reply,
     * which is inserted locally without a reload. Events without a comment are ignored.
     */
    public void onEventMainThread(UiEventMessages.CommentResultEvent event) {
        Comment comment = event.comment;
        if (comment != null) {
            if (event.resultType == 9) {
                // The invite dialog opens from the level dialog's callback; when it reports
                // failure, the model's errmsg is shown as a toast.
                LevelDialogUtils.showLevelDialog(this, comment.getLevel(),
                        () -> InviteUtils.showInviteDialog(this, comment.getInvite(),
                                (model, message) -> ToastUtils.show(model.getErrmsg())));
                onCommentPosted(comment);
            } else if (event.resultType == 10) {
                insertSubComment(comment);
            }
        }

    }

    public void onEventMainThread(UiEventMessages.PageChangedEvent event) {
        if (event != null) {
            // Only events whose page matches the extra_from_page value given to
            // SendCommentActivity trigger the remind dialog.
            if ("page_value_allcommentactivity".equals(event.page)) {
                showRemindDialog();
            }
        }
    }

    public void onEventMainThread(UiEventMessages.CollectChangedEvent event) {
        collectFlag = event.isCollect;
    }

    //显示评论审核提示
    private void showRemindDialog() {
        // The confirm button opens the settings "bind" route for result with request code 99 and
        // the tag below; the cancel button has no listener and only closes the dialog.
        DialogUtils.showTwoButtonDialog(this, getString(AppResources.StringRes.comment_remind_title),
                getString(AppResources.StringRes.comment_remind_subtitle),
                getString(AppResources.StringRes.commit_btn_txt3), v -> {
                    Bundle args = new Bundle();
                    args.putInt("EXTRA_INVOKE_TAG", 275);
                    ModuleRouter.openForResult(this, 99, "settings", "bind", args);
                },
                getString(AppResources.StringRes.dialog_button_cancel), null);
    }

    public void onEventMainThread(UserEventMessages.ClearEvent event) {
        if (event != null) {
            // Closes the one-key login auth screen whenever any ClearEvent arrives.
            OneKeyLoginManager.getInstance().finishAuthActivity();
        }
    }

    /**
     * 点赞
     */
    final void likeComment(Comment comment) {
        // The device id is sent as the liker's uid; if encoding fails, the raw url is sent
        // instead. The action is logged with type 2 before the request, the response is ignored
        // and errors are only printed, so the list is not updated by a like.
        String uid = DeviceId.getDeviceId();
        String temUrl = url;
        try {
            temUrl = URLEncoder.encode(url, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActionLogger.logComment(gid, "", comment.getId(), comment.getUid(), 2);
        ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .likeComment(gid, temUrl, comment.getId(), uid, comment.getUid())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(it -> { }, Throwable::printStackTrace);
    }

    /**
     * A posted top-level comment triggers a full remote reload rather than a local insert.
     */
    public void onCommentPosted(Comment cmt) {
        refreshStream(cmt);
    }

    public void refreshStream(Comment comment) {
        streamPresenter.loadData(InfoStreamContract.LoadType.TYPE_REMOTE);
    }

    /**
     * Walks the adapter data, and for each Comment whose id equals the reply's pid, prepends the
     * reply to its sub_comment list or creates a one-item list. For example, with data [header,
     * A(id 5), B(id 7)] and a reply with pid 7, B gets the reply at position 0 and index ends at
     * 2.
     */
    public void insertSubComment(Comment cmt) {
        if (cmt != null && collectionView != null) {
            List<Object> list = collectionView.getAdapter().getDataList();
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof Comment) {
                    Comment comment = (Comment) list.get(i);
                    index = i;
                    if (comment != null && !TextUtils.isEmpty(comment.getId()) && comment.getId().equals(cmt.getPid())) {
                        if (comment.getSub_comment() != null) {
                            comment.getSub_comment().add(0, cmt);
                        } else {
                            List<Comment> subcmt = new ArrayList<>();
                            subcmt.add(cmt);
                            comment.setSub_comment(subcmt);
                        }
                    }
                }
            }
            // index records the last Comment seen, so the adapter is refreshed whenever the data
            // holds any Comment.
            if (index != -1) {
                collectionView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * 分享
     */
    final void loadShareInfo() {
        // With a null shareInfo the filter drops it and no share sheet appears.
        Observable.just(shareInfo)
                .filter(it -> it != null)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    ShareManager.ShareBuilder builder = new ShareManager.ShareBuilder(this, it);
                    // The sheet reports the current collect state: logged-out users are sent to
                    // login, state 0 collects and any other value uncollects.
                    builder.setCollectStatus(collectFlag, collectState -> {
                        if (UserSession.isLoggedOut()) {
                            ModuleRouter.open(this, "settings", "login", null);
                        } else if (collectState.intValue() == 0) {
                            collect();
                        } else {
                            uncollect();
                        }
                    });
                    builder.setShowReport(false).setShowCollect(true).build().show();
                }, Throwable::printStackTrace);
    }

    /**
     * 收藏
     */
    final void collect() {
        // Errno 0 sets collectFlag to 1; a null response is filtered out silently, and network
        // errors show net_error.
        ApiClientFactory.getApiOfType(7, ApiService.class)
                .incrementCollect(gid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(it -> it != null)
                .subscribe(it -> {
                    if (it.getErrno().intValue() == 0) {
                        ToastUtils.show(AppResources.StringRes.collect_success);
                        collectFlag = 1;
                    } else {
                        ToastUtils.show(AppResources.StringRes.collect_fail);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtils.show(AppResources.StringRes.net_error);
                });
    }

    /**
     * 去评论
     */
    public void openSendComment(Comment comment) {
        // A non-null comment opens a reply (comment_type 1 with the parent and its author uid)
        // under request 10; null opens a new comment under request 9.
        if (comment != null) {
            Intent intent = new Intent(AllCommentActivity.this, SendCommentActivity.class)
                    .putExtra("comment_type", 1)
                    .putExtra("comment", comment)
                    .putExtra("commented_uid", comment.getUid())
                    .putExtra("comment_url", url)
                    .putExtra("gid", gid)
                    .putExtra("extra_from_page", "page_value_allcommentactivity");
            startActivityForResult(intent, 10);
        } else {
            Intent intent = new Intent(AllCommentActivity.this, SendCommentActivity.class)
                    .putExtra("comment_url", url)
                    .putExtra("cache_content", cachedContent)
                    .putExtra("gid", gid)
                    .putExtra("extra_from_page", "page_value_allcommentactivity");
            startActivityForResult(intent, 9);
            // Cleared right after launch so the draft is used once; a second cancel restores it
            // through onActivityResult.
            cachedContent = "";
        }

    }

    /**
     * 取消收藏
     */
    final void uncollect() {
        // Mirrors collect(): errno 0 sets collectFlag to 0, any other errno shows a failure toast,
        // and network errors show net_error.
        ApiClientFactory.getApiOfType(7, ApiService.class)
                .decrementCollect(gid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(it -> it != null)
                .subscribe(it -> {
                    if (it.getErrno().intValue() == 0) {
                        ToastUtils.show("已取消收藏");
                        collectFlag = 0;
                    } else {
                        ToastUtils.show("取消收藏失败");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtils.show(AppResources.StringRes.net_error);
                });
    }

    /**
     * 查看评论详情
     */
    final void loadMoreReplies(Comment comment) {
        // Opens CommentDetailActivity only when shareInfo is non-null, passing false, 1 and the
        // current collectFlag with the comment.
        Observable.just(shareInfo)
                .filter(it -> it != null)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(it -> CommentDetailActivity.start(this, gid, url, comment, it, false, 1, collectFlag),
                        Throwable::printStackTrace);
    }

    /**
     * 确认是否删除评论？
     */
    final void confirmDeleteComment(Comment comment) {
        // The delete request is sent only after the confirm button is pressed; errno 0 reloads the
        // list from remote, and any other errno shows the server's errmsg.
        DialogUtils.showTwoButtonDialog(this, null, getString(AppResources.StringRes.dialog_delete_comment_alert),
                getString(AppResources.StringRes.dialog_button_confirm), view ->
                        ApiClientFactory.getApiOfType(7, ApiService.class)
                                .deleteComment("id", comment.getId(), gid)
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(it -> {
                                    if (it.getErrno().intValue() == 0) {
                                        streamPresenter.loadData(InfoStreamContract.LoadType.TYPE_REMOTE);
                                    } else {
                                        ToastUtils.show(it.getErrmsg());
                                    }
                                }, throwable -> {
                                    throwable.printStackTrace();
                                    ToastUtils.show(AppResources.StringRes.net_error);
                                }),
                getString(AppResources.StringRes.dialog_button_cancel), null);
    }
}
