package com.bravero.module.info.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.annotation.RouterPath;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.info.AppResources.IdRes;
import com.bravero.module.info.AppResources.LayoutRes;
import com.bravero.module.info.activity.AllCommentActivity;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.detailcache.NewsDetailCache;
import com.bravero.module.info.model.CommentData;
import com.bravero.module.info.model.NewsDetail;
import com.bravero.router.UrlOpener;

import common.service_interface.IUserConfigService;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.model.Comment;
import common.utils.model.LogShareModel;
import common.utils.model.ModelBase;
import common.utils.model.PunchModel;
import common.utils.model.news.Result;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;
import common.utils.utils.InviteUtils;
import common.utils.utils.LevelDialogUtils;
import common.utils.widget.base.BaseActivity;
import common.utils.widget.shareWindow.ShareManager;

import rx.Observable;

/**
 * The news detail screen. It is opened by a news item's btime://v1/goto/normal_news or
 * /goto/video_news link (gid and zm, the detail url, in the query) and hosts the page that shows
 * the item: NewsDetailFragment for articles, VideoNewsFragment for videos, GalleryNewsFragment for
 * galleries. Its presenter loads the detail (NewsDetailCache) and carries the page's actions; the
 * bottom bar writes a comment, opens the comments, likes, collects and shares.
 */
@RouterExport
public class SwipeNewsDetailActivity extends BaseActivity {
    public static final String EXTRA_URL = "url";
    static final int REQUEST_SEND_COMMENT = 9;
    static final int REQUEST_REPLY_COMMENT = 10;

    String url;
    String gid;
    NewsDetailPresenter presenter;
    NewsDetailViewBase detailView;
    NewsItem currentNewsItem;
    int collectState;
    String cacheContent = "";

    TextView tvTitle;
    TextView tvWriteComment;
    TextView tvCommentCount;
    ImageView ivCollect;
    ImageView ivShare;

    @RouterPath("/goto/normal_news")
    static void openNormalNews(Context context, Bundle bundle) {
        open(context, "normal_news", bundle);
    }

    @RouterPath("/goto/video_news")
    static void openVideoNews(Context context, Bundle bundle) {
        open(context, "video_news", bundle);
    }

