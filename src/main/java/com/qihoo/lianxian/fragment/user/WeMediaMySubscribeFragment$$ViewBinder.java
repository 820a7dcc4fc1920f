/*
 * Sets recyclerViewWrapper from the required view with id R.id.hq, casting it to
 * CommonCollectionView. The quoted description appears in the failure if the view is missing, and
 * unbind sets the field to null again.
 */
package com.qihoo.lianxian.fragment.user;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.common_collection_view.CommonCollectionView;

public class WeMediaMySubscribeFragment$$ViewBinder<T extends WeMediaMySubscribeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hq, "field 'recyclerViewWrapper'");
    target.recyclerViewWrapper = finder.castView(view, R.id.hq, "field 'recyclerViewWrapper'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewWrapper = null;
  }
}
