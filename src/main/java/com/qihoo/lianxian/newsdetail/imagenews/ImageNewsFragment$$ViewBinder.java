/*
 * Copies the six views that ImageNewsFragment uses out of an inflated layout into its
 * package-visible fields, and clears them again. bind must run after the layout is inflated and
 * before the fields are read; unbind nulls every field so the fragment keeps no views after its
 * view is torn down.
 */
package com.qihoo.lianxian.newsdetail.imagenews;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;

public class ImageNewsFragment$$ViewBinder<T extends ImageNewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gc, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.gc, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.nv, "field 'news_title'");
        target.news_title = finder.castView(view, R.id.nv, "field 'news_title'");
        view = finder.findRequiredView(source, R.id.nw, "field 'news_summary'");
        target.news_summary = finder.castView(view, R.id.nw, "field 'news_summary'");
        target.summary_lay = finder.findRequiredView(source, R.id.nt, "field 'summary_lay'");
        view = finder.findRequiredView(source, R.id.it, "field 'sum_count'");
        target.sum_count = finder.castView(view, R.id.it, "field 'sum_count'");
        view = finder.findRequiredView(source, R.id.ir, "field 'current_position'");
        target.current_position = finder.castView(view, R.id.ir, "field 'current_position'");
    }

    @Override
    public void unbind(T target) {
        target.mViewPager = null;
        target.news_title = null;
        target.news_summary = null;
        target.summary_lay = null;
        target.sum_count = null;
        target.current_position = null;
    }
}
