/*
 * Generated ButterKnife binder that looks up the splash screen's four views by resource id and
 * stores them in the target's package-private fields, while unbind clears the same four fields.
 */
package com.qihoo.lianxian.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so the layout
        // must contain all four views.
        view = finder.findRequiredView(source, R.id.ka, "field 'iv_brand'");
        target.iv_brand = finder.castView(view, R.id.ka, "field 'iv_brand'");
        view = finder.findRequiredView(source, R.id.kb, "field 'iv_ad'");
        target.iv_ad = finder.castView(view, R.id.kb, "field 'iv_ad'");
        view = finder.findRequiredView(source, R.id.kc, "field 'container_skip'");
        // container_skip is declared as a plain View, so no cast is needed.
        target.container_skip = view;
        view = finder.findRequiredView(source, R.id.kd, "field 'tv_count_down'");
        target.tv_count_down = finder.castView(view, R.id.kd, "field 'tv_count_down'");
    }

    @Override public void unbind(T target) {
        target.iv_brand = null;
        target.iv_ad = null;
        target.container_skip = null;
        target.tv_count_down = null;
    }
}
