/*
 * Shows the news stream of one channel or topic: intent extras give its id, title, paging flag,
 * channel type, share URL and share text, and a NewsStreamPresenter over the collection view loads
 * and shows the items. setContentView reads the extras and reports a show event chosen by channel
 * type; onPostInflation wires back and share and starts the presenter, which onDestroy stops.
 * Sharing runs shareUrl through a short Observable chain that ends on the main thread;
 * createShareInfo and showShareWindow build and show the share content.
 */
package com.bravero.module.info.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravero.account.user.ShareInfo;
import com.bravero.info_stream_architecture.strategy.GroupMergeStrategy;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.datasource.NewsStreamDataSource;
import com.bravero.module.info.news_list_ui.NewsStreamPresenter;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.collection.CollectionViewDelegate;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.utils.ActivityUtil;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;
import common.utils.widget.shareWindow.ShareManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@ReportName(name = "深度专题列表")
public class SubjectNewsListActivity extends BaseActivity {

    /**
     * The empty defaults hold only until setContentView; getStringExtra returns null for a missing
     * extra and replaces them.
     */
    String cid = "";
    String cname = "";
    String content = "";

    private CommonCollectionView collectionView;
    private TextView titleView;
    private FrameLayout moreLayout;

    private NewsStreamPresenter newsPresenter;

    private String isPaging = "";
    private String channelType = "";
    private String shareUrl = "";

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_subject_news_list);
        collectionView = (CommonCollectionView) findViewById(AppResources.IdRes.collection_view);
        // With no intent the activity finishes, but reportPageShow below still runs with the
        // default field values.
        if (getIntent() != null) {
            cid = getIntent().getStringExtra("cid");
            cname = getIntent().getStringExtra("cname");
            isPaging = getIntent().getStringExtra("is_paging");
            channelType = getIntent().getStringExtra("channelType");
            shareUrl = getIntent().getStringExtra("shareurl");
            content = getIntent().getStringExtra("content");
        } else {
            finish();
        }
        reportPageShow();
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        titleView = (TextView) findViewById(AppResources.IdRes.toolbar_title);
        titleView.setText(cname);
        findViewById(AppResources.IdRes.layout_back).setOnClickListener(SubjectNewsClickListener.create(this));
        moreLayout = (FrameLayout) findViewById(AppResources.IdRes.layout_more);
        // The share button is shown only when a shareurl extra exists; otherwise it keeps the
        // visibility set in the layout.
        if (shareUrl != null) {
            moreLayout.setVisibility(View.VISIBLE);
            ActivityUtil.bindClick(moreLayout, SubjectNewsRefreshCallback.create(this));
        }
        // The data source is built from cid, channelType and isPaging, so the presenter needs the
        // extras from setContentView before it can start.
        newsPresenter = new NewsStreamPresenter(this, new CollectionViewDelegate(collectionView), new NewsStreamDataSource(cid, channelType, isPaging), null, new GroupMergeStrategy());
        newsPresenter.start();
    }

    static void onBackClick(SubjectNewsListActivity activity, View v) {
        activity.onBackPressed();
    }

    static void onMoreClick(SubjectNewsListActivity activity, Object o) {
        QHStatAgent.onEvent(activity, "detail_share", 1);
        activity.share();
    }

    public void share() {
        // Starts from the stored shareUrl, even when it is null.
        Observable.just(shareUrl)
            .map(SubjectNewsMapFunction.create(this))
            .filter(SubjectNewsShareMapFunction.instance())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SubjectNewsShareCallback.create(this), SubjectNewsErrorCallback.instance());
    }

    /**
     * Copies the channel id and title into the share payload; empty content is replaced by a fixed
     * default line.
     */
    static ShareInfo createShareInfo(SubjectNewsListActivity activity, String url) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setUrl(url);
        shareInfo.setNid(activity.cid);
        shareInfo.setTitle(activity.cname);
        shareInfo.setContent(TextUtils.isEmpty(activity.content) ? "来自示例新闻客户端" : activity.content);
        return shareInfo;
    }

    /**
     * Filter predicate for the share stream; it keeps only a non-null ShareInfo.
     */
    static Boolean isShareInfoPresent(ShareInfo it) {
        return it != null;
    }

    static void showShareWindow(SubjectNewsListActivity activity, ShareInfo it) {
        ShareManager.ShareBuilder builder = new ShareManager.ShareBuilder(activity, it);
        // The share window hides its collect and report options on this screen.
        builder.setShowCollect(false).setShowReport(false).build().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only after onPostInflation, so the null check covers an activity
        // destroyed before that.
        if (newsPresenter != null) {
            newsPresenter.stop();
        }
    }

    /**
     * cid goes both into JSON for the action log and into a map for the stat agent. Only the three
     * listed channel types report anything; other types, or a null channelType, send no event.
     */
    private void reportPageShow() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cid", cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> hash = new HashMap<>();
        hash.put("cid", cid);
        if ("24hot".equals(channelType)) {
            QHStatAgent.onEvent(this, "flashnews_show", hash);
            ActionLogger.logActionJson("flashnews_show", jsonObject);
        } else if ("btimeSubject".equals(channelType)) {
            QHStatAgent.onEvent(this, "column_show", hash);
            ActionLogger.logActionJson("column_show", jsonObject);
        } else if ("deep".equals(channelType)) {
            QHStatAgent.onEvent(this, "allspecial_show", hash);
            ActionLogger.logActionJson("allspecial_show", jsonObject);
        }
    }
}
