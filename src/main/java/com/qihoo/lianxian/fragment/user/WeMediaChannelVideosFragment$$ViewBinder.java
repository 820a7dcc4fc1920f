/*
 * Connects the fragment's mRecyclerView field to the view with id R.id.of in the inflated layout.
 * findRequiredView fails with the given field description if that view is absent, and unbind sets
 * the field back to null.
 */
package com.qihoo.lianxian.fragment.user;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.view.PullListRecyclerView;

public class WeMediaChannelVideosFragment$$ViewBinder<T extends WeMediaChannelVideosFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.of, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.of, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
