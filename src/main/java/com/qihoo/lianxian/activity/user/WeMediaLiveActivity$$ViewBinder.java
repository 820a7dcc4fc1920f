/*
 * Binds the live screen's toolbar and list container to the activity's fields, and nulls them on
 * unbind.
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
public class WeMediaLiveActivity$$ViewBinder<T extends WeMediaLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Both ids are required: a missing R.id.el or R.id.hq in source makes findRequiredView fail,
    // naming the field in its message.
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
