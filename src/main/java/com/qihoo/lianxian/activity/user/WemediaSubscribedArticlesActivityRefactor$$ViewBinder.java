/*
 * Binds only the toolbar of WemediaSubscribedArticlesActivityRefactor. bind finds the required
 * view by id in source and casts it into mToolBar, and unbind sets that field back to null.
 */
package com.qihoo.lianxian.activity.user;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class WemediaSubscribedArticlesActivityRefactor$$ViewBinder<T extends WemediaSubscribedArticlesActivityRefactor> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.el, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.el, "field 'mToolBar'");
    }

    @Override public void unbind(T target) {
        target.mToolBar = null;
    }
}
