/*
 * Looks up the activity's toolbar and collection view by id in bind, where findRequiredView fails
 * if either is missing, and stores them in the target's fields. unbind sets both fields back to
 * null so the activity stops referencing those views.
 */
package com.qihoo.lianxian.activity.news;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;

public class SubscribeHotChannelRecommendActivity$$ViewBinder<T extends SubscribeHotChannelRecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
