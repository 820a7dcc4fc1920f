/*
 * Shows the lucky-draw list by hosting a community list fragment obtained from the router.
 * setContentView sets the featured tab name, logs a show event to both the stat agent and the
 * action logger, and wires the back button to finish. It then reads cname and cid from the intent.
 * Empty or missing extras fall back to a default title and the channel key duiba_activity. A
 * router path handler opens this page with the incoming bundle.
 */
package com.bravero.module.info.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.annotation.RouterExport;
import com.bravero.annotation.RouterPath;
import com.bravero.module.info.AppResources;
import com.bravero.router.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.stat.StatConfig;
import common.utils.widget.base.BaseActivity;

@ReportName(name = "抽奖活动")
@RouterExport
public class DrawListActivity extends BaseActivity {

    private String cname;
    private String cid;

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_draw_list);
        // Global stat state, set each time this screen's content is created.
        StatConfig.featuredTabName = "抽奖";
        QHStatAgent.onEvent(this, "mine_tab_luckdrawlist_show");
        ActionLogger.logAction("mine_tab_luckdrawlist_show");
        findViewById(AppResources.IdRes.layout_back).setOnClickListener(
                DrawListClickListener.create(this)
        );
        if (getIntent() != null) {
            cname = getIntent().getStringExtra("cname");
            cid = getIntent().getStringExtra("cid");
        }
        ((TextView) findViewById(AppResources.IdRes.toolbar_title)).setText(
                (TextUtils.isEmpty(cname)) ? "抽奖活动" : cname
        );
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Example: with no cid extra the fragment is built for duiba_activity; with cid "12" it is
        // built for "12".
        fragmentTransaction.add(AppResources.IdRes.fl_container, getChannelFragment(
                (TextUtils.isEmpty(cid)) ? "duiba_activity" : cid));
        fragmentTransaction.commit();
    }

    /**
     * 抽奖活动 (btime://v1/goto/my_communitydraw?cid=&cname=): this page with the link's channel and title.
     */
    @RouterPath(path = "/goto/my_communitydraw")
    static void gotoMyCommunityDraw(Context context, Bundle bundle) {
        // Null contexts are ignored; the bundle is passed on to openPage as is.
        if (context != null) {
            UrlOpener.openPage(context, "info", "draw_activity", bundle);
        }
    }

    // Back button handler behind the toolbar click listener.
    static void onBackClick(DrawListActivity activity, View v) {
        // Back closes this activity directly with finish.
        activity.finish();
    }

    private Fragment getChannelFragment(String cid) {
        // is_paging is passed as the string "1", not as a boolean.
        final Bundle args = new Bundle();
        args.putString("cid", cid);
        args.putString("is_paging", "1");
        return UrlOpener.getFragment(this, "info", "community_list_fragment", args);
    }
}
