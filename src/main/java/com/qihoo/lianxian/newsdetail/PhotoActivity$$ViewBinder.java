/*
 * Connects the view fields of a PhotoActivity to views in its layout, and clears them again. bind
 * finds each id through the finder, which reports the quoted field if a required view is absent,
 * then casts the view to the field's type. unbind nulls the same five fields so the activity stops
 * holding those views.
 */
package com.qihoo.lianxian.newsdetail;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class PhotoActivity$$ViewBinder<T extends PhotoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gc, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.gc, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.el, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.el, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.ir, "field 'current_position'");
        target.current_position = finder.castView(view, R.id.ir, "field 'current_position'");
        view = finder.findRequiredView(source, R.id.it, "field 'sum_count'");
        target.sum_count = finder.castView(view, R.id.it, "field 'sum_count'");
        view = finder.findRequiredView(source, R.id.iq, "field 'indicator'");
        // The indicator field is a plain View, so no cast is needed here.
        target.indicator = view;
    }

    @Override
    public void unbind(final T target) {
        target.mViewPager = null;
        target.mToolbar = null;
        target.current_position = null;
        target.sum_count = null;
        target.indicator = null;
    }
}
