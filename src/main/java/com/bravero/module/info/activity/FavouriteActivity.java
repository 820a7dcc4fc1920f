/*
 * Hosts a single ChannelLikeFragment under a toolbar whose back button goes back and whose title
 * uses the same text as the report name. The layout, toolbar and fragment are all set up from
 * setContentView.
 */
package com.bravero.module.info.activity;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.bravero.module.info.AppResources;
import com.bravero.module.info.fragment.ChannelLikeFragment;

import common.utils.utils.annotation.ReportName;
import common.utils.widget.base.BaseActivity;

@ReportName(name = "最爱")
public class FavouriteActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_favourite);
        setupToolbar();
        addFavouriteFragment();
    }

    private void setupToolbar() {
        TextView toolbar_title = (TextView) this.findViewById(AppResources.IdRes.toolbar_title);
        View layout_back = findViewById(AppResources.IdRes.layout_back);
        layout_back.setOnClickListener(FavouriteClickListener.create(this));
        toolbar_title.setText("最爱");
    }

    static void onBackClick(FavouriteActivity activity, View v) {
        activity.onBackPressed();
    }

    private void addFavouriteFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment already in the container is kept and no second one is added. This covers a
        // fragment that the FragmentManager restored after the activity was recreated.
        if (fragmentManager.findFragmentById(AppResources.IdRes.fl_favourite_container) != null) {
            return;
        }
        ChannelLikeFragment likeFragment = new ChannelLikeFragment();
        // This uses add, so it is done only while the container holds no fragment yet.
        fragmentManager.beginTransaction().add(AppResources.IdRes.fl_favourite_container, likeFragment).commit();
    }

}