    private static void open(Context context, String page, Bundle bundle) {
        Uri.Builder builder = Uri.parse("btime://v1/goto/" + page).buildUpon();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                builder.appendQueryParameter(key, bundle.getString(key));
            }
        }
        start(context, builder.build().toString());
    }

    /**
     * Opens the detail of a btime://v1/goto/normal_news?gid=..&zm=.. or video_news link.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, SwipeNewsDetailActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(LayoutRes.activity_swipe_news_detail);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        url = getIntent().getStringExtra(EXTRA_URL);
        gid = TextUtils.isEmpty(url) ? null : Uri.parse(url).getQueryParameter("gid");
        presenter = new NewsDetailPresenter(this, url);
        currentNewsItem = new NewsItem((TextView) findViewById(IdRes.tv_like_count), (ImageView) findViewById(IdRes.iv_like));
        initToolbar();
        initView();
        QEventBus.getEventBus().register(this);
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(NewsDetailInitAction.create(this));
    }

    @Override
    protected void onDestroy() {
        QEventBus.getEventBus().unregister(this);
        super.onDestroy();
    }

    private void initToolbar() {
        tvTitle = (TextView) findViewById(IdRes.toolbar_title);
        findViewById(IdRes.layout_back).setOnClickListener(ToolbarClickListener.create(this));
    }

    /**
     * Adds the page for the link's kind and wires the bottom bar.
     */
    private void initView() {
        boolean video = url != null && Uri.parse(url).getPath() != null && Uri.parse(url).getPath().contains("video_news");
        NewsDetailViewBase view = video ? new VideoNewsFragment() : new NewsDetailFragment();
        showDetailView(view);
        tvWriteComment = (TextView) findViewById(IdRes.tv_write_comment);
        tvCommentCount = (TextView) findViewById(IdRes.tv_comment_count);
        ivCollect = (ImageView) findViewById(IdRes.iv_collect);
        ivShare = (ImageView) findViewById(IdRes.iv_share);
        tvWriteComment.setOnClickListener(v -> InitViewConsumer.create(this).call(v));
        tvCommentCount.setOnClickListener(v -> InitViewConsumer2.create(this).call(v));
        currentNewsItem.dingCounter.view.setOnClickListener(v -> InitViewConsumer3.create(this).call(v));
        currentNewsItem.likeView.setOnClickListener(v -> InitViewAction.create(this).call(v));
        ivCollect.setOnClickListener(v -> ContentInitAction.create(this).call(v));
        ivShare.setOnClickListener(v -> ImageInitAction.create(this).call(v));
    }

    final void showDetailView(NewsDetailViewBase view) {
        Bundle args = new Bundle();
        args.putString("GID", gid);
        args.putString("url", url);
        // A video page plays the link's video (its video_id and video_type).
        if (!TextUtils.isEmpty(url)) {
            args.putString("VIDEOID", Uri.parse(url).getQueryParameter("video_id"));
            args.putString("VIDEOTYPE", Uri.parse(url).getQueryParameter("video_type"));
        }
        view.setArguments(args);
        view.setController(presenter);
        // The shown page is the one the user sees, as a pager's current page is told.
        ((Fragment) view).setUserVisibleHint(true);
        detailView = view;
        // Added at once, so a detail handed to the page right after finds its views.
        getSupportFragmentManager().beginTransaction().replace(IdRes.fl_detail_container, (Fragment) view).commitNowAllowingStateLoss();
    }

    /**
     * The page of the news item that is shown now, with its like counter.
     */
    public NewsItem CURRENT_NEWS_ITEM() {
        return currentNewsItem;
    }

    /**
     * Shows the loaded detail: the title, the comment count, the like and collect state, and the
     * page itself (a gallery detail replaces the article page).
     */
    final void onDetailLoaded(NewsDetail detail) {
        currentNewsItem.news = detail;
        currentNewsItem.dingCounter.setCount(detail.getDing());
        currentNewsItem.updateDingState();
        collectState = detail.getIsCollect();
        ivCollect.setSelected(collectState == 1);
        tvTitle.setText(detail.getTitle());
        if ("gallery".equals(detail.getType()) && !(detailView instanceof com.bravero.module.info.newsdetail.gallerynews.GalleryNewsFragment)) {
            showDetailView(new com.bravero.module.info.newsdetail.gallerynews.GalleryNewsFragment());
        }
        presenter.GetCommentList(detail.getGid(), detail.getUrl());
    }

    final void doLike() {
        if (currentNewsItem.news == null) {
            return;
        }
        if (currentNewsItem.news.getIsDing() == 1) {
            ToastUtil.show("已经赞过啦！");
            return;
        }
        ApiClientFactory.getApiOfType(7, ApiService.class).getPunch(gid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(LikeSuccessConsumer.create(this), LikeErrorConsumer.getInstance());
    }

    final void doCollect() {
        ApiClientFactory.getApiOfType(7, ApiService.class).collect(gid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(CollectMapper.getInstance())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(CollectSuccessConsumer.create(this), CollectErrorConsumer.getInstance());
    }

    final void doCancelCollect() {
        ApiClientFactory.getApiOfType(7, ApiService.class).cancelCollect(gid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(CancelCollectMapper.getInstance())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(CancelCollectSuccessConsumer.create(this), CancelCollectErrorConsumer.getInstance());
    }

    /**
     * Opens the comment writer: a reply to the comment, or a new comment with the kept draft.
     */
    final void openSendComment(Comment comment) {
        if (UserSession.isLoggedOut()) {
            UrlOpener.open(this, "settings", "login", null);
            return;
        }
        String commentUrl = currentNewsItem.news != null ? currentNewsItem.news.getUrl() : null;
        Intent intent = new Intent(this, SendCommentActivity.class).putExtra("comment_url", commentUrl).putExtra("gid", gid)
                .putExtra("extra_from_page", "page_value_newsdetail");
        if (comment != null) {
            intent.putExtra("comment_type", 1).putExtra("comment", comment).putExtra("commented_uid", comment.getUid());
            startActivityForResult(intent, REQUEST_REPLY_COMMENT);
        } else {
            intent.putExtra("cache_content", cacheContent);
            startActivityForResult(intent, REQUEST_SEND_COMMENT);
            cacheContent = "";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == REQUEST_SEND_COMMENT && resultCode == RESULT_CANCELED) {
            cacheContent = data.getStringExtra("cache_content");
        }
    }

    /**
     * A comment posted on this screen's news item is added to the page and counted.
     */
    public void onEventMainThread(UiEventMessages.CommentResultEvent event) {
        if (event != null && event.comment != null && TextUtils.equals(event.comment.getGid(), gid)) {
            rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(EventMainThreadAction.create(this, event.comment));
        }
    }

    final void showShare(ShareInfo shareInfo, LogShareModel model, int shareType) {
        new ShareManager.ShareBuilder(this, shareInfo, model)
                .setShowCollect(true)
                .setCollectStatus(collectState, IntegerAction.create(this))
                .setFontChangeListener(UserConfigCallback.create(this))
                .setShareCallback(CommentReplyAction.create(presenter))
                .setOnCloseListener(RefreshAction.create(this))
                .build().show();
    }

    // ---- the bodies of the actions the helpers of this package run ----

    static void loadDetail(SwipeNewsDetailActivity activity) {
        activity.presenter.doLoadData(activity.detailView);
    }

    static void onWriteCommentClick(SwipeNewsDetailActivity activity, Object view) {
        activity.openSendComment(null);
    }

    static void onCommentCountClick(SwipeNewsDetailActivity activity, Object view) {
        activity.presenter.doShowComment(null);
    }

    static void onLikeCountClick(SwipeNewsDetailActivity activity, Object view) {
        activity.doLike();
    }

    static void onLikeClick(SwipeNewsDetailActivity activity, Object view) {
        activity.doLike();
    }

    static void onCollectClick(SwipeNewsDetailActivity activity, Object view) {
        if (UserSession.isLoggedOut()) {
            UrlOpener.open(activity, "settings", "login", null);
        } else if (activity.collectState == 1) {
            activity.doCancelCollect();
        } else {
            activity.doCollect();
        }
    }

    static void onShareClick(SwipeNewsDetailActivity activity, Object view) {
        activity.presenter.doShare(activity.detailView, 0, null);
    }

    static void refreshDetail(SwipeNewsDetailActivity activity, Object view) {
        activity.presenter.refresh();
    }

    static Object hasShareInfo(ShareInfo shareInfo) {
        return shareInfo != null;
    }

    static void ignoreShareInfo(ShareInfo shareInfo) {
    }

    static void showInviteResult(ModelBase modelBase, String message) {
        ToastUtil.show(modelBase.getErrmsg());
    }

    static void showInviteDialog(SwipeNewsDetailActivity activity, ModelBase modelBase) {
        InviteUtils.showInviteDialog(activity, ((PunchModel) modelBase.getData()).getInvite(), ModelTitleAction.getInstance());
    }

    static void onLikeResult(SwipeNewsDetailActivity activity, ModelBase modelBase) {
        if (modelBase.getErrno() == 0) {
            activity.currentNewsItem.news.setIsDing(1);
            activity.currentNewsItem.news.setDing(activity.currentNewsItem.news.getDing() + 1);
            activity.currentNewsItem.dingCounter.setCount(activity.currentNewsItem.news.getDing());
            activity.currentNewsItem.updateDingState();
            if (modelBase.getData() != null) {
                LevelDialogUtils.showLevelDialog(activity, ((PunchModel) modelBase.getData()).getLevel(), CleanupAction.create(activity, modelBase));
            }
        } else {
            ToastUtil.show(modelBase.getErrmsg());
        }
    }

    static void onLikeError(Throwable e) {
        e.printStackTrace();
        ToastUtil.show("点赞失败！");
    }

    static Object hasCollectResult(ModelBase modelBase) {
        return modelBase != null;
    }

    static void onCollectResult(SwipeNewsDetailActivity activity, ModelBase modelBase) {
        if (modelBase.getErrno() == 0) {
            activity.setCollectState(1);
            ToastUtil.show("收藏成功");
        } else {
            ToastUtil.show(modelBase.getErrmsg());
        }
    }

    static void onCollectError(Throwable e) {
        e.printStackTrace();
        ToastUtil.show("收藏失败");
    }

    static Object hasCancelCollectResult(ModelBase modelBase) {
        return modelBase != null;
    }

    static void onCancelCollectResult(SwipeNewsDetailActivity activity, ModelBase modelBase) {
        if (modelBase.getErrno() == 0) {
            activity.setCollectState(0);
            ToastUtil.show("已取消收藏");
        } else {
            ToastUtil.show(modelBase.getErrmsg());
        }
    }

    static void onCancelCollectError(Throwable e) {
        e.printStackTrace();
    }

    static Object isCollectedQuerySucceeded(ModelBase modelBase) {
        return modelBase != null && modelBase.getErrno() == 0;
    }

    static void onIsCollectedResult(SwipeNewsDetailActivity activity, ModelBase modelBase) {
        activity.setCollectState(modelBase.getData() instanceof Number && ((Number) modelBase.getData()).intValue() == 1 ? 1 : 0);
    }

    static void onIsCollectedError(Throwable e) {
        e.printStackTrace();
    }

    static void loadPagerDetail(SwipeNewsDetailActivity activity) {
        activity.presenter.doLoadData(activity.detailView);
    }

    static void onBackClick(SwipeNewsDetailActivity activity, View view) {
        activity.onBackPressed();
    }

    static Object hasShareInfoForShare(ShareInfo shareInfo) {
        return shareInfo != null;
    }

    static void reportSharePlatform(NewsDetailPresenter presenter, String platform) {
        presenter.reportShare(platform);
    }

    static void onFontSizeChanged(SwipeNewsDetailActivity activity, int size) {
        if (activity.detailView != null) {
            activity.detailView.changeFontSize(size);
        }
    }

    static void onLikeToggled(SwipeNewsDetailActivity activity, Boolean liked) {
        if (Boolean.TRUE.equals(liked)) {
            activity.doLike();
        }
    }

    static void onShareWindowClosed(SwipeNewsDetailActivity activity) {
        activity.currentNewsItem.updateDingState();
    }

    static void onShareCollectClick(SwipeNewsDetailActivity activity, Integer state) {
        if (UserSession.isLoggedOut()) {
            UrlOpener.open(activity, "settings", "login", null);
        } else if (state != null && state.intValue() == 0) {
            activity.doCollect();
        } else {
            activity.doCancelCollect();
        }
    }

    static void showShareWindow(SwipeNewsDetailActivity activity, LogShareModel model, NewsDetailPresenter presenter, int shareType, ShareInfo shareInfo) {
        activity.showShare(shareInfo, model, shareType);
    }

    static Object hasShareInfoForComments(ShareInfo shareInfo) {
        return shareInfo != null;
    }

    static void openAllComments(SwipeNewsDetailActivity activity, NewsDetailPresenter presenter, ShareInfo shareInfo) {
        NewsDetail news = activity.currentNewsItem.news;
        AllCommentActivity.start(activity, activity.gid, news != null ? news.getUrl() : null, shareInfo, activity.collectState,
                news != null ? news.getTitle() : null, false);
    }

    static Object hasShareInfoForReply(ShareInfo shareInfo) {
        return shareInfo != null;
    }

    static void replyToComment(SwipeNewsDetailActivity activity, NewsDetailPresenter presenter, Comment comment, ShareInfo shareInfo) {
        activity.openSendComment(comment);
    }

    static void showResultMessage(ModelBase modelBase, String message) {
        ToastUtil.show(modelBase.getErrmsg());
    }

    static void onCommentPosted(SwipeNewsDetailActivity activity, Comment comment) {
        if (activity.detailView != null) {
            activity.detailView.updateComment(comment);
        }
        activity.currentNewsItem.commentCount++;
        activity.tvCommentCount.setText(String.valueOf(activity.currentNewsItem.commentCount));
    }

    static void onBindPhoneClick(SwipeNewsDetailActivity activity, View view) {
        Bundle args = new Bundle();
        args.putInt("EXTRA_INVOKE_TAG", 275);
        UrlOpener.openForResult(activity, 99, "settings", "bind", args);
    }

    static Object hasShareInfoForFeedback(ShareInfo shareInfo) {
        return shareInfo != null;
    }

    static Object sendFeedback(NewsDetailPresenter presenter, String feedbackContent, ShareInfo shareInfo) {
        return ApiClientFactory.getApiOfType(1, ApiService.class).feedback("report", shareInfo.getUrl(), presenter.gid, feedbackContent)
                .map(modelBase -> modelBase != null && modelBase.getErrno() == 0);
    }

    static void onFeedbackResult(String feedbackContent, NewsDetailPresenter presenter, Boolean done) {
        ToastUtil.show(Boolean.TRUE.equals(done) ? "举报成功" : "举报失败");
    }

    static void showGallery(SwipeNewsDetailActivity activity, String position, ShareInfo shareInfo) {
        com.bravero.module.info.newsdetail.gallerynews.GalleryNewsFragment gallery = new com.bravero.module.info.newsdetail.gallerynews.GalleryNewsFragment();
        activity.showDetailView(gallery);
    }

    static void showVoteResult(SwipeNewsDetailActivity activity, ModelBase modelBase) {
        if (modelBase.getErrno() == 0 && activity.detailView != null) {
            activity.detailView.postVote(new com.google.gson.Gson().toJson(modelBase.getData()));
        }
    }

    static void printError(Throwable e) {
        e.printStackTrace();
    }

    static void deleteComment(SwipeNewsDetailActivity activity, String commentId, View view) {
        ApiClientFactory.getApiOfType(7, ApiService.class).deleteComment("1", commentId, activity.gid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(modelBase -> {
                    if (modelBase.getErrno() == 0 && activity.detailView != null) {
                        activity.detailView.deleteComment(commentId);
                    }
                }, ErrorAction.getInstance());
    }

    static void toastResultMessage(ModelBase modelBase, String message) {
        ToastUtil.show(modelBase.getErrmsg());
    }

    static void deliverVoteResult(SwipeNewsDetailActivity activity, ModelBase modelBase) {
        showVoteResult(activity, modelBase);
    }

    static void onPostVoteResult(SwipeNewsDetailActivity activity, ModelBase modelBase) {
        showVoteResult(activity, modelBase);
    }

    static void onPostVoteError(Throwable e) {
        e.printStackTrace();
    }

    static Object hasCommentData(CommentData data) {
        return data != null;
    }

    static void showCommentCount(SwipeNewsDetailActivity activity, String content, CommentData data) {
        activity.currentNewsItem.commentCount = data.getTotal();
        activity.tvCommentCount.setText(String.valueOf(data.getTotal()));
    }

    final void setCollectState(int state) {
        collectState = state;
        ivCollect.setSelected(state == 1);
        if (currentNewsItem.news != null) {
            currentNewsItem.news.setIsCollect(state);
            Result<NewsDetail> cached = NewsDetailCache.loadCache(gid);
            if (cached != null) {
                cached.errno = 0;
                cached.getData().setIsCollect(state);
                NewsDetailCache.saveCache(gid, cached);
            }
        }
    }

    /**
     * The shown news item: its detail, its like counter and its comment count.
     */
    public static class NewsItem {
        public NewsDetail news;
        public final DingCounter dingCounter;
        final ImageView likeView;
        int commentCount;

        NewsItem(TextView counterView, ImageView likeView) {
            this.dingCounter = new DingCounter(counterView);
            this.likeView = likeView;
        }

        /**
         * The like icon shows whether the item is liked.
         */
        public void updateDingState() {
            likeView.setSelected(news != null && news.getIsDing() == 1);
        }
    }

    /**
     * Shows a like count.
     */
    public static class DingCounter {
        final TextView view;

        DingCounter(TextView view) {
            this.view = view;
        }

        public void setCount(int count) {
            view.setText(String.valueOf(count));
        }
    }

    /**
     * Loads the detail of the screen's link and carries the actions of its page.
     */
    public static class NewsDetailPresenter implements NewsDetailContract.NewsDetailPresenter {
        final SwipeNewsDetailActivity activity;
        final String url;
        final String gid;
        Observable<Result<NewsDetail>> result;

        NewsDetailPresenter(SwipeNewsDetailActivity activity, String url) {
            this.activity = activity;
            this.url = url;
            this.gid = TextUtils.isEmpty(url) ? null : Uri.parse(url).getQueryParameter("gid");
        }

        /**
         * The detail of the link, loaded once (the cached copy first, then a changed one).
         */
        public Observable<Result<NewsDetail>> getResult() {
            if (result == null) {
                result = NewsDetailCache.loadDetailFromUrl(url).cache();
            }
            return result;
        }

        /**
         * The share text of the loaded detail.
         */
        public Observable<ShareInfo> getShareInfo() {
            return getResult().filter(r -> r != null && r.getData() != null).first().map(r -> {
                NewsDetail detail = r.getData();
                NewsDetail.ShareInfo share = detail.getShare();
                String shareUrl = share != null && !TextUtils.isEmpty(share.getUrl()) ? share.getUrl() : detail.getWapurl();
                return new ShareInfo(shareUrl, detail.getGid(), share != null ? share.getTitle() : detail.getTitle(),
                        detail.getSummary(), detail.getImage(), null, 0);
            });
        }

        /**
         * Loads the detail again.
         */
        public void refresh() {
            result = null;
            doLoadData(activity.detailView);
        }

        void reportShare(String platform) {
            getShareInfo().flatMap(info -> ApiClientFactory.getApiOfType(1, ApiService.class).reportShare(info.getUrl(), gid, platform))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(r -> {
                    }, Throwable::printStackTrace);
        }

        @Override
        public void doClickZan() {
            activity.doLike();
        }

        /**
         * Shows the loading state, then the detail; a missing detail shows the error state, a
         * removed one (errno not 0) the placeholder.
         */
        @Override
        public void doLoadData(NewsDetailContract.LoadAction action) {
            NewsDetailViewBase view = (NewsDetailViewBase) action;
            view.showLoading();
            getResult().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(r -> {
                if (r == null) {
                    view.showError();
                } else if (r.errno != 0 || r.getData() == null) {
                    view.showPlaceholder();
                } else {
                    activity.onDetailLoaded(r.getData());
                    activity.detailView.onNewsDetailLoaded(r.getData());
                    activity.detailView.onRefresh();
                }
            }, e -> {
                e.printStackTrace();
                result = null;
                view.showError();
            });
        }

        @Override
        public void GetCommentList(String gid, String url) {
            ApiClientFactory.getApiOfType(7, InfoStreamApi.class).getCommentPage("", url, "", 1, "", "", "")
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .map(ModelBase::getData)
                    .filter(data -> (Boolean) hasCommentData(data))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(CommentListAction.create(activity, url), ErrorAction.getInstance());
        }

        @Override
        public void doSendComment(Comment data) {
            activity.openSendComment(data);
        }

        @Override
        public Observable<ModelBase> doCommentZan(String commentId, String uid) {
            NewsDetail news = activity.currentNewsItem.news;
            return ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                    .likeComment(gid, news != null ? news.getUrl() : "", commentId, "", uid)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }

        @Override
        public void doShowGallery(String position) {
            getShareInfo().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(GalleryShareAction.create(activity, position), ErrorAction.getInstance());
        }

        @Override
        public void doOnClickPostVote(String vid) {
            ApiClientFactory.getApiOfType(7, ApiService.class).getPunch(vid)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(PostVoteAction.create(activity), PostVoteErrorAction.getInstance());
        }

        @Override
        public void doClickDelComment(String cid) {
            DelCommentClickListener.create(activity, cid).onClick(null);
        }

        @Override
        public void doShowComment(Comment comment) {
            if (comment == null) {
                getShareInfo().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(ShowCommentConsumer.create(activity, this), ErrorAction.getInstance());
            } else {
                getShareInfo().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(ShowCommentConsumer2.create(activity, this, comment), ErrorAction.getInstance());
            }
        }

        @Override
        public void doShowContent(NewsDetailContract.LoadAction action) {
            doLoadData(action);
        }

        @Override
        public void doShare(NewsDetailContract.LoadAction action, int id, LogShareModel logSharedModel) {
            getShareInfo().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ShareSuccessConsumer.create(activity, logSharedModel, this, id), ErrorAction.getInstance());
        }

        /**
         * Reports the item with the given reason.
         */
        public void doFeedback(String feedbackContent) {
            getShareInfo().flatMap(info -> (Observable<Boolean>) sendFeedback(this, feedbackContent, info))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(FeedbackResultAction.create(feedbackContent, this), ErrorAction.getInstance());
        }
    }
}
