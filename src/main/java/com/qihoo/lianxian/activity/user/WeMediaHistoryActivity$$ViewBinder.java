/*
 * Wires the history screen's toolbar and list container into the activity's fields, and clears
 * both fields again on unbind.
 */
package com.qihoo.lianxian.activity.user;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;

/**
 * code generator
 */
public class WeMediaHistoryActivity$$ViewBinder<T extends WeMediaHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails if R.id.el or R.id.hq is missing from source, and the quoted field
    // name appears in that failure's message.
    View view;
    view = finder.findRequiredView(source, R.id.el, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.el, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.hq, "field 'recyclerViewWrapper'");
    target.recyclerViewWrapper = finder.castView(view, R.id.hq, "field 'recyclerViewWrapper'");
  }

  @Override
  public void unbind(T target) {
    target.mToolBar = null;
    target.recyclerViewWrapper = null;
  }
}
