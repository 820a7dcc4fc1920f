/*
 * Fills the host fragment's mRecyclerView with the PullListRecyclerView found by id in the layout,
 * and unbind sets it back to null. ButterKnife's findRequiredView throws if that id is absent.
 */
package com.qihoo.lianxian.fragment.live;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.view.PullListRecyclerView;

public class LivingRoomHostFragment$$ViewBinder<T extends LivingRoomHostFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.of, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<PullListRecyclerView>castView(view, R.id.of, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
