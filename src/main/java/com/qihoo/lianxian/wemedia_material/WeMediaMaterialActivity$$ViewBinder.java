/*
 * Binds the activity's pager, toolbar and tab strip by id. Each findRequiredView call gets the
 * field description for its error message, castView converts the view to the field's type, and
 * unbind nulls the same three fields.
 */
package com.qihoo.lianxian.wemedia_material;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.view.live.PagerSlidingTabStrip;
import com.qihoo.lianxian.widget.CustomViewPager;

public class WeMediaMaterialActivity$$ViewBinder<T extends WeMediaMaterialActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Lookups run against source, which ButterKnife.bind(this) supplies as the activity.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.gc, "field 'viewPager'");
		target.viewPager = (CustomViewPager) finder.castView(view, R.id.gc, "field 'viewPager'");
		view = finder.findRequiredView(source, R.id.el, "field 'toolbar'");
		target.toolbar = (Toolbar) finder.castView(view, R.id.el, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.hr, "field 'tabStrip'");
		target.tabStrip = (PagerSlidingTabStrip) finder.castView(view, R.id.hr, "field 'tabStrip'");
	}

	@Override public void unbind(T target) {
		target.viewPager = null;
		target.toolbar = null;
		target.tabStrip = null;
	}
}
