/*
 * Shows a government service list in a routed fragment, passing on the cid and come_from extras.
 * The toolbar is titled with the service_title extra, and its back button goes back.
 */
package com.bravero.module.info.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.bravero.annotation.RouterExport;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;

import common.utils.widget.base.BaseActivity;

@RouterExport
public class GovernmentServiceActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_government_service);
        // The toolbar is set up right after the layout is set, because it looks up views in that
        // layout.
        initToolbar();
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        Bundle bundle = new Bundle();
        bundle.putString("cid", getIntent().getStringExtra("cid"));
        bundle.putString("come_from", getIntent().getStringExtra("come_from"));
        Fragment fragment = UrlOpener.getFragment(this, "info", "gov_service_list_fragment", bundle);
        // replace puts the fragment into the container in place of anything already there, so the
        // container holds one service list.
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.fl_fragment_container, fragment).commit();
    }

    public void initToolbar() {
        TextView toolbar_title = (TextView) this.findViewById(AppResources.IdRes.toolbar_title);
        toolbar_title.setText(getIntent().getStringExtra("service_title"));
        View layout_back = findViewById(AppResources.IdRes.layout_back);
        layout_back.setOnClickListener(GovernmentServiceToolbarClickListener.create(this));
    }

    static void onBackClick(GovernmentServiceActivity activity, View v) {
        activity.onBackPressed();
    }
}
