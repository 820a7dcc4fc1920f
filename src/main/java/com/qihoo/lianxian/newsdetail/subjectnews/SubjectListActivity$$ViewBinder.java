/*
 * Binds the views of SubjectListActivity's layout to its fields. bind looks up each required view
 * by resource id on the given source and stores it, casting through the finder where the field is
 * narrower than View. unbind sets all eleven of those fields back to null. The activity binds
 * during setup and unbinds from onDestroy, so code running after onDestroy sees null views.
 */
package com.qihoo.lianxian.newsdetail.subjectnews;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.videoplayer.VideoPlayerView;

public class SubjectListActivity$$ViewBinder<T extends SubjectListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when the layout lacks an id, and the quoted field description goes
     * into the message, so a missing view shows up here instead of as a later null.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.subject_list_toolbar, "field 'subject_list_toolbar'");
        target.subject_list_toolbar = finder.castView(view, R.id.subject_list_toolbar, "field 'subject_list_toolbar'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
        // loading_layout, error_layout, offline_layout, close_mini_player and toolbar_divider are
        // declared as plain View, so they are stored without a cast.
        target.loading_layout = view;
        view = finder.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
        target.error_layout = view;
        view = finder.findRequiredView(source, R.id.offline_layout, "field 'offline_layout'");
        target.offline_layout = view;
        view = finder.findRequiredView(source, R.id.mini_player_view, "field 'mini_player_view'");
        target.mini_player_view = finder.castView(view, R.id.mini_player_view, "field 'mini_player_view'");
        view = finder.findRequiredView(source, R.id.mini_player_container, "field 'miniPlayerContainer'");
        target.miniPlayerContainer = finder.castView(view, R.id.mini_player_container, "field 'miniPlayerContainer'");
        view = finder.findRequiredView(source, R.id.mini_player_place_holder, "field 'miniPlayerPlaceHolder'");
        target.miniPlayerPlaceHolder = finder.castView(view, R.id.mini_player_place_holder, "field 'miniPlayerPlaceHolder'");
        view = finder.findRequiredView(source, R.id.close_mini_player, "field 'close_mini_player'");
        target.close_mini_player = view;
        view = finder.findRequiredView(source, R.id.toolbar_divider, "field 'toolbar_divider'");
        target.toolbar_divider = view;
        view = finder.findRequiredView(source, R.id.offline_text, "field 'offlineText'");
        target.offlineText = finder.castView(view, R.id.offline_text, "field 'offlineText'");
    }

    /**
     * Clears the same eleven fields that bind set, so the activity stops holding its views. Any
     * later callback that touches them sees null.
     */
    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.subject_list_toolbar = null;
        target.loading_layout = null;
        target.error_layout = null;
        target.offline_layout = null;
        target.mini_player_view = null;
        target.miniPlayerContainer = null;
        target.miniPlayerPlaceHolder = null;
        target.close_mini_player = null;
        target.toolbar_divider = null;
        target.offlineText = null;
    }
}
