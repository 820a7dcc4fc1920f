/*
 * Shows the comments for one item in a window anchored to the bottom of the screen, sized to fill
 * the space below the video and the status bar. The window stays non-modal so touches outside it
 * reach the windows behind. Launch extras set the shared fields gid, commentUrl, collectState,
 * dingState and the counts. Those fields drive the header icons and an InfoStreamPresenter that
 * loads the comment list and sends item taps to reply, like, detail and delete handlers. Event bus
 * messages and network callbacks keep the list, counters and collect state current, and finish()
 * returns the collect state to the caller.
 */
package com.bravero.module.info.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.DeviceId;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.InfoStreamPresenter;
import com.bravero.info_stream_architecture.group.ItemGroup;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.AppResources.IdRes;
import com.bravero.module.info.AppResources.LayoutRes;
import com.bravero.module.info.AppResources.StringRes;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.datasource.CommentDataSource;
import com.bravero.module.info.event.FeedEntities;
import com.bravero.module.info.news_list_ui.AllCommentHeaderView.AllCommentHeaderDataSource;
import com.bravero.module.info.newsdetail.SendCommentActivity;
import com.bravero.router.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.cache.AppConfigStore;
import common.utils.collection.CollectionViewDelegate;
import common.utils.widget.base.BaseActivity;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.model.Comment;
import common.utils.model.ModelBase;
import common.utils.model.PunchModel;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;
import common.utils.utils.ActivityUtil;
import common.utils.utils.InviteUtils;
import common.utils.utils.LevelDialogUtils;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.statusbar.StatusBarUtils;
import common.utils.widget.shareWindow.ShareManager;

import rx.Observable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Comment window activity; created through start(), which supplies the extras read in
 * setContentView().
 */
