/*
 * Binds three views of LiveListActivity by id into its package-private fields once the layout is
 * set, and clears them on unbind; LiveListActivity calls ButterKnife.bind in initContentView and
 * unbind in onDestroy.
 */
package com.qihoo.lianxian.activity.live;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class LiveListActivity$$ViewBinder<T extends LiveListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing, so
        // every field is non-null after bind returns.
        view = finder.findRequiredView(source, R.id.c5, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.c5, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.sy, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.sy, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.sx, "field 'liveListToolbar'");
        target.liveListToolbar = finder.castView(view, R.id.sx, "field 'liveListToolbar'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.toolbarTitle = null;
        target.liveListToolbar = null;
    }
}
