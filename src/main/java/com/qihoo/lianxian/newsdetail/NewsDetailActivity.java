/*
 * Shows one news item as a two-page pager: a content fragment chosen by news type at position 0
 * and a comment fragment at position 1, plus two toolbars, a bottom bar, sharing, liking and draft
 * publishing. initViews reads the launch extras before building the toolbar, bottom bar and pager,
 * then fetches the detail. The fetch's onNext fills the fragments and the bottom bar and starts
 * building the share info. Fields written by that load, such as newsUrl, picUrl and shareInfo, are
 * read later by the like, comment and share actions, which therefore depend on a successful load.
 */
package com.qihoo.lianxian.newsdetail;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravero.account.oauth2.common.CommonShareHelper;
import com.bravero.account.oauth2.weibo.WeiboShareHelper;
import com.bravero.account.oauth2.wxapi.WxShareHelper;
import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.FileUtils;
import com.bravero.base_utilities.NumberUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.bravero.multipletheme.utils.ThemeUtils;
import com.bumptech.glide.i_2;
import com.qihoo.lianxian.activity.MainActivity;
import com.qihoo.lianxian.activity.user.PhoneLoginActivity;
import com.qihoo.lianxian.activity.user.WeMediaChannelActivity;
import com.qihoo.lianxian.base.BaseFragment;
import com.qihoo.lianxian.cache.LikeCache;
import com.qihoo.lianxian.cache.NewsCache;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.message.EventMessages;
import com.qihoo.lianxian.eventbus.topic.TopicEvent;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.NewsItemModel;
import com.qihoo.lianxian.model.news.Comment;
import com.qihoo.lianxian.model.news.NewsDetail;
import com.qihoo.lianxian.model.news.RelatedMedia;
import com.qihoo.lianxian.model.news.Result;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.newsdetail.comment.CommentFragment;
import com.qihoo.lianxian.newsdetail.comment.CommentReplyDetailActivity;
import com.qihoo.lianxian.newsdetail.imagenews.ImageNewsFragment;
import com.qihoo.lianxian.newsdetail.normalnews.NormalNewsFragment;
import com.qihoo.lianxian.newsdetail.videonews.VideoNewsFragment;
import com.qihoo.lianxian.utils.ImageUtils;
import com.qihoo.lianxian.utils.JsonUtils;
import com.qihoo.lianxian.utils.PlaceholderUtils;
import com.qihoo.lianxian.utils.dialog.DialogUtils;
import com.qihoo.lianxian.utils.report.CacheCleaner;
import com.qihoo.lianxian.utils.report.ReportManager;
import com.qihoo.lianxian.utils.statistics.Analytics;
import com.qihoo.lianxian.widget.ClearCacheDialog;
import com.qihoo.lianxian.widget.CustomViewPager;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.share.ShareDialog2;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;
import com.qihoo.lianxian.widget.transform.CircleTransform;
import com.qihoo.sdk.report.QHStatAgent;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class NewsDetailActivity
    extends BaseSlidingActivity
    implements NewsDetailContract.CommentActionHandler, ClearCacheDialog.Callback
{
    /**
     * Bound by the generated view binder in initContentView and nulled by ButterKnife.unbind in
     * onDestroy; late callbacks null-check some of these views for that reason.
     */
    @Bind(R.id.fc)
    View error_layout;

    @Bind(R.id.f0)
    NewsBottomBarLayout mNewsWebViewNewsBottomBarLayout;

    @Bind(R.id.el)
    Toolbar mToolBar;

    @Bind(R.id.ev)
    Toolbar mToolBar2;

    @Bind(R.id.hv)
    View toolbar_divider;

    @Bind(R.id.eu)
    View toolbar_divider2;

    /**
     * Reassigned on every onCreateOptionsMenu call to the share or publish item of whichever menu
     * was inflated.
     */
    MenuItem menuItem;

    @Bind(R.id.fb)
    View loading_layout;

    @Bind(R.id.gc)
    CustomViewPager viewPager;

    @Bind(R.id.h8)
    TextView user_name;

    @Bind(R.id.hu)
    GlideImageView user_img;

    @Bind(R.id.ht)
    View toobar_rss_layout;

    @Bind(R.id.hs)
    View article_icon_logo_iv;

    /**
     * The extras are copied here by readIntentExtras. zmId drives both the network request and the
     * cache key, while newsId identifies the item for reports, publishing and comments.
     */
    private String zmId;
    
    private String videoId;

    private String typeId;

    private String newsId;

    /**
     * May arrive empty from the extras. In that case onNext fills it from the detail's image, and
     * prepareShareInfo turns it into the share thumbnail.
     */
    String picUrl;

    /**
     * Defaults to 1 when the TYPE extra is missing. It is the key into fragmentConfigs, and the
     * value 3 also selects video-specific toolbar icons and the publish layout.
     */
    int newsType;

    private String newsTitle;

    private String openUrl;

    /**
     * Draft preview mode: the bottom bar is hidden, swiping to comments is off, and the share menu
     * is replaced by a publish action.
     */
    boolean isPreview = false;

    /**
     * -1 means no icon chosen yet. The first onCreateOptionsMenu on the content page stores the
     * icon here, and later menu rebuilds on that page reuse it.
     */
    private int cachedIconRes = -1;

    /**
     * Maps news type to page settings. Only types 1, 2 and 3 are filled, and every lookup below
     * assumes newsType is one of them. For example, type 2 gives ImageNewsFragment with an
     * untinted toolbar, bottomBarEnabled true, sharing off and refresh on.
     */
    private final static HashMap<Integer, PageConfig> fragmentConfigs = new HashMap<Integer, PageConfig>();

    static {
        fragmentConfigs.put(1,
                new PageConfig(NormalNewsFragment.class, true,
                        false, true, false));

        fragmentConfigs.put(2, new PageConfig(
                ImageNewsFragment.class, false, true, false, true));

        fragmentConfigs.put(3,
                new PageConfig(VideoNewsFragment.class, false,
                        false, true, false));
    }

    /**
     * Both fragments are created lazily by the pager adapter's getItem and then reused, so each is
     * null until the pager first asks for its page.
     */
    NewsDetailBaseFragment contentFragment;

    BaseCommentFragment commentFragment;

    /**
     * Set from the loaded detail. It serves as the comment thread URL and the like target, and it
     * is the match key for comment-count events.
     */
    String newsUrl;

    /**
     * Built by prepareShareInfo after a successful load; until then it is null, and the share
     * dialog and channel handlers do nothing.
     */
    private ShareInfo shareInfo;

    /**
     * Pushes one count to both fragments and the bottom bar, so both fragments must already exist
     * when this is called.
     */
    @Override
    public void setCommentCount(int count) {
        contentFragment.setCommentCount(count);
        commentFragment.setCommentCount(count);
        mNewsWebViewNewsBottomBarLayout.setCommon(count);
    }

    /**
     * One tap toggles the page: from the content page it opens the comments, and from the comments
     * it returns to the content. Each direction logs its own event.
     */
    @OnClick(R.id.uo)
    public void onClick(View view) {
        if (isContentPage()) {
            showComments();
            Analytics.onEvent(this, "newsdetail_click_showcomment_1");
        } else {
            showContent();
            Analytics.onEvent(this, "newsdetail_click_showwebview_1");
        }
    }

    /**
     * Returns false while the pager is unbound, so callers then take their comments-page branch.
     */
    private boolean isContentPage() {
        return viewPager != null && viewPager.getCurrentItem() == 0;
    }

    /**
     * Reads video_id and source_type from the item's news_data JSON. optString yields "" for a
     * missing key; for example, {"video_id":"v1"} gives videoId "v1" and sourceType "". Any parse
     * failure, including null data, leaves both null and still launches.
     */
    public static void startFromItem(Context context, NewsItemModel news) {
        String videoId = null;
        String sourceType = null;
        try {
            JSONObject data = new JSONObject(news.getNews_data());
            videoId = data.optString("video_id");
            sourceType = data.optString("source_type");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        startWithParams(context, NumberUtils.toInt(news.getNews_type()), news.getNid(), news.getZm(),
                videoId, sourceType, news.getAlbum_pic(), news.getTitle(), false, null);
    }

    /**
     * These extra keys must match the ones readIntentExtras reads, including the mixed-case
     * "is_preView".
     */
    public static void startWithParams(Context context, int newsType, String newsId,
            String zm, String videoId, String sourceType, String pic, String title,
            boolean isPreview, String openUrl) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("GID", newsId);
        intent.putExtra("ZM", zm);
        intent.putExtra("TYPE", newsType);
        intent.putExtra("VIDEOID", videoId);
        intent.putExtra("TYPEID", sourceType);
        intent.putExtra("pic", pic);
        intent.putExtra("title", title);
        intent.putExtra("open_url", openUrl);
        intent.putExtra("is_preView", isPreview);
        context.startActivity(intent);
    }

    /**
     * reportPageView is passed as a callback through f.h.a_2.d().a() rather than called directly
     * here.
     */
    @Override
    protected void onInit() {
        super.onInit();
        f.h.a_2.d().a()//
                .a(this::reportPageView);
    }

    /**
     * Counts every page view. When the launch carried a PUSH_ID, it also reports a push event for
     * that id.
     */
    final void reportPageView() {
        QHStatAgent.onEvent(this, "newsdetail_pv");
        String pushId = getIntent().getStringExtra("PUSH_ID");
        if (!TextUtils.isEmpty(pushId)) {
            QHStatAgent.onPushEvent(this, pushId, 2L);
        }
    }

    /**
     * Views must be bound before the activity registers for bus events, because event handlers
     * touch bound views; onDestroy undoes both steps in reverse order.
     */
    @Override
    protected void initContentView() {
        setContentView(R.layout.ao);
        ButterKnife.bind(this);
        QEventBus.getEventBus().register(this);
    }

    /**
     * Pending reports are flushed before the superclass tears the activity down.
     */
    @Override
    protected void onDestroy() {
        QEventBus.getEventBus().unregister(this);
        ButterKnife.unbind(this);
        ReportManager.getInstance().flush();
        super.onDestroy();
    }

    /**
     * Order matters here: the extras must be read first, because the toolbar, bottom bar and pager
     * all consult newsType and isPreview. The fetch comes last, since its onNext needs the
     * contentFragment that the pager adapter creates.
     */
    @Override
    protected void initViews() {
        super.initViews();
        readIntentExtras();
        setupToolbar();
        setupBottomBar();
        setupViewPager();
        // Tapping the error view retries the load through reloadNews.
        error_layout.setOnClickListener(this::reloadNews);
        fetchNewsDetail(newsId, zmId, this);

        CacheCleaner.reportView(null, newsId, "", "", "", "");
    }

    /**
     * v is the tapped error view. It is hidden while the loading view shows again, and the same
     * fetch is repeated.
     */
    private void reloadNews(View v) {
        loading_layout.setVisibility(View.VISIBLE);
        v.setVisibility(View.GONE);
        fetchNewsDetail(newsId, zmId, this);
    }

    private void readIntentExtras() {
        zmId = getIntent().getStringExtra("ZM");
        newsId = getIntent().getStringExtra("GID");
        picUrl = getIntent().getStringExtra("pic");
        videoId = getIntent().getStringExtra("VIDEOID");
        typeId = getIntent().getStringExtra("TYPEID");
        newsType = getIntent().getIntExtra("TYPE", 1);
        newsTitle = getIntent().getStringExtra("title");
        openUrl = getIntent().getStringExtra("open_url");
        isPreview = getIntent().getBooleanExtra("is_preView", false);
    }

    /**
     * In preview the bar is only hidden, never bound. Otherwise it is bound to newsId with this
     * activity as its controller.
     */
    private void setupBottomBar() {
        if (isPreview) {
            mNewsWebViewNewsBottomBarLayout.setVisibility(View.GONE);
        } else {
            mNewsWebViewNewsBottomBarLayout.setVisibility(View.VISIBLE);
            mNewsWebViewNewsBottomBarLayout.setNightMode(isBottomBarEnabled());
            mNewsWebViewNewsBottomBarLayout.bind(this, newsId, "", null);
            mNewsWebViewNewsBottomBarLayout.setController(this);
        }
    }

    /**
     * Passes the type's bottomBarEnabled flag to the bottom bar's setNightMode, both here and when
     * the content page is selected again.
     */
    private boolean isBottomBarEnabled() {
        return fragmentConfigs.get(newsType).bottomBarEnabled;
    }

    private void setupViewPager() {
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                // The page count is fixed at 2, so the count check in showComments always passes
                // with this adapter.
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                // Each page's fragment is built once and cached in its field. The content fragment
                // is instantiated by reflection from the type's config, so its class needs a
                // public no-argument constructor.
                BaseFragment fragment = null;
                if (position == 0) {
                    if (contentFragment == null) {
                        try {
                            contentFragment = fragmentConfigs.get(newsType).fragmentClass
                                    .newInstance();
                            contentFragment.setHost(NewsDetailActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The content fragment's arguments repeat the launch extras under the same
                        // keys, except TYPE.
                        Bundle bundle = new Bundle();
                        bundle.putString("ZM", zmId);
                        bundle.putString("GID", newsId);
                        bundle.putString("pic", picUrl);
                        bundle.putString("VIDEOID", videoId);
                        bundle.putString("TYPEID", typeId);
                        bundle.putString("title", newsTitle);
                        bundle.putString("open_url", openUrl);
                        bundle.putBoolean("is_preView", isPreview);
                        contentFragment.setArguments(bundle);
                    }
                    fragment = contentFragment;
                } else {
                    if (commentFragment == null) {
                        // The comment fragment gets only ZM and GID; its thread URL arrives later
                        // through showComments in onNext.
                        commentFragment = new CommentFragment();
                        commentFragment.setHost(NewsDetailActivity.this);
                        Bundle bundle = new Bundle();
                        bundle.putString("ZM", zmId);
                        bundle.putString("GID", newsId);
                        commentFragment.setArguments(bundle);
                    }
                    fragment = commentFragment;
                }
                return fragment;
            }
        });

        viewPager.addPageSelectionListener(new CustomViewPager.PageSelectionListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
                mNewsWebViewNewsBottomBarLayout.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Page changes are ignored until both fragments exist, including the setCmtStatus
                // call at the end.
                if (contentFragment == null || commentFragment == null)
                    return;
                // On the content page the second toolbar is hidden and the main toolbar becomes
                // the action bar again; the comments page does the reverse and always passes false
                // to setNightMode. The fragments are then told which one is shown.
                if (position == 0) {
                    mToolBar2.setVisibility(View.GONE);
                    toolbar_divider2.setVisibility(View.GONE);
                    setupToolbarActions(mToolBar);
                    mNewsWebViewNewsBottomBarLayout.setNightMode(isBottomBarEnabled());
                    Analytics.onEvent(NewsDetailActivity.this,
                            "newsdetail_webview_showen");
                    contentFragment.onShown();
                    commentFragment.onHidden();
                } else {
                    mToolBar2.setVisibility(View.VISIBLE);
                    toolbar_divider2.setVisibility(View.VISIBLE);
                    setupToolbarActions(mToolBar2);
                    mNewsWebViewNewsBottomBarLayout.setNightMode(false);
                    Analytics.onEvent(NewsDetailActivity.this,
                            "newsdetail_comment_showen");
                    contentFragment.onHidden();
                    commentFragment.onShown();
                }
                // Tells the bottom bar the selected page: 0 is content, 1 is comments.
                mNewsWebViewNewsBottomBarLayout.setCmtStatus(position);
            }
        });
        // A limit of 2 with two pages keeps both pages alive, so the cached fragment fields stay
        // attached while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        // The starting status is set directly rather than left to the selection listener.
        mNewsWebViewNewsBottomBarLayout.setCmtStatus(0);

        // Preview locks the pager on the content page.
        if (isPreview) {
            viewPager.setCanScroll(false);
        } else {
            viewPager.setCanScroll(true);
        }
    }

    /**
     * Only type 1 has themedToolbar set, so it takes its navigation icon from a theme attribute.
     * Types 2 and 3 get a fixed background and icon, and the logo and divider are made fully
     * transparent, though they still take up space.
     */
    private void setupToolbar() {
        setupToolbarActions(mToolBar);

        if (isToolbarThemed()) {
            mToolBar.setNavigationIcon(ThemeUtils.getAttrDrawable(this, R.attr.h8));
        } else {
            mToolBar.setBackgroundResource(R.color.a1);
            mToolBar.setNavigationIcon(R.drawable.k_);
            article_icon_logo_iv.setAlpha(0);
            toolbar_divider.setAlpha(0);
        }
    }

    /**
     * Used for the main toolbar at start and for whichever toolbar the selected page needs. Menu
     * and navigation clicks are rerouted each time the action bar changes.
     */
    private void setupToolbarActions(Toolbar toolbar) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    /**
     * Outside preview, the share item opens the dialog as type 1 when the comment fragment is the
     * visible page and as type 0 otherwise. Every path returns false.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.x9:
                if (!isPreview) {
                    if (commentFragment != null && commentFragment.getUserVisibleHint()) {
                        showShareDialog(1);
                    } else {
                        showShareDialog(0);
                    }
                }
                break;
            default:
        }
        return false;
    }

    /**
     * The navigation icon goes through onBackPressed, so it gets the same page and task handling
     * as the back key.
     */
    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    /**
     * In preview, the share item is given a custom action view whose tap opens the publish
     * confirmation; type 3 uses a layout with white text. Otherwise the share icon depends on page
     * and theme. For example, type 2 on the content page stores ko in cachedIconRes; the comments
     * page shows kn, and returning to content reuses the stored ko.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        View actionView = null;
        if (isPreview) {
            menuInflater.inflate(R.menu.m, menu);
            super.onCreateOptionsMenu(menu);
            if (newsType == 3) {
                menuItem = menu.findItem(R.id.x9);
                actionView = View.inflate(this, R.layout.g6, null);
                TextView tv = (TextView) actionView.findViewById(R.id.x9);
                tv.setTextColor(Color.WHITE);
                actionView.setOnClickListener(this::showPublishDialog);
                menuItem.setActionView(actionView);
            } else {
                menuItem = menu.findItem(R.id.x9);
                actionView = View.inflate(this, R.layout.g7, null);
                actionView.setOnClickListener(this::showPublishDialogForDraft);
                menuItem = menuItem.setActionView(actionView);
            }
        } else {
            menuInflater.inflate(R.menu.l, menu);
            super.onCreateOptionsMenu(menu);
            menuItem = menu.findItem(R.id.x9);
            if (menuItem != null) {
                if (!isContentPage()) {
                    menuItem.setIcon(R.drawable.kn);
                } else if (isToolbarThemed()) {
                    if (this.cachedIconRes == -1) {
                        this.cachedIconRes = R.drawable.kn;
                    }
                    menuItem.setIcon(this.cachedIconRes);
                } else {
                    if (cachedIconRes == -1) {
                        cachedIconRes = R.drawable.ko;
                    }
                    menuItem.setIcon(this.cachedIconRes);
                }
            }
        }
        return true;
    }

    /**
     * Confirms with the draft title embedded. The confirm button dismisses the dialog and
     * publishes newsId; cancel only dismisses.
     */
    private void showPublishDialog(View v) {
        DialogUtils.showConfirmDialog(this, "确定发布稿件\n《" + newsTitle + "》",
                "发布", (dialog, which) -> confirmPublish(dialog), "取消", (dialog, which) -> dialog.dismiss());
    }

    private void confirmPublish(DialogInterface dialog) {
        dialog.dismiss();
        publishDraft(newsId);
    }

    /**
     * Same confirm-then-publishDraft flow, used as the action view handler for news types other
     * than 3.
     */
    private void showPublishDialogForDraft(View v) {
        DialogUtils.showConfirmDialog(this, "确定发布稿件\n《" + newsTitle + "》",
                "发布", (dialog, which) -> confirmPublishDraft(dialog), "取消", (dialog, which) -> dialog.dismiss());
    }

    private void confirmPublishDraft(DialogInterface dialog) {
        dialog.dismiss();
        publishDraft(newsId);
    }

    /**
     * Reads the themedToolbar flag from the type's config.
     */
    private boolean isToolbarThemed() {
        return fragmentConfigs.get(newsType).themedToolbar;
    }

    /**
     * Per-type settings filled once in the static block and only read afterwards. The constructor
     * parameters are, in order: fragment class, toolbar theme, bottom bar, share and refresh
     * flags.
     */
    private static class PageConfig {

        public PageConfig(Class<? extends NewsDetailBaseFragment> fragmentClass,
                boolean themedToolbar, boolean enableBottomBar, boolean shareEnabled,
                boolean refreshEnabled) {
            this.fragmentClass = fragmentClass;
            this.themedToolbar = themedToolbar;
            this.bottomBarEnabled = enableBottomBar;
            this.shareEnabled = shareEnabled;
            this.refreshEnabled = refreshEnabled;
        }

        Class<? extends NewsDetailBaseFragment> fragmentClass;

        boolean themedToolbar;

        boolean bottomBarEnabled;

        boolean shareEnabled;

        boolean refreshEnabled;
    }

    /**
     * On the comments page, back returns to the content page. On the content page the fragment can
     * consume back first. If the most recent task has at most one running activity, for example
     * after opening from a push, MainActivity is started before this activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (isContentPage()) {
            if (contentFragment != null && contentFragment.handleBackPressed()) {
                return;
            }
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager
                    .getRunningTasks(10);
            if (runningTasks != null && runningTasks.size() > 0) {
                if (runningTasks.get(0).numRunning <= 1) {
                    startActivity(new Intent(NewsDetailActivity.this, MainActivity.class));
                }
            }
            super.onBackPressed();
        } else {
            Analytics.onEvent(this, "newsdetail_click_showwebview_2");
            showContent();
        }
    }

    /**
     * Builds the share info from the detail's short URL and summary by passing prepareShareInfo to
     * the same f.h.a_2 chain used in onInit.
     */
    private void loadNewsDetail(String url, String desc) {
        f.h.a_2.d().a().a(() -> prepareShareInfo(url, desc));
    }

    /**
     * Fetches a 200x200 thumbnail of picUrl, blocking in get(), and saves it to the same app file
     * on every call, overwriting the previous image. If any step throws, there is no local path
     * and the share type is 1; otherwise it is 0.
     */
    final void prepareShareInfo(String newsUrl, String summary) {
        String localUrl = null;
        boolean noImage = false;
        try {
            Bitmap bitmap = i_2.a(this).a(ImageUtils.buildThumbnailUrl(picUrl, 200, 200))
                    .j().c(200, 200).get();
            FileUtils.saveBitmap(this, null, "discovery_share_image.jpg", bitmap);
            localUrl = getFileStreamPath("discovery_share_image.jpg").getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
            noImage = true;
        }
        shareInfo = new ShareInfo(newsUrl, newsId, newsTitle, summary, picUrl,
                localUrl, 0);
        shareInfo.setType(noImage ? 1 : 0);
    }

    /**
     * Builds the cache key by string concatenation: zmId "123" gives "zm_cache_key123", and a null
     * zmId gives "zm_cache_keynull". Network and cached sources are combined, and isResultPresent
     * rejects null results such as a cache miss. Successful network responses are written back
     * under the same key.
     */
    private void fetchNewsDetail(final String id, String zmId,
            com.i.a.a.a.a_2 lifecycle) {
        String cachekey = "zm_cache_key" + zmId;// 动态生成cacheKey
        f.c_2<Result<NewsDetail>> cachedNewsDetail = buildCachedDetail(cachekey);

        f.c_2<Result<NewsDetail>> networkNewsDetail = requestNewsDetail(zmId, cachekey);
        f.c_2.a(networkNewsDetail, cachedNewsDetail)//
                .b(f.h.a_2.d())//
                .a(f.a.b.a_2.a())//
                .c(NewsDetailActivity::isResultPresent)//
                .a(lifecycle.n())//
                .b(new f.i_2<Result<NewsDetail>>() {

                    // Hides the loading and error views 400 ms after completion. Both views are
                    // null-checked, since the activity may already be unbound by then.
                    @Override
                    public void onCompleted() {
                        NewsDetailBaseFragment fragment = contentFragment;
                        f.c_2.a((Void)null)//
                                .c(400L, TimeUnit.MILLISECONDS)//
                                .a(f.a.b.a_2.a())//
                                .c(this::hideLoading);
                    }

                    final void hideLoading(Object ignored) {
                        if (loading_layout != null) {
                            loading_layout.setVisibility(View.GONE);
                        }
                        if (error_layout != null) {
                            error_layout.setVisibility(View.GONE);
                        }
                    }

                    // Shows the error view, whose tap retries through reloadNews, and lets the
                    // content fragment react to the failure.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (contentFragment != null) {
                            contentFragment.onLoadError();
                        }
                        loading_layout.setVisibility(View.GONE);
                        error_layout.setVisibility(View.VISIBLE);
                        mToolBar.setNavigationIcon(R.drawable.k8);
                    }

                    // A null result, any errno other than 0, and errno 0 without data or a content
                    // fragment all throw. The one exception is 80001 in preview, which shows the
                    // server message, posts a draft-status event and closes the page after 2
                    // seconds.
                    @Override
                    public void onNext(Result<NewsDetail> result) {
                        if (result == null) {
                            throw new RuntimeException("error");
                        }
                        if (result.errno == 0) {
                            NewsDetail newsDetailModel = result.getData();
                            if (contentFragment == null || newsDetailModel == null) {
                                throw new RuntimeException("error");
                            }

                            if (newsType == 3) {
                                mToolBar.setNavigationIcon(R.drawable.k_);
                            }
                            newsUrl = newsDetailModel.getUrl();
                            // A picture passed at launch wins; only an empty one is replaced by
                            // the detail's image, or by "" when it has none.
                            if (TextUtils.isEmpty(picUrl) ) {
                                picUrl = newsDetailModel.getImage() != null ? newsDetailModel
                                        .getImage() : "";
                            }

                            if (commentFragment != null && !isPreview) {
                                ((CommentFragment)commentFragment).showComments(newsDetailModel.getUrl());
                            }

                            if (mNewsWebViewNewsBottomBarLayout != null) {
                                mNewsWebViewNewsBottomBarLayout.setUrl(newsDetailModel.getUrl());
                            }
                            contentFragment.setNewsUrl(newsDetailModel.getUrl());

                            contentFragment.bindNewsDetail(newsDetailModel, isPreview);

                            // The event carries the id that was requested, not a value taken from
                            // the response.
                            QEventBus.getEventBus().post(new EventMessages.NewsLoadedEvent(id));

                            // The share info is prepared last, so a share attempt made before this
                            // finishes finds shareInfo null and does nothing.
                            loadNewsDetail(newsDetailModel.getShorturl(),
                                    newsDetailModel.getSummary());
                            
                        } else if (result.errno == 80001 && isPreview) {
                            ToastUtils.show("" + result.getErrmsg());
                            QEventBus.getEventBus().post(new EventMessages.DraftStatusEvent(id));
                            f.c_2.a((Void) null)//
                                    .c(2, TimeUnit.SECONDS)//
                                    .c(this::closePage);

                        } else {
                            throw new RuntimeException("error");
                        }
                    }

                    private void closePage(Object ignored) {
                        finish();
                    }
                });
    }

    /**
     * Predicate for the fetch chain; it is true for any non-null result, whatever its errno.
     */
    private static Boolean isResultPresent(Result result) {
        return result != null;
    }

    /**
     * On errno 0 it confirms submission and posts a draft-status event. A non-zero errno is
     * silent, and a failure shows an error toast. isModelPresent rejects null responses.
     */
    private void publishDraft(final String nid) {
        ApiClient.createApi(8).publishNews(nid)
                .b(f.h.a_2.d()).b(NewsDetailActivity::isModelPresent).a(f.a.b.a_2.a())
                .b(new f.i_2<ModelBase>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("发布失败");
                    }

                    @Override
                    public void onNext(ModelBase modelNid) {
                        if (modelNid.getErrno() == 0) {
                            ToastUtils.show("已提交审核，审核成功自动发布");
                            QEventBus.getEventBus().post(new EventMessages.DraftStatusEvent(nid));

                        }
                    }
                });
    }

    private static Boolean isModelPresent(ModelBase model) {
        return model != null;
    }

    /**
     * Starts from the key and maps it through readCachedDetail; both of that method's parameters
     * receive the same string.
     */
    private f.c_2<Result<NewsDetail>> buildCachedDetail(final String key) {
        return f.c_2.a(key).f(cachedKey -> readCachedDetail(key, cachedKey));
    }

    /**
     * Returns null when nothing is cached, when the stored JSON is empty, or when parsing fails,
     * so a cache miss never throws.
     */
    final Result readCachedDetail(final String key, String cachekey) {
        Result newsDetailModel = null;
        try {
            String json = NewsCache.getInstance().get(key);
            if (!TextUtils.isEmpty(json)) {
                newsDetailModel = JsonUtils.fromJson(json,
                        new com.e.a.c.a_2<Result<NewsDetail>>() {
                        }.b());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newsDetailModel;
    }

    /**
     * cacheResult is attached to every network result under the given key.
     */
    private f.c_2<Result<NewsDetail>> requestNewsDetail(final String zmId, final String key) {
        return ApiClient.getNewsApi().getNewsDetail(zmId).a(f.h.a_2.d())//
                .b(result -> cacheResult(key, result));
    }

    /**
     * Only non-null results with data and errno 0 are stored, so an error response never
     * overwrites a good cached copy.
     */
    private void cacheResult(final String key, Result newsDetailModel) {
        String modelJson;
        if (newsDetailModel != null && newsDetailModel.getData() != null
                && newsDetailModel.errno == 0) {
            modelJson = JsonUtils.toJson(newsDetailModel);
            writeCache(key, modelJson);
        }
    }

    private void writeCache(final String key, String json) {
        NewsCache.getInstance().put(key, json);
    }

    /**
     * Sends three reports: a stat event named by channel path, a CacheCleaner action "1" with the
     * shareBy code, and an API share report. The API report sends "news" for share content type 0
     * and "video" for anything else, and its response is not handled.
     */
    private void reportShare(final ShareInfo info, String path, String shareBy) {
        QHStatAgent.onEvent(NewsDetailActivity.this, "share", "" + path,
                1);

        String dsType = info.getShareContentType() == 0 ? "news"
                : "video";

        CacheCleaner.reportAction(this.newsId, "1", shareBy);

        ApiClient.getNewsApi().reportShare(info.getUrl(), info.getNid(), dsType)
                .a(f.a.b.a_2.a())
                .b(f.h.a_2.d())//
                .l();

    }

    /**
     * Only events whose URL matches this item's newsUrl update the bar. Before the detail loads,
     * newsUrl is null, so no event matches.
     */
    public void onEventMainThread(TopicEvent.CommentCountEvent event) {
        if (event != null && event.url != null && event.url.equals(newsUrl)
                && mNewsWebViewNewsBottomBarLayout != null) {
            mNewsWebViewNewsBottomBarLayout.setCommon(event.count);
        }
    }

    /**
     * Unsent comment text returned with result code 0 (RESULT_CANCELED). It prefills the next
     * new-comment screen and is cleared once that screen is launched.
     */
    private String replyContent;

    /**
     * Request 9 is a new comment, added to both fragments; request 10 is a reply, added only to
     * the comment fragment. A null data intent is ignored entirely.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 0) { // 保存临时内容
                replyContent = data.getStringExtra("content");
            } else if (resultCode == RESULT_OK) {
                if (requestCode == 9) {// 发评论
                    QHStatAgent.onEvent(NewsDetailActivity.this,
                            "newsDetail_comment");
                    CacheCleaner.reportAction(this.newsId, "0", null);
                    commentFragment.addComment((Comment) data
                            .getParcelableExtra("tag_data"));
                    contentFragment.onCommentAdded((Comment) data
                            .getParcelableExtra("tag_data"));
                } else if (requestCode == 10) {// 回复评论
                    QHStatAgent.onEvent(NewsDetailActivity.this,
                            "newsDetail_comment");
                    commentFragment.addReply((Comment) data
                            .getParcelableExtra("comment"));
                }
            }
        }
    }

    /**
     * Does nothing if the pager is unbound or already on page 0.
     */
    @Override
    public void showContent() {
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Does nothing if the pager is unbound or already showing comments.
     */
    @Override
    public void showComments() {
        if (viewPager != null && viewPager.getCurrentItem() != 1
                && viewPager.getAdapter().getCount() > 1) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Does nothing until shareInfo exists. Type 0 registers this activity as the builder's
     * callback only if the type's config has shareEnabled set; a refreshEnabled config routes
     * refresh to the content fragment. For example, type 2 on the content page gets refresh but no
     * callback.
     */
    @Override
    public void showShareDialog(int type) {
        if (shareInfo != null) {
            ShareDialog2.Builder builer = new ShareDialog2.Builder(this,
                    shareInfo)
                    .setOnShareListener(this::reportPublish);

            if (fragmentConfigs.get(newsType).shareEnabled && type == 0) {
                builer.setCallback(this);
            }

            if (fragmentConfigs.get(newsType).refreshEnabled) {
                builer.setOnRefreshListener(contentFragment::refresh);
            }

            builer.build().showDialog();
        }
    }

    /**
     * shareBy is cast to String and reported as action "1", the same action code reportShare uses.
     */
    private void reportPublish(Object shareBy) {
        CacheCleaner.reportAction(newsId, "1", (String) shareBy);
    }

    /**
     * Channels 0, 1 and 2 share and report with codes "6", "5" and "0"; channel 5 shares without a
     * report. The comment fragment is notified for every channel, including unmatched ones, so it
     * must exist.
     */
    @Override
    public void onShareChannelSelected(int channel) {
        if (shareInfo != null) {
            switch (channel) {
                case 0:
                    WxShareHelper.share(this, shareInfo, false);
                    reportShare(shareInfo, "weixin", "6");
                    break;
                case 1:
                    WxShareHelper.share(this, shareInfo, true);
                    reportShare(shareInfo, "circle", "5");
                    break;
                case 2:
                    WeiboShareHelper.share(this, shareInfo);
                    reportShare(shareInfo, "weibo", "0");
                    break;
                case 5:
                    CommonShareHelper.share(this, shareInfo);
                    break;
            }
            commentFragment.onShared(channel);
        }

    }

    /**
     * Applies only when the content fragment is a NormalNewsFragment but not a VideoNewsFragment,
     * and the media has both an icon and a name. It then swaps the toolbar logo for a media header
     * that opens the channel on tap.
     */
    @Override
    public void bindRelatedMedia(RelatedMedia rmd) {
        if (contentFragment instanceof NormalNewsFragment
                && !(contentFragment instanceof VideoNewsFragment) && rmd != null
                && !TextUtils.isEmpty(rmd.getIcon())
                && !TextUtils.isEmpty(rmd.getName())) {

            toobar_rss_layout.setOnClickListener(
                    v -> openMediaChannel(rmd, v));
            user_img.loadImage(rmd.getIcon(), this::loadMediaIcon);

            user_name.setText(rmd.getName());
            article_icon_logo_iv.setVisibility(View.GONE);
            toobar_rss_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The numeric media id is passed to the channel screen as a String.
     */
    private static void openMediaChannel(RelatedMedia rmd, View v) {
        WeMediaChannelActivity.start(v.getContext(), String.valueOf(rmd.getId()));
    }

    /**
     * Applies the default-avatar placeholder and a CircleTransform before loading the icon into
     * imageview.
     */
    private void loadMediaIcon(com.bumptech.glide.c_2 requestBuilder,
            ImageView imageview) {
        requestBuilder
                .a(PlaceholderUtils.getDefaultAvatar(this))
                .c().a(new com.bumptech.glide.load.g[] {new CircleTransform(this)}).a(imageview);

    }

    /**
     * Ignored while comments are locked, and sends a logged-out user to login. A non-null comment
     * opens a reply (request 10); null opens a new comment (request 9) prefilled with the saved
     * draft, which is then cleared.
     */
    @Override
    public void onReplyRequested(Comment comment) {
        if (commentLocked) {
            return;
        }
        if (isLoggedIn()) {
            if (comment != null) {// 发回复
                startActivityForResult(new Intent(this, SendCmtActivity.class)
                        .putExtra("type", 1).putExtra("comment", comment)
                        .putExtra("url", newsUrl), 10);
            } else {// 发评论
                startActivityForResult(new Intent(this, SendCmtActivity.class)
                        .putExtra("news_nid", newsId)
                        .putExtra("comments_url", newsUrl)
                        .putExtra("content", replyContent)
                        .putExtra("comment_nid", newsUrl), 9);
                replyContent = null;
            }

        } else {
            openLogin();
        }
    }



    /**
     * Set whenever setSlideEnabled(false) runs. It blocks writing comments and is passed on to the
     * reply detail screen.
     */
    private boolean commentLocked = false;

    @Override
    public void openReplyDetail(Comment comment) {
        CommentReplyDetailActivity.start(this, this.newsId, this.newsUrl, comment, shareInfo,
                commentLocked);
    }

    /**
     * Shows the error view with different text and image, and disables it so the reload tap set in
     * initViews no longer fires.
     */
    @Override
    public void showErrorState() {
        error_layout.setVisibility(View.VISIBLE);
        ((TextView) error_layout.findViewById(R.id.m9)).setText(R.string.f5);
        ((ImageView) error_layout.findViewById(R.id.m8))
                .setImageResource(R.drawable.q7);
        error_layout.setVisibility(View.VISIBLE);
        error_layout.setEnabled(false);
    }

    /**
     * Stops early if the URL is already recorded as liked. On success the bottom bar's count goes
     * up, but the like is not written to LikeCache.
     */
    @Override
    public void likeNews() {
        if (LikeCache.getInstance().isLiked(newsUrl)) {
            ToastUtils.show("已经赞过啦！");
            return;
        }
        ApiClient.getNewsApi().like(newsUrl).a(f.a.b.a_2.a())
                .b(f.h.a_2.d())
                .a(n())
                .b(new f.i_2<ModelBase>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show("点赞失败！");
                    }

                    @Override
                    public void onNext(ModelBase modelBase) {
                        if (modelBase.getErrno() == 0) {
                            ToastUtils.show("点赞成功！");
                            QHStatAgent.onEvent(NewsDetailActivity.this,
                                    "newsDetail_zan");
                            mNewsWebViewNewsBottomBarLayout.incrementZan();
                        } else {
                            ToastUtils.show("点赞失败！");
                        }
                    }
                });
    }

    @Override
    public void openPhoto(String json) {
        PhotoActivity.startFromJson(this, json, shareInfo);
    }

    /**
     * Disabling slide also locks comments. The bottom bar shows its empty hint on every call,
     * whatever the flag.
     */
    @Override
    public void setSlideEnabled(boolean enableSlide) {
        if (viewPager != null) {
            viewPager.setCanScroll(enableSlide);
        }
        commentLocked = !enableSlide;
        if (mNewsWebViewNewsBottomBarLayout != null) {
            mNewsWebViewNewsBottomBarLayout.showEmptyHint();
        }
    }

    /**
     * Unlike likeNews, a success is recorded in LikeCache, so later attempts stop at the cache
     * check. A NormalNewsFragment content page is also marked liked.
     */
    @Override
    public void likeNewsAndMark() {
        if (LikeCache.getInstance().isLiked(newsUrl)) {
            ToastUtils.show("已经赞过啦！");
            return;
        }
        ApiClient.getNewsApi().like(newsUrl).a(f.a.b.a_2.a())
                .b(f.h.a_2.d())
                .a(n())
                .b(new f.i_2<ModelBase>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show("点赞失败！");
                    }

                    @Override
                    public void onNext(ModelBase modelBase) {
                        if (modelBase.getErrno() == 0) {
                            ToastUtils.show("点赞成功！");
                            LikeCache.getInstance().setLiked(newsUrl, true);
                            if (contentFragment != null
                                    && contentFragment instanceof NormalNewsFragment) {
                                contentFragment.setLiked(true);
                            }
                        } else {
                            ToastUtils.show("点赞失败！");
                        }
                    }
                });
    }

    /**
     * Null until the first successful load has prepared the share info.
     */
    @Override
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    private void openLogin() {
        PhoneLoginActivity.start(this);
    }

    /**
     * Logged in means UserManager does not report a logged-out state.
     */
    private boolean isLoggedIn() {
        return !UserManager.isLoggedOut();
    }

}
