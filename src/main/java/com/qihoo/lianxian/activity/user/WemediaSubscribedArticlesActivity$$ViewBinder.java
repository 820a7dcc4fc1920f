/*
 * Wires WemediaSubscribedArticlesActivity's two @Bind fields. bind fetches each view by id from
 * source, requiring it to be present, and casts it to the field type. unbind clears both
 * references so the toolbar and list can be released.
 */
package com.qihoo.lianxian.activity.user;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.widget.RecyclerViewWrapper;

public class WemediaSubscribedArticlesActivity$$ViewBinder<T extends WemediaSubscribedArticlesActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.el, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.el, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.hq, "field 'recyclerViewWrapper'");
        target.recyclerViewWrapper = finder.castView(view, R.id.hq, "field 'recyclerViewWrapper'");
    }

    @Override public void unbind(T target) {
        target.mToolBar = null;
        target.recyclerViewWrapper = null;
    }
}
