/*
 * Fills recyclerViewWrapper with the RecyclerViewWrapper found by id in the program-list layout,
 * and unbind sets it back to null. ButterKnife's findRequiredView throws if that id is missing.
 */
package com.qihoo.lianxian.fragment.live;

import android.view.View;

import butterknife.ButterKnife;

import com.bravero.bjtime.R;
import com.qihoo.lianxian.widget.RecyclerViewWrapper;

public class LivingRoomPgmlistFragment$$ViewBinder<T extends LivingRoomPgmlistFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.c5, "field 'recyclerViewWrapper'");
    target.recyclerViewWrapper = finder.<RecyclerViewWrapper>castView(view, R.id.c5, "field 'recyclerViewWrapper'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewWrapper = null;
  }
}