@ReportName(name = "评论弹窗")
public class DialogCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * List view bound to the presenter; initDataSource() needs it assigned first.
     */
    CommonCollectionView collectionView;
    /**
     * Stays null until initDataSource() runs, which is why onDestroy() checks it.
     */
    InfoStreamContract.ListPresenter streamPresenter;
    /**
     * Id of the item whose comments are shown; it filters CommentResultEvent and is sent with
     * every API call.
     */
    String gid;
    // The url for loading comment
    String commentUrl = "";
    /**
     * An empty title selects the comment header and empty view; a non-empty one selects the
     * viewpoint versions.
     */
    String title = "";
    private ShareInfo shareInfo;
    /**
     * 1 means collected, anything else means not collected. collect(), cancelCollect() and
     * CollectChangedEvent change it, and finish() returns it.
     */
    int collectState;
    private ImageView shareButton;
    private boolean showShare = true;
    /**
     * Draft text from a cancelled new-comment composer, passed to the next new-comment composer
     * and then reset.
     */
    String cacheContent = "";
    private FrameLayout backLayout;
    private TextView titleView;
    private TextView commentButton;
    private FrameLayout dialogBackLayout;
    /**
     * 1 means the item is already liked, which blocks another like from the like area.
     */
    private int dingState;
    private RelativeLayout showCmtLayout;
    private FrameLayout likeLayout;
    ImageView collectIcon;
    private ImageView likeIcon;
    private TextView likeNumView;
    private TextView cmtNumView;
    /**
     * Decimal text parsed with Integer.parseInt when a new comment bumps the counter.
     */
    private String commentCount;
    private String dingCount;
    /**
     * Set to the live activity in setContentView() and cleared in onDestroy() only when it still
     * points to that activity.
     */
    public static DialogCommentActivity instance = null;

    /**
     * The context is cast to Activity, so callers must pass one. Request code 1001 lets the caller
     * read "isCollect" from the result that finish() sets.
     */
    public static void start(Context context, String gid, String commentUrl, ShareInfo shareInfo, int collectState, String title, int dingState, String dingCount, String commentCount) {
        Intent intent = new Intent(context, DialogCommentActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("url", commentUrl);
        intent.putExtra("share", shareInfo);
        intent.putExtra("isCollect", collectState);
        intent.putExtra("title", title);
        intent.putExtra("isDing", dingState);
        intent.putExtra("ding", dingCount);
        intent.putExtra("comments", commentCount);
        ((Activity) context).startActivityForResult(intent, 1001);
        ((Activity) context).overridePendingTransition(AppResources.AnimRes.anim_slide_in, AppResources.AnimRes.anim_slide_out);
    }

    @Override
    protected void setContentView() {
        // With NOT_TOUCH_MODAL, touches outside this window pass to the windows behind it instead
        // of being blocked.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // WATCH_OUTSIDE_TOUCH sends an ACTION_OUTSIDE event for those touches, and onTouchEvent()
        // consumes it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        setContentView(LayoutRes.activity_dialog_comment);
        // onDestroy() unregisters this, so each onEventMainThread handler runs only while the
        // activity is alive.
        QEventBus.getEventBus().register(this);
        instance = this;
        // The window is sized before any view or extra is read; recreate() calls initLayout()
        // again.
        initLayout();
        if (getIntent() != null) {
            gid = getIntent().getStringExtra("gid");
            commentUrl = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            shareInfo = getIntent().getParcelableExtra("share");
            collectState = getIntent().getIntExtra("isCollect", 0);
            // Defaults to true when the extra is absent, and start() does not put it.
            showShare = getIntent().getBooleanExtra("is_share", true);
            dingState = getIntent().getIntExtra("isDing", 0);
            dingCount = getIntent().getStringExtra("ding");
            commentCount = getIntent().getStringExtra("comments");
        }
        collectionView = (CommonCollectionView) findViewById(IdRes.collection_view);
        titleView = (TextView) findViewById(IdRes.tv_title);
        // An empty title picks the all-comments string; otherwise the viewpoint string is used.
        titleView.setText(TextUtils.isEmpty(title) ? StringRes.all_comment_title : StringRes.all_viewpoint_title);
        shareButton = (ImageView) findViewById(IdRes.iv_share);
        shareButton.setOnClickListener(v -> fetchShareInfo());
        if (!showShare) {
            shareButton.setVisibility(View.GONE);
        }
        backLayout = (FrameLayout) findViewById(IdRes.layout_back);
        backLayout.setOnClickListener(v -> onBackPressed());

        dialogBackLayout = (FrameLayout) findViewById(IdRes.layout_dialog_back);
        dialogBackLayout.setOnClickListener(v -> onBackPressed());

        titleView.setText("评论");
        backLayout.setVisibility(View.GONE);
        dialogBackLayout.setVisibility(View.VISIBLE);
        showCmtLayout = (RelativeLayout) findViewById(IdRes.layout_show_cmt);
        likeLayout = (FrameLayout) findViewById(IdRes.layout_show_like);
        collectIcon = (ImageView) findViewById(IdRes.iv_collect);
        likeIcon = (ImageView) findViewById(IdRes.iv_show_like);
        likeNumView = (TextView) findViewById(IdRes.tv_like_num);
        cmtNumView = (TextView) findViewById(IdRes.tv_cmt_num);
        // The comment counter is hidden when no count was passed and shown as given otherwise.
        if (!TextUtils.isEmpty(commentCount)) {
            cmtNumView.setVisibility(View.VISIBLE);
            cmtNumView.setText(commentCount);
        } else {
            cmtNumView.setVisibility(View.GONE);
        }
        if (collectState == 1) {
            collectIcon.setSelected(true);
        } else {
            collectIcon.setSelected(false);
        }
        // A like count that is empty or exactly "0" is hidden.
        if (TextUtils.isEmpty(dingCount) || "0".equals(dingCount)) {
            likeNumView.setVisibility(View.GONE);
        } else {
            likeNumView.setVisibility(View.VISIBLE);
            likeNumView.setText(dingCount);
        }
        // The liked state selects both the icon and the count color; like() applies the same color
        // after a successful like.
        if (dingState == 1) {
            likeIcon.setSelected(true);
            likeNumView.setTextColor(getResources().getColor(AppResources.color.color14));
        } else {
            likeIcon.setSelected(false);
            likeNumView.setTextColor(getResources().getColor(AppResources.color.btime_transparent_80percent));
        }
        showCmtLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        commentButton = (TextView) findViewById(IdRes.comment);
        // Writes a top-level comment; passing null makes openSendComment() use request 9 and the
        // stored draft.
        commentButton.setOnClickListener(v -> {
            QHStatAgent.onEvent(this, "detail_write", 1);
            openSendComment(null);
        });
        // Runs last because the data source needs gid and commentUrl from the extras and the list
        // view found above.
        initDataSource();
    }

    /**
     * Fills the full width and anchors to the bottom. Its height is the screen minus the video and
     * the status bar, for example 2340 − 608 − 72 = 1660 pixels.
     */
    public void initLayout() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int screenWidth = DensityUtils.getScreenWidth();
        int screenHeight = ActivityUtil.getScreenHeight();
        int statusbarHeight = StatusBarUtils.getStatusBarHeight((Context) this);
        int videoHeight = AppConfigStore.getVideoHeight();
        lp.width = screenWidth;
        lp.gravity = Gravity.BOTTOM;
        lp.height = screenHeight - videoHeight - statusbarHeight;
        window.setAttributes(lp);
    }

    public void initDataSource() {
        // A null header source means the list has no header when there is no title.
        AllCommentHeaderDataSource headerSource = TextUtils.isEmpty(title)
                ? null : new AllCommentHeaderDataSource(title);
        streamPresenter = new InfoStreamPresenter(
                new CollectionViewDelegate(collectionView),
                CommentDataSource.create(gid, commentUrl, ""),
                headerSource,
                new GroupMergeStrategy()
        ) {
            @Override
            public void start() {
                // Grouped items use their own view factory; Comment items are registered
                // separately below.
                registerViewObjectCreator(ItemGroup.class, CommentGroupViewFactory.create());

                // Two creators share the Comment class. The style functions choose key 0 or key 1
                // for each comment, and that key selects the factory.
                registerViewObjectCreatorWithKey(Comment.class, CommentStyleFunc.create(), 0, CommentViewFactory2.create());

                registerViewObjectCreatorWithKey(Comment.class, CommentStyleKeyFunc.create(), 1, CommentAltViewFactory.create());
                // All four tap targets route to dispatchAction, which branches on the clicked view
                // id.
                registerActionById(IdRes.vo_action_id_click, Comment.class, this::dispatchAction);
                registerActionById(IdRes.comment_plus_num, Comment.class, this::dispatchAction);
                registerActionById(IdRes.comment_more_tv, Comment.class, this::dispatchAction);
                registerActionById(IdRes.comment_delete, Comment.class, this::dispatchAction);
                collectionView.setEmptyView(TextUtils.isEmpty(title)
                        ? LayoutRes.placeholder_layout_no_comment
                        : LayoutRes.placeholder_layout_no_viewpoint);
                // Runs after every creator and action is registered so that the first loaded items
                // can be bound.
                super.start();
            }

            // Maps the view id to a handler: a row tap replies, the plus count likes, the more
            // link opens the detail screen and the delete button asks to confirm. Unknown ids are
            // ignored.
            private void dispatchAction(Context context, int anchor, Comment model, ViewObject<?> viewObject) {
                if (anchor == IdRes.vo_action_id_click) {
                    openSendComment(model);
                } else if (anchor == IdRes.comment_plus_num) {
                    likeComment(model);
                } else if (anchor == IdRes.comment_more_tv) {
                    openCommentDetail(model);
                } else if (anchor == IdRes.comment_delete) {
                    confirmDeleteComment(model);
                }
            }

        };
        // Sets the footer text before start() begins loading.
        collectionView.getFooterView().setFullText(getResources().getString(StringRes.footer_comment_tips));
        streamPresenter.start();

        // Tapping the empty placeholder opens the new-comment composer.
        collectionView.setEmptyViewClickListener(view -> openSendComment(null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled composer hands back a draft. The draft of a new comment (request 9) is
        // stored here and passed to the next new-comment composer.
        if (data != null && requestCode == 9 && resultCode == RESULT_CANCELED) {
            cacheContent = data.getStringExtra("cache_content");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the event bus and stops the presenter so no callbacks reach a destroyed
        // activity.
        super.onDestroy();
        QEventBus.getEventBus().unregister(this);
        if (streamPresenter != null) {
            streamPresenter.stop();
        }
        // Compares before clearing so that a newer instance already stored in the field is kept.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void finish() {
        // Every close, including back presses, reports RESULT_OK with the current collect state to
        // the activity that called start().
        Intent data = new Intent();
        data.putExtra("isCollect", collectState);
        setResult(RESULT_OK, data);
        super.finish();
    }

    /**
     * Handles comment results only for this item's gid. Type 9 is a new comment, which matches
     * request 9 in openSendComment(), and type 10 is a reply.
     */
    public void onEventMainThread(UiEventMessages.CommentResultEvent event) {
        Comment cmt = event.comment;
        if (cmt != null && TextUtils.equals(cmt.getGid(), gid)) {
            if (event.resultType == 9) {
                // Shows the level dialog first; its callback then shows the invite dialog, which
                // reports errors with a toast of the returned message.
                LevelDialogUtils.showLevelDialog(this, cmt.getLevel(),
                        () -> InviteUtils.showInviteDialog(this, cmt.getInvite(),
                                (model, message) -> ToastUtil.show(model.getErrmsg())));
                onCommentSent(cmt);
                // An empty count counts as 0, so "" becomes "1" and "12" becomes "13".
                int count = TextUtils.isEmpty(commentCount) ? 0 : Integer.parseInt(commentCount);
                commentCount = String.valueOf(count + 1);
                cmtNumView.setVisibility(View.VISIBLE);
                cmtNumView.setText(commentCount);
            } else if (event.resultType == 10) {
                // Replies are inserted into the loaded list in place instead of reloading it.
                insertReply(cmt);
            }
        }
    }

    public void onEventMainThread(UiEventMessages.PageChangedEvent event) {
        // The page value matches the extra_from_page this activity gives the composer, so the
        // reminder appears only for events from its own composers.
        if (event != null && "page_value_allcommentactivity".equals(event.page)) {
            showRemindDialog();
        }
    }

    public void onEventMainThread(UiEventMessages.CollectChangedEvent event) {
        // Only the field changes. The share sheet, the collect icon click and finish() all read it
        // later.
        collectState = event.isCollect;
    }

    public void onEventMainThread(UserEventMessages.ClearEvent event) {
        if (event != null) {
            // Closes the one-key login authorization screen whenever any clear event arrives.
            com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().finishAuthActivity();
        }
    }

    /**
     * The confirm button opens the settings bind page for result with request 99 and invoke tag
     * 275. The cancel button has no listener.
     */
    private void showRemindDialog() {
        DialogUtils.showTwoButtonDialog(this, getString(StringRes.comment_remind_title),
                getString(StringRes.comment_remind_subtitle), getString(StringRes.commit_btn_txt3), v -> {
                    Bundle args = new Bundle();
                    args.putInt("EXTRA_INVOKE_TAG", 275);
                    UrlOpener.openForResult(this, 99, "settings", "bind", args);
                },
                getString(StringRes.dialog_button_cancel), null);
    }

    /**
     * Likes a single comment in the list; this is separate from like(), which likes the whole
     * item.
     */
    final void likeComment(Comment cmt) {
        String did = DeviceId.getDeviceId();
        String place = commentUrl;
        // The comment URL is encoded before it is sent; if encoding fails, the raw URL is sent.
        try {
            place = URLEncoder.encode(commentUrl, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logs action type 2 for this comment before the request is made.
        ActionLogger.logComment(gid, "", cmt.getId(), cmt.getUid(), 2);
        ApiClientFactory.getApiOfType(7, InfoStreamApi.class).likeComment(
                gid, place, cmt.getId(), did, cmt.getUid())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(
                        // The result of a like is not used
                        it -> {
                        },
                        Throwable::printStackTrace
                );
    }

    public void onCommentSent(Comment comment) {
        refreshList(comment);
    }

    /**
     * Reloads the whole list from the server instead of inserting the new comment.
     */
    public void refreshList(Comment comment) {
        streamPresenter.loadData(InfoStreamContract.LoadType.TYPE_REMOTE);
    }

    /**
     * Inserts a reply into the loaded data without reloading it. The reply is prepended to the
     * sub-comments of each Comment whose id equals the reply's pid, and a sub-comment list is
     * created when none exists.
     */
    public void insertReply(Comment cmt) {
        if (cmt == null || collectionView == null) {
            return;
        }
        List<Object> objectList = collectionView.getAdapter().getDataList();
        int pos = -1;
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) instanceof Comment) {
                Comment oldCmt = (Comment) objectList.get(i);
                // pos holds the index of the last Comment seen, so the adapter is refreshed
                // whenever the list contains any Comment.
                pos = i;
                if (oldCmt != null && !TextUtils.isEmpty(oldCmt.getId()) && oldCmt.getId().equals(cmt.getPid())) {
                    if (oldCmt.getSub_comment() != null) {
                        oldCmt.getSub_comment().add(0, cmt);
                    } else {
                        List<Comment> subcmt = new ArrayList<>();
                        subcmt.add(cmt);
                        oldCmt.setSub_comment(subcmt);
                    }
                }
            }
        }
        if (pos != -1) {
            collectionView.getAdapter().notifyDataSetChanged();
        }
    }

    final void fetchShareInfo() {
        // When shareInfo is null the filter drops it and nothing appears.
        Observable.just(shareInfo).filter(it -> it != null).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                it -> {
                    ShareManager.ShareBuilder builder = new ShareManager.ShareBuilder(this, it);
                    // The sheet's collect callback sends logged-out users to login; otherwise
                    // state 0 collects and any other state cancels.
                    builder.setCollectStatus(collectState, state -> {
                        if (UserSession.isLoggedOut()) {
                            UrlOpener.open(this, "settings", "login", null);
                        } else if (state.intValue() == 0) {
                            collect();
                        } else {
                            cancelCollect();
                        }
                    });
                    builder.setShowReport(false).setShowCollect(true).build().show();
                },
                Throwable::printStackTrace);
    }

    /**
     * Null responses are filtered out. Only errno 0 sets collectState to 1 and selects the icon;
     * other responses show a failure toast.
     */
    final void collect() {
        ApiClientFactory.getApiOfType(7, ApiService.class).incrementCollect(gid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(it -> it != null)
                .subscribe(
                        it -> {
                            // A network error shows the network toast and leaves the state
                            // unchanged.
                            if (it.getErrno().intValue() == 0) {
                                ToastUtil.show(StringRes.collect_success);
                                collectState = 1;
                                collectIcon.setSelected(true);
                            } else {
                                ToastUtil.show(StringRes.collect_fail);
                            }
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            ToastUtil.show(StringRes.net_error);
                        }
                );
    }

    /**
     * Mirror of collect(): errno 0 sets collectState to 0 and clears the icon.
     */
    final void cancelCollect() {
        ApiClientFactory.getApiOfType(7, ApiService.class).decrementCollect(gid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(it -> it != null)
                .subscribe(it -> {
                            if (it.getErrno().intValue() == 0) {
                                ToastUtil.show("已取消收藏");
                                collectState = 0;
                                collectIcon.setSelected(false);
                            } else {
                                ToastUtil.show("取消收藏失败");
                            }
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            ToastUtil.show(StringRes.net_error);
                        });
    }

    /**
     * With a comment it opens a reply composer (comment_type 1, request 10). With null it opens a
     * new-comment composer (request 9) and passes the stored draft.
     */
    public void openSendComment(Comment comment) {
        if (comment != null) {
            Intent intent = new Intent(this, SendCommentActivity.class).putExtra("comment_type", 1).putExtra("comment", comment)
                    .putExtra("commented_uid", comment.getUid())
                    .putExtra("comment_url", commentUrl)
                    .putExtra("gid", gid)
                    .putExtra("extra_from_page", "page_value_allcommentactivity");
            startActivityForResult(intent, 10);
        } else {
            Intent intent = new Intent(this, SendCommentActivity.class).putExtra("comment_url", commentUrl)
                    .putExtra("cache_content", cacheContent).putExtra("gid", gid)
                    .putExtra("extra_from_page", "page_value_allcommentactivity");
            startActivityForResult(intent, 9);
            // The draft is cleared once handed over; onActivityResult() stores it again only if
            // the composer is cancelled.
            cacheContent = "";
        }
    }

    final void openCommentDetail(Comment comment) {
        // The detail screen opens only when shareInfo is non-null; otherwise the tap does nothing.
        Observable.just(shareInfo).filter(it -> it != null).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                it -> CommentDetailActivity.start(this, gid, commentUrl, comment, it, false, 1, collectState),
                Throwable::printStackTrace);
    }

    final void confirmDeleteComment(Comment comment) {
        // Asks for confirmation first. Deleting by comment id reloads the list on errno 0 and
        // otherwise shows the server's error message.
        DialogUtils.showTwoButtonDialog(this, null, getString(StringRes.dialog_delete_comment_alert),
                getString(StringRes.dialog_button_confirm),
                view -> ApiClientFactory.getApiOfType(7, ApiService.class).deleteComment("id", comment.getId(), gid)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(it -> {
                                    if (it.getErrno().intValue() == 0) {
                                        streamPresenter.loadData(InfoStreamContract.LoadType.TYPE_REMOTE);
                                    } else {
                                        ToastUtil.show(it.getErrmsg());
                                    }
                                },
                                e -> {
                                    e.printStackTrace();
                                    ToastUtil.show(StringRes.net_error);
                                }),
                getString(StringRes.dialog_button_cancel), null);
    }

    public void onEventMainThread(FeedEntities.FeedComment feedComment) {
        if (feedComment != null) {
            // Any non-null feed comment event rebuilds the activity.
            recreate();
        }
    }

    @Override
    public void recreate() {
        // initLayout() runs again after the rebuild request so the window keeps its size below the
        // video.
        super.recreate();
        initLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming ACTION_OUTSIDE keeps the default handling, which can close a dialog-styled
        // activity on an outside touch, from running.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
        if (view == showCmtLayout) {
            // The comment count area has no action
        } else if (view == likeLayout) {
            // Likes only once; an item already liked shows a toast instead.
            if (dingState == 0) {
                like();
            } else {
                ToastUtil.show("已经赞过啦！");
            }
        } else if (view == collectIcon) {
            // The collect icon toggles on collectState: 1 cancels the collect, any other value
            // collects.
            if (collectState == 1) {
                cancelCollect();
            } else {
                collect();
            }
        }
    }

    public void like() {
        // Likes the whole item. On errno 0 it marks the item liked and shows the passed count plus
        // one, for example "0" becomes "1" and empty also becomes "1".
        ApiClientFactory.getApiOfType(7, ApiService.class).getPunch(gid).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new rx.Subscriber<ModelBase<PunchModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // On error the state stays unchanged and a failure toast is shown.
                        ToastUtil.show("点赞失败！");
                    }

                    @Override
                    public void onNext(ModelBase<PunchModel> modes) {
                        if (modes.getErrno() == 0) {
                            dingState = 1;
                            likeIcon.setSelected(true);
                            int num = TextUtils.isEmpty(dingCount) ? 0 : Integer.parseInt(dingCount);
                            num++;
                            likeNumView.setVisibility(View.VISIBLE);
                            likeNumView.setText(num + "");
                            likeNumView.setTextColor(getResources().getColor(AppResources.color.color14));
                        } else {
                            ToastUtil.show(modes.getErrmsg());
                        }
                    }
                });
    }
}
