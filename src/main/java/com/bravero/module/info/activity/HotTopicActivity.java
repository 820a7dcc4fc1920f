/*
 * Shows a single community list screen titled by the launching intent's "cname". The intent extras
 * are read when the layout is set. After inflation the toolbar is filled, back is wired and the
 * list fragment is placed in the container. The fragment is built through UrlOpener from the
 * channel id, the name and a paging flag of "1", and a fragment already in the container is reused
 * rather than added a second time.
 */
package com.bravero.module.info.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources.IdRes;
import com.bravero.module.info.news_list_ui.CommunityListFragment;
import common.utils.utils.annotation.ReportName;
import common.utils.widget.base.BaseActivity;

@ReportName(name = "热门话题")
public class HotTopicActivity extends BaseActivity {
    /**
     * Defaults to empty, but getStringExtra overwrites it and returns null when the extra is
     * absent.
     */
    private String cid = "";
    private String cname = "";
    private String isPaging = "";
    private TextView toolbarTitle;
    private CommunityListFragment communityFragment;

    @Override
    protected void setContentView() {
        setContentView(com.bravero.module.info.AppResources.LayoutRes.activity_hot_topic);
        if (getIntent() != null) {
            cid = getIntent().getStringExtra("cid");
            cname = getIntent().getStringExtra("cname");
            isPaging = getIntent().getStringExtra("is_paging");
        } else {
            finish();
        }
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        toolbarTitle = (TextView) findViewById(IdRes.toolbar_title);
        // cname is filled in setContentView, so that hook must run before this one.
        toolbarTitle.setText(cname);
        findViewById(IdRes.layout_back).setOnClickListener(v -> onBackPressed());
        addOrShowFragment();
    }

    private void addOrShowFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A fragment already in the container, such as one the FragmentManager restored, is shown
        // again instead of adding a second copy on top.
        if (fm.findFragmentById(IdRes.fragment_container) == null) {
            communityFragment = (CommunityListFragment) createFragment();
            ft.add(IdRes.fragment_container, communityFragment);
        } else {
            // The cast assumes that whatever sits in the container is a CommunityListFragment.
            communityFragment = (CommunityListFragment)fm.findFragmentById(IdRes.fragment_container);
            ft.show(communityFragment);
        }
        ft.commit();
    }

    private Fragment createFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        bundle.putString("cname", cname);
        bundle.putString("is_paging", "1");
        return UrlOpener.getFragment(this, "info", "community_list_fragment", bundle);
    }

}
