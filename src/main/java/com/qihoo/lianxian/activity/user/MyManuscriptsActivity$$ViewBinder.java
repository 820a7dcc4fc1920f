/*
 * Sets MyManuscriptsActivity's pager, toolbar and tab strip fields from the inflated layout by id,
 * and nulls them in unbind. Each lookup is required, so a missing or mistyped view makes bind fail
 * with the quoted field name in the message.
 */
package com.qihoo.lianxian.activity.user;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.view.live.PagerSlidingTabStrip;
import com.qihoo.lianxian.widget.CustomViewPager;

public class MyManuscriptsActivity$$ViewBinder<T extends MyManuscriptsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hd, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.hd, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.el, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.el, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.hr, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.hr, "field 'tabStrip'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.toolbar = null;
    target.tabStrip = null;
  }
}
